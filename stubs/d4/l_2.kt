// Stand-in for kotlin.coroutines.EmptyCoroutineContext (generated name d4.l_2; `a` is its
// instance).
package d4

import java.io.Serializable

class l_2 private constructor() : k_2, Serializable {
    override fun d(key: j_2): i_2? = null

    override fun k(initial: Any?, operation: l4.c_2): Any? = initial

    override fun i(key: j_2): k_2 = this

    override fun toString(): String = "EmptyCoroutineContext"

    companion object {
        @JvmField
        val a: l_2 = l_2()
    }
}
