// Stand-in for a kotlin-reflect scope wrapper (generated name j5.t_2): `b` the wrapped scope, i
// substitutes descriptors.
package j5

abstract class t_2(@JvmField val b: Any?) {
    abstract fun i(descriptors: Collection<Any?>): Any?
}
