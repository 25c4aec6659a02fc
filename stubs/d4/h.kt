// Stand-in for kotlin-reflect's NameResolverUtil (generated name d4.h): y is getName.
package d4

object h {
    @JvmStatic
    fun y(nameResolver: W4.e_2, index: Int): Z4.f_2 = Z4.f_2(nameResolver.getString(index))
}
