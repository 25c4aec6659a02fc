// Stand-in for Ktor's request headers on the Netty engine (NettyApplicationRequestHeaders) under
// the invented name http.RequestHeaders: the values come from the Netty request's headers.
package http;

import io.netty.handler.codec.http.HttpHeaders;

import java.util.List;

public class RequestHeaders {
    public final HttpHeaders headers;

    public RequestHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    /** All values of the header name, or null when it has none. */
    public List<String> getAll(String name) {
        List<String> values = headers.getAll(name);
        return values.isEmpty() ? null : values;
    }
}
