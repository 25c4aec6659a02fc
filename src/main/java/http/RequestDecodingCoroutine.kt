package http

import app.pipeline.PipelineContext
import coroutines.ExceptionHandler
import engine.HttpCall
import headers.ResponseHeaders
import io.netty.handler.codec.http.HttpHeaders
import io.ktor.http.HttpStatusCode as StatusCode

/**
 * Handles one incoming call. A request that failed to decode, or whose `chunked` transfer
 * coding is not the final one, gets an empty response and a closed connection; any other
 * call runs through the handler's pipeline, and exceptions from it go to [ExceptionHandler].
 */
class RequestDecodingCoroutine(
  val call: PipelineContext,
  val handler: RequestHandler,
) {

  suspend fun invoke() {
    val current = call
    if (current is HttpCall) {
      val request = current.request
      // Such requests never reach the pipeline.
      if (request.httpRequest.decoderResult().isFailure || hasMisplacedChunked(request.headers)) {
        if (current.application.log.isTraceEnabled) {
          val cause = current.request.httpRequest.decoderResult()?.cause()
          if (cause != null) {
            current.application.log.trace("Failed to decode request", cause)
          }
        }
        val response = current.response
        response.setStatus(StatusCode.BadRequest)
        val responseHeaders = response.headers
        // Length 0 with Connection close: the empty 400 response ends the connection instead of
        // keeping it open.
        responseHeaders.append("Content-Length", "0", false)
        responseHeaders.append("Connection", "close", false)
        response.respond(false, io.ktor.utils.io.ByteReadChannel.Empty)
        current.writeBody()
        return
      }
    }
    try {
      val pipeline = handler.pipeline
      // Only exceptions from the pipeline run are handled here; the rejection path above returns
      // before this block.
      ResponseHeaders.runBlock(InvokeSuspendLambda(pipeline, current)::invokeSuspend)
    } catch (e: Exception) {
      ExceptionHandler.handle(current, e)
    }
  }

  /**
   * True when a Transfer-Encoding value contains a `chunked` token that is not the final
   * coding of the last value.
   */
  private fun hasMisplacedChunked(requestHeaders: RequestHeaders): Boolean {
    if (!(requestHeaders.headers as HttpHeaders).contains("Transfer-Encoding")) {
      return false
    }
    // A null list means no values, treated like an absent header.
    val list = requestHeaders.getAll("Transfer-Encoding") ?: return false
    list.forEachIndexed { i, value ->
      var index = value.indexOf("chunked")
      // The token must start the value or follow a space or comma, so a name that merely contains
      // "chunked" inside it is ignored.
      if (index != -1 && (index <= 0 || value[index - 1] == ' ' || value[index - 1] == ',')) {
        index += "chunked".length
        // The token must end the value or be followed by a space or comma. On the last value,
        // "gzip, chunked" passes while "chunked, gzip" returns true; on any earlier value, chunked
        // always returns true.
        if ((index >= value.length || value[index] == ' ' || value[index] == ',') &&
          (i != list.lastIndex || index < value.length)
        ) {
          return true
        }
      }
    }
    return false
  }
}
