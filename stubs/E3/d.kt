// Stand-in for Ktor's HTTP/2 request (generated name E3.d): `z` is Netty's request headers.
package E3

import io.netty.handler.codec.http2.Http2Headers

class d(@JvmField val z: Http2Headers)
