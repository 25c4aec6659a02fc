// Stand-in for androidx.lifecycle's HasDefaultViewModelProviderFactory (generated name
// androidx.lifecycle.h): c() gives its default creation extras.
package androidx.lifecycle

interface h {
    fun c(): b0.a_2
}
