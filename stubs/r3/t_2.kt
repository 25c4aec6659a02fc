// Stand-in for Ktor's HttpHeaders checks (generated name r3.t_2): a checkHeaderName, b
// checkHeaderValue; Ktor's own checks do the work.
package r3

import io.ktor.http.HttpHeaders

object t_2 {
    @JvmStatic
    fun a(name: String) {
        HttpHeaders.checkHeaderName(name)
    }

    @JvmStatic
    fun b(value: String) {
        HttpHeaders.checkHeaderValue(value)
    }
}
