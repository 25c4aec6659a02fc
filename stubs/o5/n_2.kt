// Stand-in for kotlin-reflect's DeserializedMemberScope (generated name o5.n_2): m() the
// function and property names, n() the non-declared names, `c` holds the class names in `c`.
package o5

abstract class n_2(@JvmField val c: Names) {
    abstract fun m(): Set<Z4.f_2>

    abstract fun n(): Set<Z4.f_2>?

    class Names(@JvmField val c: Map<Z4.f_2, Any?>)
}
