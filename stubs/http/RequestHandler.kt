// Stand-in for Ktor's call handler on the Netty engine (NettyApplicationCallHandler) under the
// invented name http.RequestHandler: the engine pipeline that every call runs through.
package http

import pipeline.Pipeline

class RequestHandler(val pipeline: Pipeline)
