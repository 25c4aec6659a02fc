// Stand-in for kotlin-reflect's collection utilities (generated name z5.k_2): d is compact.
package z5

object k_2 {
    @JvmStatic
    fun <T> d(list: ArrayList<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list.apply { trimToSize() }
    }
}
