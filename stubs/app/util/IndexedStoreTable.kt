// Stand-in for Kotlin's ArrayMapImpl (kotlin-reflect's ...impl.util.ArrayMapImpl) under the
// invented name app.util.IndexedStoreTable: values in an array at their indexes; count is how many
// indexes hold one.
package app.util

class IndexedStoreTable<T : Any> : ArrayMap() {
    var data: Array<Any?> = arrayOfNulls(20)
    var count: Int = 0

    override fun size(): Int = count

    override fun set(index: Int, value: Any) {
        if (data.size <= index) {
            data = data.copyOf(maxOf(data.size * 2, index + 1))
        }
        if (data[index] == null) {
            count++
        }
        data[index] = value
    }
}
