// Stand-in for a Ktor request URI holder (generated name C3.u_2): `w` is the URI text.
package C3

class u_2(@JvmField val w: String)
