// Stand-in for kotlin.collections' CollectionsKt (generated name a4.l_2): F is listOf(element).
package a4

object l_2 {
    @JvmStatic
    fun F(element: Any): List<Any> = listOf(element)
}
