// Stand-in for a kotlin-reflect deferred call (generated name A4.O_2): `b` applied to `c`.
package A4

class O_2(@JvmField val b: Function1<Any?, Any?>, @JvmField val c: Any?)
