// Stand-in for Ktor's ApplicationRequest on the Netty engine (NettyHttp1ApplicationRequest) under
// the invented name request.Request: the Netty request it was decoded from, and its headers.
package request;

import http.RequestHeaders;

import io.netty.handler.codec.http.HttpRequest;

public interface Request {
    HttpRequest getHttpRequest();

    RequestHeaders getHeaders();
}
