// Stand-in for Kotlin's EmptyArrayMap (kotlin-reflect's ...impl.util.EmptyArrayMap) under the
// invented name app.util.EmptyIndexedStore: a store with no values, which takes none.
package app.util

object EmptyIndexedStore : ArrayMap() {
    override fun size(): Int = 0

    override fun set(index: Int, value: Any) {
        throw IllegalStateException()
    }
}
