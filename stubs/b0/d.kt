// Stand-in for androidx.lifecycle's ViewModelInitializer (generated name b0.d): `a` the view
// model class, `b` makes one from creation extras (here through its no-argument constructor).
package b0

class d(@JvmField val a: Class<*>) {
    @JvmField
    val b: Function1<Any?, Any?> = { a.getDeclaredConstructor().newInstance() }
}
