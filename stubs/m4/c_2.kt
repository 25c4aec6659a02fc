// Stand-in for kotlin.jvm.internal's ClassReference (generated name m4.c_2): g() its simple
// name.
package m4

abstract class c_2 {
    abstract fun g(): String?
}
