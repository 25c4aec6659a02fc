// Stand-in for Ktor's ApplicationEngine (the engine serving a call) under the invented name
// engine.Engine; no member of it is used.
package engine;

public interface Engine {
}
