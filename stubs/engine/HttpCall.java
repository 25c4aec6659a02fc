// Stand-in for Ktor's HTTP/1 call on the Netty engine (NettyHttp1ApplicationCall) under the
// invented name engine.HttpCall: a call with a response, whose writeBody finishes it.
package engine;

import app.pipeline.PipelineContext;

public abstract class HttpCall implements PipelineContext {
    public abstract CallResponse getResponse();

    /** Sends what the response holds and ends the call. */
    public abstract void writeBody();
}
