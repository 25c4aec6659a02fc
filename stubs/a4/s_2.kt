// Stand-in for kotlin.collections.EmptyList (generated name a4.s_2; `a` is its instance).
package a4

object s_2 {
    @JvmField
    val a: List<Any> = emptyList()
}
