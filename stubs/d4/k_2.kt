// Stand-in for kotlin.coroutines.CoroutineContext (generated name d4.k_2): d is get, k is fold,
// i is minusKey.
package d4

interface k_2 {
    fun d(key: j_2): i_2?

    fun k(initial: Any?, operation: l4.c_2): Any?

    fun i(key: j_2): k_2
}
