// Stand-in for kotlin-reflect's CompositePackageFragmentProvider (generated name D4.o_2).
package D4

class o_2(@JvmField val a: String, @JvmField val b: List<Any>) {
    override fun toString(): String = a
}
