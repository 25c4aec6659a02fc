// Stand-in for androidx.lifecycle's CreationExtras (generated name b0.a_2): `a` its values, `b`
// the empty extras.
package b0

abstract class a_2 {
    @JvmField
    val a: MutableMap<Any, Any?> = LinkedHashMap()

    private class Empty : a_2()

    companion object {
        @JvmField
        val b: a_2 = Empty()
    }
}
