// Stand-in for kotlin-reflect's Name (generated name Z4.f_2): `a` is the name's text, b() is
// asString, e is identifier.
package Z4

class f_2(@JvmField val a: String) {
    fun b(): String = a

    override fun equals(other: Any?): Boolean = other is f_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a

    companion object {
        @JvmStatic
        fun e(name: String): f_2 = f_2(name)
    }
}
