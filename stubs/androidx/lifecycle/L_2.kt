// Stand-in for androidx.lifecycle's ViewModelProvider.NewInstanceFactory (generated name
// androidx.lifecycle.L_2): `b` is the VIEW_MODEL_KEY creation-extras key.
package androidx.lifecycle

object L_2 {
    @JvmField
    val b: Any = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.ViewModelKey"
}
