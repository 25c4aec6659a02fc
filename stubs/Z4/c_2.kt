// Stand-in for kotlin-reflect's FqName (generated name Z4.c_2): e() is parent, d() isRoot.
package Z4

class c_2(private val fqName: String) {
    fun e(): c_2 {
        check(!d()) { "root" }
        val dot = fqName.lastIndexOf('.')
        return if (dot < 0) c_2("") else c_2(fqName.substring(0, dot))
    }

    fun d(): Boolean = fqName.isEmpty()

    override fun equals(other: Any?): Boolean = other is c_2 && other.fqName == fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = fqName
}
