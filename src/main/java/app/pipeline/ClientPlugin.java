/*
 * Contract for a plugin identified by an attribute key and installed into a pipeline within a
 * scope.
 */
package app.pipeline;

import execution.Scope;

public interface ClientPlugin {
    io.ktor.util.AttributeKey getKey();

    Object install(core.Pipeline pipeline, Scope scope);
}
