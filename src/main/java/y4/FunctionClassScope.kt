package y4

import d5.e_2
import j5.h
import p5.o_2

class FunctionClassScope(
    storageManager: o_2,
    containingDeclaration: A4.e_2
) : h(storageManager, containingDeclaration) {
    /**
     * Yields a single-element list for ordinals 0 and 1 and an empty list for every other kind.
     */
    override fun h(): List<Any> =
        with(b as FunctionClassDescriptor) {
            // Only the first two kinds declare a function; the flag tells them apart.
            when (x.ordinal) {
                0 -> {
                    listOf(
                        e_2.g(
                            this,
                            false
                        )
                    )
                }
                // Same call as ordinal 0, differing only in the flag passed as true.
                1 -> {
                    listOf(
                        e_2.g(
                            this,
                            true
                        )
                    )
                }
                else -> emptyList()
            }
        }
}
