package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import common.Checks;
import internal.GuardedServiceConnection;

import wrappers.PackageInfoProvider;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Process-wide record of bound service connections so that unbinding uses the same object that was
 * bound.
 */
public final class ServiceConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ServiceConnectionTracker instance;
    /**
     * Maps each plain ServiceConnection to itself; GuardedServiceConnection instances are never
     * recorded.
     */
    public final ConcurrentHashMap snapshot = new ConcurrentHashMap();


    public final boolean bindService(Context context, Intent intent, ServiceConnection conn, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), intent, conn, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection connection) {
        if (!(connection instanceof GuardedServiceConnection)) {
            ConcurrentHashMap localConcurrentHashMap = snapshot;
            // Untracked connections fall through and are unbound directly.
            if (localConcurrentHashMap.containsKey(connection)) {
                try {
                    ServiceConnection localServiceConnection2 = (ServiceConnection)localConcurrentHashMap.get(connection);
                    try {
                        context.unbindService(localServiceConnection2);
                    } catch (IllegalArgumentException localIllegalArgumentException1) {
                    } catch (IllegalStateException localIllegalStateException1) {
                        // The finally block still removes the entry even when this return is
                        // taken.
                        return;
                    } catch (NoSuchElementException localNoSuchElementException1) {
                    }
                } finally {
                    // The entry is dropped even if the unbind throws, so a failed unbind is not
                    // retried later.
                    localConcurrentHashMap.remove(connection);
                }
                return;
            }
        }
        // Unbind failures for unknown or already-unbound connections are swallowed.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException localIllegalArgumentException2) {
        } catch (IllegalStateException localIllegalStateException2) {
            return;
        } catch (NoSuchElementException localNoSuchElementException2) {
            return;
        }
    }

    public final boolean bindServiceInternal(Context paramContext, String paramString, Intent paramIntent, ServiceConnection paramServiceConnection, int paramInt, Executor paramExecutor) {
        ComponentName localComponentName = paramIntent.getComponent();
        // Intents without an explicit component skip the stopped-package check.
        if (localComponentName != null) {
            String packageName = localComponentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                stopped = (PackageInfoProvider.get(paramContext).getApplicationInfo(0, packageName).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                stopped = false;
            }
            // Binding would otherwise start a package the user force-stopped, so the call fails
            // early instead.
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        if (!(paramServiceConnection instanceof GuardedServiceConnection)) {
            ConcurrentHashMap localConcurrentHashMap = snapshot;
            // Registered before binding so a concurrent unbind can find it; existing entries are
            // kept.
            ServiceConnection localServiceConnection = (ServiceConnection)localConcurrentHashMap.putIfAbsent(paramServiceConnection, paramServiceConnection);
            // Always the same object on a hit, since keys map to themselves, so this branch never
            // logs.
            if ((localServiceConnection != null) && (paramServiceConnection != localServiceConnection))
            {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[] { paramServiceConnection, paramString, paramIntent.getAction() }));
            }
            try {
                if (paramExecutor != null) {
                    bound = paramContext.bindService(paramIntent, paramInt, paramExecutor, paramServiceConnection);
                } else {
                    bound = paramContext.bindService(paramIntent, paramServiceConnection, paramInt);
                }
            } catch (Throwable throwable) {
                // Two-argument remove deletes only our own entry, then the error is rethrown
                // unchanged.
                localConcurrentHashMap.remove(paramServiceConnection, paramServiceConnection);
                throw throwable;
            }
            // A refused bind leaves nothing tracked, so unbindService later will not try to unbind
            // it.
            if (!bound) {
                localConcurrentHashMap.remove(paramServiceConnection, paramServiceConnection);
                return false;
            }
        } else {
            // Guarded connections bind without being tracked.
            bound = paramExecutor != null ? paramContext.bindService(paramIntent, paramInt, paramExecutor, paramServiceConnection)
                    : paramContext.bindService(paramIntent, paramServiceConnection, paramInt);
        }
        return bound;
    }

    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        ServiceConnectionTracker tracker = instance;
        // Never null after the locked block; the check only guards the invariant.
        Checks.checkNotNull(tracker);
        return tracker;
    }
}
