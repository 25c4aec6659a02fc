/*
 * Holds up to maxPoolSize released instances in an array used as a stack, where slots 0 until size
 * are filled and the rest are null; acquire pops the newest entry and the two release methods push
 * onto the top.
 */
package app.pool

/**
 * A fixed-size pool of reusable instances.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
open class ObjectPool<T : Any> constructor(maxPoolSize: Int) {
    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() : this(256)

    fun acquire(): T? {
        // An empty pool yields null, leaving the creation of a new instance to the caller.
        if (this.size > 0) {
            val lastPooledIndex = this.size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = items[lastPooledIndex] as T
            items[lastPooledIndex] = null
            this.size--
            return instance
        }
        return null
    }

    fun release(instance: T?) {
        // When the pool is full the instance is dropped without notice, and unlike tryRelease no
        // duplicate check is made.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }


    fun tryRelease(instance: T): Boolean {
        // The scan compares by identity, so an equal but distinct object is still accepted; a full
        // pool returns false instead of throwing.
        if ((0 until size).any { items[it] === instance }) {
            throw IllegalStateException("Already in the pool!")
        } else {
            if (size < items.size) {
                items[size] = instance
                size++
                return true
            } else {
                return false
            }
        }
    }
}
