/*
 * Tracks `ServiceConnection` objects bound through it so that unbinding can find what was
 * registered. `bindServiceInternal` first refuses to bind to a component whose package is flagged
 * stopped. It then records any connection that is not a `GuardedServiceConnection` in a concurrent
 * map, calls `Context.bindService` (using the executor form when an executor is given), and drops
 * the entry again if binding fails or throws. `unbindService` unbinds a tracked connection and
 * removes its entry in a `finally` block, swallowing the common unbind exceptions. `getInstance`
 * lazily creates one shared tracker with double-checked locking.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import common.Checks;
import internal.GuardedServiceConnection;

import wrappers.PackageInfoProvider;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker {
    /**
     * Guards only the creation of `instance` inside `getInstance`.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked first check in `getInstance` never sees a partly constructed
     * tracker.
     */
    public static volatile ServiceConnectionTracker instance;
    /**
     * Raw map in which each tracked connection is stored as both key and value.
     */
    public final ConcurrentHashMap trackedConnections = new ConcurrentHashMap();


    /**
     * The context's runtime class name serves as the caller name, which only appears in the
     * duplicate-binding warning; passing no executor selects the three-argument `bindService`.
     */
    public final boolean bindService(Context context, Intent intent, ServiceConnection conn, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), intent, conn, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection connection) {
        // Guarded connections never enter the map, so they skip straight to the plain unbind
        // below, as do connections that were never tracked.
        if (!(connection instanceof GuardedServiceConnection)) {
            ConcurrentHashMap connections = trackedConnections;
            if (connections.containsKey(connection)) {
                try {
                    // The value is the connection object recorded when binding, which is the one
                    // the system knows.
                    ServiceConnection boundConnection = (ServiceConnection)connections.get(connection);
                    try {
                        context.unbindService(boundConnection);
                    } catch (IllegalArgumentException e) {
                    } catch (IllegalStateException e) {
                        // The `finally` block still runs on this return, so the entry is removed
                        // whether or not unbinding succeeded.
                        return;
                    } catch (NoSuchElementException e) {
                    }
                } finally {
                    connections.remove(connection);
                }
                return;
            }
        }
        // Unbinding something that was never bound raises one of these exceptions, which are
        // swallowed so callers can unbind unconditionally.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
            return;
        } catch (NoSuchElementException e) {
            return;
        }
    }

    public final boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        // Intents without an explicit component skip the stopped-package check entirely.
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // A package that cannot be found counts as not stopped, so binding is still
                // attempted for it.
                stopped = (PackageInfoProvider.get(context).getApplicationInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        if (!(connection instanceof GuardedServiceConnection)) {
            ConcurrentHashMap connections = trackedConnections;
            // `putIfAbsent` keeps the first mapping, so rebinding the identical object is silent
            // and the warning fires only when a different but equal connection is already stored.
            ServiceConnection previous = (ServiceConnection)connections.putIfAbsent(connection, connection);
            if ((previous != null) && (connection != previous))
            {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[] { connection, callerName, intent.getAction() }));
            }
            try {
                if (executor != null) {
                    bound = context.bindService(intent, flags, executor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable throwable) {
                // Removing before rethrowing ensures a binding that threw leaves no tracked entry
                // behind.
                connections.remove(connection, connection);
                throw throwable;
            }
            // A refused binding is untracked and reported as false, so a later unbind takes the
            // untracked path.
            if (!bound) {
                connections.remove(connection, connection);
                return false;
            }
        } else {
            // Guarded connections bind the same way but without any bookkeeping.
            bound = executor != null ? context.bindService(intent, flags, executor, connection)
                    : context.bindService(intent, connection, flags);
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
        // Guards against a null read of `instance` before the tracker is returned.
        Checks.checkNotNull(tracker);
        return tracker;
    }
}
