// Stand-in for kotlin-reflect's Visibilities.PrivateToThis (generated name A4.d0_2; `f` is its
// instance).
package A4

class d0_2 private constructor() {
    override fun toString(): String = "private_to_this"

    companion object {
        @JvmField
        val f: d0_2 = d0_2()
    }
}
