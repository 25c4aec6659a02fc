package d4

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A chain with the newest element on the right. left is another CombinedContext or a single
 * Element and is never empty, because minusKey returns the bare element instead.
 */
internal class CombinedContext(element: CoroutineContext.Element, left: CoroutineContext) : CoroutineContext, Serializable {
    @JvmField
    val left: CoroutineContext = left

    @JvmField
    val element: CoroutineContext.Element = element

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Walks the chain in a loop rather than by recursion, so long chains use no extra stack.
        var cur = this
        while (true) {
            cur.element.get(key)?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    /**
     * The left side is folded first, so elements are visited oldest first.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation.invoke(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Keys occur once in a chain, so the first match ends the removal.
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Nothing was removed, so the same instance is returned.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Returns `true` if this and [other] chain of contexts contain the same elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Both chains must hold the same number of elements
        var otherSize = 2
        var cur: CombinedContext = other
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            otherSize++
        }
        var thisSize = 2
        cur = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            thisSize++
        }
        if (otherSize != thisSize) return false

        // Every element of this chain must be found in the other one
        cur = this
        while (true) {
            if (other.get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // The end of a chain is always an Element, never an empty context.
                val last = next as CoroutineContext.Element
                return other.get(last.key) == last
            }
            cur = next
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("", b_2.c) + "]"
}
