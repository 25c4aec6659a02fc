// Stand-in for Ktor's Parameters companion (generated name r3.j_2; `c` is Parameters.Empty).
package r3

import io.ktor.http.Parameters

object j_2 {
    @JvmField
    val c: Parameters = Parameters.Empty
}
