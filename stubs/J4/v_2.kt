// Stand-in for kotlin-reflect's Jsr305Settings (generated name J4.v_2): `a` the global level,
// `b` the migration level, `c` the levels for named annotations.
package J4

class v_2(@JvmField val a: B_2, @JvmField val b: B_2?, @JvmField val c: Map<Any, B_2>)
