// Stand-in for kotlin.coroutines.CoroutineContext.Element (generated name d4.i_2): a context
// holding only itself under its key.
package d4

interface i_2 : k_2 {
    val key: j_2

    override fun d(key: j_2): i_2? = if (this.key == key) this else null

    override fun k(initial: Any?, operation: l4.c_2): Any? = operation.l(initial, this)

    override fun i(key: j_2): k_2 = if (this.key == key) l_2.a else this
}
