// Stand-in for a kotlin-reflect Java member computation (generated name N4.d): `b` the resolver
// context (its `f` the components), `c` the scope.
package N4

class d(@JvmField val b: Context, @JvmField val c: s_2) {
    class Context(@JvmField val f: Any?)
}
