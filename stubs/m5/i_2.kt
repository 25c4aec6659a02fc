// Stand-in for kotlin-reflect's DeserializationComponents (generated name m5.i_2): `e` loads a
// class's annotations.
package m5

class i_2(@JvmField val e: Loader) {
    fun interface Loader {
        fun D(container: Any?, nameResolver: W4.e_2): Iterable<Any?>
    }
}
