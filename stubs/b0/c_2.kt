// Stand-in for androidx.lifecycle's MutableCreationExtras (generated name b0.c_2): starts with
// the given extras' values.
package b0

class c_2(initialExtras: a_2) : a_2() {
    init {
        a.putAll(initialExtras.a)
    }
}
