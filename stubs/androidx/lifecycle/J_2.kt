// Stand-in for androidx.lifecycle's SavedStateHandlesVM (generated name androidx.lifecycle.J_2).
package androidx.lifecycle

class J_2 : K_2()
