// Stand-in for kotlin-reflect's Java resolver components (generated name M4.a_2): `d_2` resolves
// a Java member of a scope.
package M4

class a_2(@JvmField val d_2: Resolver) {
    fun interface Resolver {
        fun a(scope: N4.s_2, member: F4.b_2): j5.o_2?
    }
}
