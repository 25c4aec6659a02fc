// Stand-in for kotlin-reflect's DeclarationDescriptor (generated name A4.j_2).
package A4

interface j_2 {
    fun getName(): Z4.f_2
}
