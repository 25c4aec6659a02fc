// Stand-in for kotlin-reflect's DescriptorRendererOptionsImpl (generated name b5.k_2): `a`
// locked, n()/o() the excluded type annotation classes.
package b5

class k_2 {
    @JvmField
    var a: Boolean = false

    private var excludedTypeAnnotationClasses: j_2 = j_2(emptyList<Z4.c_2>(), this)

    @Suppress("UNCHECKED_CAST")
    fun n(): List<Z4.c_2> = excludedTypeAnnotationClasses.a as List<Z4.c_2>

    fun o(value: List<Z4.c_2>) {
        check(!a) { "Cannot modify readonly DescriptorRendererOptions" }
        excludedTypeAnnotationClasses.a = value
    }
}
