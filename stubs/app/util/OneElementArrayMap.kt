// Stand-in for Kotlin's OneElementArrayMap (kotlin-reflect's ...impl.util.OneElementArrayMap)
// under the invented name app.util.OneElementArrayMap: one value under one index; it takes no
// other.
package app.util

class OneElementArrayMap<T : Any>(val index: Int, val value: T) : ArrayMap() {
    override fun size(): Int = 1

    override fun set(index: Int, value: Any) {
        throw IllegalStateException()
    }
}
