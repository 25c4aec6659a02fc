// Stand-in for Kotlin's TypeRegistry (kotlin-reflect's ...impl.util.TypeRegistry; ids of attribute
// classes) under the invented name app.indexing.Indexer: each class gets the next free index the
// first time it is asked for, and keeps it.
package app.indexing

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

class Indexer(initialCapacity: Int) {
    private val ids = ConcurrentHashMap<KClass<*>, Int>(initialCapacity)
    private val next = AtomicInteger(0)

    fun indexOf(kClass: KClass<*>): Int = ids.computeIfAbsent(kClass) { next.getAndIncrement() }
}
