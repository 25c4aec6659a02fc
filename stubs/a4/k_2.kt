// Stand-in for kotlin.collections' CollectionsKt (generated name a4.k_2): K0 is toList.
package a4

object k_2 {
    @JvmStatic
    fun K0(iterable: Iterable<Any?>): List<Any?> = iterable.toList()
}
