// Stand-in for Ktor's request (generated name G3.d): b() gives its headers.
package G3

class d(private val headers: r3.s_2) {
    fun b(): r3.s_2 = headers
}
