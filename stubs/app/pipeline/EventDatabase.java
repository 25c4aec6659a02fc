// Stand-in for Ktor's ApplicationEnvironment (the environment an application call pipeline is
// built with) under the invented name app.pipeline.EventDatabase; the served interface declares
// its members.
package app.pipeline;

public interface EventDatabase extends io.ktor.server.application.ApplicationEnvironment {
}
