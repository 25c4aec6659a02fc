// Stand-in for androidx.lifecycle's ViewModelStoreOwner (generated name androidx.lifecycle.O_2):
// d() gives its store, whose `a` holds the view models by key.
package androidx.lifecycle

interface O_2 {
    fun d(): Store

    class Store {
        @JvmField
        val a: HashMap<String, K_2> = HashMap()
    }
}
