// Stand-in for kotlin.jvm.functions.Function1 as the obfuscated library calls it (invoke is
// written `m`); invented name, since the callers name only the member, not the type.
package l4

fun interface Fn1 {
    fun m(p: Any?): Any?
}
