// Stand-in for kotlin-reflect's Java array annotation argument (generated name G4.h): a() its
// elements.
package G4

class h(private val elements: List<Any?>) {
    fun a(): List<Any?> = elements
}
