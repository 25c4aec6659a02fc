// Stand-in for kotlin-reflect scope and invoke helpers (generated name d5.e_2): s is
// getContributedDescriptors with default filters, g creates a function class's invoke.
package d5

object e_2 {
    @JvmStatic
    fun s(scope: Any?, kindFilter: Any?, mask: Int): Collection<Any?> =
        throw UnsupportedOperationException("member scopes are not read here")

    @JvmStatic
    fun g(functionClass: y4.FunctionClassDescriptor, isSuspend: Boolean): Any =
        throw UnsupportedOperationException("function class members are not built here")
}
