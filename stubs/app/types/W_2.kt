// Stand-in for a kotlin-reflect type-checker state (generated name app.types.W_2): g() its
// current value, e builds the next state from it.
package app.types

abstract class W_2 {
    abstract fun g(): Any?

    companion object {
        @JvmStatic
        fun e(value: Any?): Any? =
            throw UnsupportedOperationException("type-checker states are not built here")
    }
}
