// Stand-in for a kotlin-reflect lazy member-names computation (generated name F2.C_2): `i` the
// class descriptor.
package F2

class C_2(@JvmField val i: Any?)
