// Stand-in for kotlin-reflect's ClassId (generated name Z4.b_2): `a` the package, `b` the
// relative class name, i() the short class name, j topLevel.
package Z4

class b_2(@JvmField val a: c_2, @JvmField val b: c_2) {
    fun i(): f_2 = f_2(b.toString().substringAfterLast('.'))

    override fun equals(other: Any?): Boolean = other is b_2 && other.a == a && other.b == b

    override fun hashCode(): Int = 31 * a.hashCode() + b.hashCode()

    /**
     * Dots are used throughout here, while kotlin-reflect's ClassId prints slashes.
     */
    override fun toString(): String = if (a.d()) "$b" else "$a.$b"

    companion object {
        @JvmStatic
        fun j(topLevelFqName: c_2): b_2 =
            b_2(topLevelFqName.e(), c_2(topLevelFqName.toString().substringAfterLast('.')))
    }
}
