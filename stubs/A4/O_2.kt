// Stand-in for a kotlin-reflect deferred call (generated name A4.O_2): `b` applied to `c`.
package A4

class O_2(@JvmField val b: l4.Fn1, @JvmField val c: Any?)
