// Stand-in for kotlin-reflect's KotlinTypeFactory (generated name q5.c_2).
package q5

object c_2 {
    /**
     * Throws here; kotlin-reflect builds the type.
     */
    @JvmStatic
    fun q(type: v_2, arguments: List<Any?>, refiner: Any?, mask: Int): v_2 =
        throw UnsupportedOperationException("Kotlin types are not built here")

    @JvmStatic
    fun s(value: Any?): Any? =
        throw UnsupportedOperationException("Kotlin types are not built here")
}
