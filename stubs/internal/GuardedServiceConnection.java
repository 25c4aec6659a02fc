// Stand-in for Play services' guarded ServiceConnection type (invented name
// internal.GuardedServiceConnection), which the connection tracker binds without recording.
package internal;

import android.content.ServiceConnection;

public abstract class GuardedServiceConnection implements ServiceConnection {
}
