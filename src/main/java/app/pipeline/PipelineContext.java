package app.pipeline;

import io.ktor.util.Attributes;
import body.Body;
import engine.Engine;
import request.Request;

/**
 * Gives one pipeline step access to the engine, application, request, body and shared attributes.
 */
public interface PipelineContext {
    Engine getEngine();

    Application getApplication();

    Request getRequest();

    Body getBody();

    Attributes getAttributes();
}
