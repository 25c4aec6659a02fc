// Stand-in for kotlin-reflect's Visibilities.Internal (generated name A4.Z_2; `f` is its
// instance).
package A4

class Z_2 private constructor() {
    override fun toString(): String = "internal"

    companion object {
        @JvmField
        val f: Z_2 = Z_2()
    }
}
