// Stand-in for Ktor's HeadersImpl (generated name r3.s_2); Ktor's StringValuesImpl does the
// work, b is getAll.
package r3

import io.ktor.http.Headers
import io.ktor.util.StringValuesImpl

class s_2(values: Map<String, List<String>>) : StringValuesImpl(true, values), Headers {
    fun b(name: String): List<String>? = getAll(name)
}
