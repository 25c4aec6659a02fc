// Stand-in for a kotlin-reflect lookup (generated name B4.k_2): `a` is asked for `b` with i,
// and the answer's n() is the value.
package B4

class k_2(@JvmField val a: Source, @JvmField val b: Any?) {
    fun interface Source {
        fun i(key: Any?): Value
    }

    fun interface Value {
        fun n(): Any?
    }
}
