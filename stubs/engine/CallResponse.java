// Stand-in for Ktor's response of a Netty call (NettyApplicationResponse; its generated name is not
// written by any caller, named engine.CallResponse here): status, headers (the served
// ResponseHeaders) and respond, which sends the content.
package engine;

import io.ktor.http.HttpStatusCode;
import io.ktor.server.response.ResponseHeaders;
import io.ktor.utils.io.ByteReadChannel;

public abstract class CallResponse {
    public abstract void setStatus(HttpStatusCode status);

    public abstract ResponseHeaders getHeaders();

    /** sendResponse: sends the status, the headers and content, chunked or not. */
    public abstract void respond(boolean chunked, ByteReadChannel content);
}
