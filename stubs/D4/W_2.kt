// Stand-in for a kotlin-reflect holder of a lazily computed list (generated name D4.W_2).
package D4

class W_2(@JvmField val C: Lazy<Any?>)
