package app.lifecycle.bridge;

import androidx.lifecycle.LifecycleOwner;

import state.ForegroundHost;

/**
 * Lifecycle owner that also exposes its foreground flag holder.
 */
public abstract interface ForegroundStateOwner extends LifecycleOwner {
  public abstract ForegroundHost getForegroundState();
}
