// Stand-in for kotlin-reflect's Java Target annotation descriptor (generated name K4.j_2): `d`
// is its value argument.
package K4

class j_2(@JvmField val d: Any?)
