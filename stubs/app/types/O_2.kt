// Stand-in for a kotlin-reflect lazily computed value (generated name app.types.O_2): b()
// computes it.
package app.types

fun interface O_2 {
    fun b(): Any?
}
