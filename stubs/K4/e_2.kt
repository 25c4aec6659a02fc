// Stand-in for kotlin-reflect's JavaAnnotationTargetMapper (generated name K4.e_2): b maps Java
// retention names to Kotlin retentions, a maps Java target arguments.
package K4

import B4.n_2

object e_2 {
    @JvmField
    val b: Map<String, n_2> = mapOf("RUNTIME" to n_2.RUNTIME, "CLASS" to n_2.BINARY, "SOURCE" to n_2.SOURCE)

    @JvmStatic
    fun a(arguments: List<*>): Any? =
        throw UnsupportedOperationException("Java annotation targets are not mapped here")
}
