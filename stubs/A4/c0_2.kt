// Stand-in for kotlin-reflect's Visibilities.Private (generated name A4.c0_2; `f` is its
// instance).
package A4

class c0_2 private constructor() {
    override fun toString(): String = "private"

    companion object {
        @JvmField
        val f: c0_2 = c0_2()
    }
}
