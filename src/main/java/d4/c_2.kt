package d4

import java.io.Serializable

internal class c_2(element: i_2, left: k_2) : k_2, Serializable {
    @JvmField
    val a: k_2 = left

    @JvmField
    val b: i_2 = element

    override fun d(key: j_2): i_2? {
        var cur = this
        while (true) {
            cur.b.d(key)?.let { return it }
            val next = cur.a
            if (next is c_2) {
                cur = next
            } else {
                return next.d(key)
            }
        }
    }

    override fun k(initial: Any?, operation: l4.c_2): Any? =
        operation.l(a.k(initial, operation), b)

    override fun i(key: j_2): k_2 {
        b.d(key)?.let { return a }
        val newLeft = a.i(key)
        return when {
            newLeft === a -> this
            newLeft === l_2.a -> b
            else -> c_2(b, newLeft)
        }
    }

    /**
     * Returns `true` if this and [other] chain of contexts contain the same elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false

        // Both chains must hold the same number of elements
        var otherSize = 2
        var cur: c_2 = other
        while (true) {
            cur = cur.a as? c_2 ?: break
            otherSize++
        }
        var thisSize = 2
        cur = this
        while (true) {
            cur = cur.a as? c_2 ?: break
            thisSize++
        }
        if (otherSize != thisSize) return false

        // Every element of this chain must be found in the other one
        cur = this
        while (true) {
            if (other.d(cur.b.key) != cur.b) return false
            val next = cur.a
            if (next !is c_2) {
                val last = next as i_2
                return other.d(last.key) == last
            }
            cur = next
        }
    }

    override fun hashCode(): Int = a.hashCode() + b.hashCode()

    override fun toString(): String =
        "[" + (k("", b_2.c) as String) + "]"
}
