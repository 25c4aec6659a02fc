/*
 * Gives pipeline code access to the engine, application, request, body and shared attributes.
 */
package app.pipeline;

import io.ktor.util.Attributes;
import body.Body;
import io.ktor.server.engine.ApplicationEngine;
import request.Request;

public interface PipelineContext {
    ApplicationEngine getEngine();

    Application getApplication();

    Request getRequest();

    Body getBody();

    Attributes getAttributes();
}
