/*
 * A `LifecycleOwner` that also exposes a `ForegroundHost` holding its foreground flag.
 */
package app.lifecycle.bridge;

import androidx.lifecycle.LifecycleOwner;

import state.ForegroundHost;

public interface ForegroundStateOwner extends LifecycleOwner {
  ForegroundHost getForegroundState();
}
