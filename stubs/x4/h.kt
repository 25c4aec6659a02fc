// Stand-in for kotlin-reflect's KotlinBuiltIns (generated name x4.h): j is
// getBuiltInClassByName, s the primitive type's Kotlin type, a the not-null report.
package x4

abstract class h {
    abstract fun j(simpleName: String): A4.e_2

    abstract fun s(type: j_2): q5.v_2?

    companion object {
        @JvmStatic
        fun a(check: Int) {
            throw IllegalStateException("@NotNull method of KotlinBuiltIns must not return null (check $check)")
        }
    }
}
