// Stand-in for kotlin-reflect's OverridingUtil (generated name c5.n_2; `d_2` is DEFAULT, h
// generateOverridesInFunctionGroup).
package c5

class n_2 private constructor() {
    /**
     * Throws, where OverridingUtil adds fake overrides to the class through the strategy.
     */
    fun h(name: Z4.f_2, membersFromSupertypes: Collection<*>, membersFromCurrent: Collection<*>, current: A4.e_2, strategy: j5.g) {
        throw UnsupportedOperationException("overrides are not generated here")
    }

    companion object {
        @JvmField
        val d_2: n_2 = n_2()
    }
}
