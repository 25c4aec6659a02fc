// Stand-in for kotlin-reflect's renderer option property (generated name b5.j_2): `a` its value,
// `b` the options that own it.
package b5

class j_2(@JvmField var a: Any?, @JvmField val b: Any?)
