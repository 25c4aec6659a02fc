// Stand-in for kotlin.jvm.functions.Function2 as the obfuscated library calls it (generated
// name l4.c_2; invoke is written `l`).
package l4

fun interface c_2 {
    fun l(p1: Any?, p2: Any?): Any?
}
