// Stand-in for a kotlin-reflect lazy Java scope (generated name N4.s_2): `z` its lazily computed
// member map, `D` its delegated properties.
package N4

class s_2(@JvmField val z: () -> Any?) {
    companion object {
        @JvmField
        val D: Array<kotlin.reflect.KProperty1<s_2, () -> Any?>> = arrayOf(s_2::z)
    }
}
