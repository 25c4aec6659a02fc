package app.support

/**
 * Maps each entry to its rank; entries with the same number share a rank.
 */
object PriorityTable {
    @JvmField
    val priorities: Map<Any, Int> = buildMap<Any, Int>
    {
        // d0_2 and c0_2 share rank 0; Z_2 and e0_2 share rank 1.
        put(A4.d0_2.f, 0)
        put(A4.c0_2.f, 0)
        put(A4.Z_2.f, 1)
        put(A4.e0_2.f, 1)
        put(A4.f0_2.f, 2)
    }
}
