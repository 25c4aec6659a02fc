// Stand-in for androidx.lifecycle's ViewModel (generated name androidx.lifecycle.K_2): a() is
// clear.
package androidx.lifecycle

abstract class K_2 {
    /**
     * Does nothing here, while ViewModel.clear calls onCleared.
     */
    open fun a() {
    }
}
