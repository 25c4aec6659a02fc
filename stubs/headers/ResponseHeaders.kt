// Stand-in for the step of Ktor's Netty call handler that runs a call's pipeline (invented name
// headers.ResponseHeaders.runBlock): it runs the block in the caller's coroutine.
package headers

object ResponseHeaders {
    suspend fun runBlock(block: suspend () -> Unit) {
        block()
    }
}
