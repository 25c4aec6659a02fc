// Stand-in for kotlin.jvm.internal's ArrayIteratorKt (generated name m4.i_2): g is the array's
// iterator.
package m4

object i_2 {
    @JvmStatic
    fun g(array: Array<Any?>): Iterator<Any?> = array.iterator()
}
