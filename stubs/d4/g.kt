// Stand-in for Ktor's parseQueryString (generated name d4.g, B): the second argument is the
// original's default-arguments mask; Ktor's own parser does the work.
package d4

import io.ktor.http.Parameters
import io.ktor.http.parseQueryString

object g {
    @JvmStatic
    fun B(startIndex: Int, mask: Int, query: String): Parameters = parseQueryString(query, startIndex)
}
