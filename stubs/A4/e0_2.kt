// Stand-in for kotlin-reflect's Visibilities.Protected (generated name A4.e0_2; `f` is its
// instance).
package A4

class e0_2 private constructor() {
    override fun toString(): String = "protected"

    companion object {
        @JvmField
        val f: e0_2 = e0_2()
    }
}
