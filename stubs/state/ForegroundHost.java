// Stand-in for the holder of an owner's foreground flag (invented name state.ForegroundHost), set
// by app.lifecycle.bridge.ForegroundStateObserver from lifecycle events.
package state;

public final class ForegroundHost {
    public volatile boolean foreground;
}
