// Stand-in for a kotlin-reflect wrapped type (generated name q5.e_2).
package q5

class e_2(@JvmField val a: Any?)
