// Stand-in for kotlin-reflect's Visibilities.Public (generated name A4.f0_2; `f` is its
// instance).
package A4

class f0_2 private constructor() {
    override fun toString(): String = "public"

    companion object {
        @JvmField
        val f: f0_2 = f0_2()
    }
}
