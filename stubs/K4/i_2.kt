// Stand-in for kotlin-reflect's Java Retention annotation descriptor (generated name K4.i_2):
// `d` is its value argument.
package K4

class i_2(@JvmField val d: Any?)
