// Stand-in for kotlin-reflect's ModuleDescriptorImpl (generated name D4.E_2): `x` its
// dependencies, `y` the package fragment provider for its content, X0 assertValid, p() builtIns.
package D4

import com.google.android.gms.internal.measurement.M1_2

class E_2(private val name: Z4.f_2, private val builtIns: x4.h) : A4.j_2 {
    @JvmField
    var x: M1_2? = null

    @JvmField
    var y: Any? = null

    override fun getName(): Z4.f_2 = name

    /** A module made here stays valid. */
    fun X0() {
    }

    fun p(): x4.h = builtIns
}
