// Stand-in for kotlin-reflect's KotlinRetention (generated name B4.n_2).
package B4

enum class n_2 {
    RUNTIME,
    BINARY,
    SOURCE
}
