// Stand-in for kotlin-reflect's TypeProjectionImpl (generated name app.types.P_2): `a` the
// projection kind, `b` the projected type.
package app.types

class P_2(@JvmField val a: Int, @JvmField val b: Any?)
