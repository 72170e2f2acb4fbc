/*
 * Binds to a service only when the target package is not in the stopped state; otherwise it logs a
 * warning and returns false. getInstance lazily creates one shared tracker using double-checked
 * locking on the static lock. bind is the public entry point, which requires a non-null context
 * before delegating to bindIfNotStopped.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import wrappers.PackageManagerWrappers;

public class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    public final List<String> trackedConnections = Collections.EMPTY_LIST;
    public final List<String> trackedServices = trackedConnections;
    public final List<String> trackedClients = trackedServices;
    public final List<String> trackedActions = trackedClients;

    public final boolean bindIfNotStopped(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        int stopped;
        ComponentName component = intent.getComponent();
        // An intent without an explicit component skips the package check and is bound directly.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // The package's application info comes from the context's PackageManager, queried
                // with no extra flags.
                ApplicationInfo applicationInfo = PackageManagerWrappers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0);
                // 2097152 marks a package in the stopped state
                stopped = (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0 ? 1 : 0;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found is treated as not stopped, so bindService still
                // runs and reports its own outcome.
                stopped = 0;
            }
        } else {
            stopped = 0;
        }
        if (stopped == 0) {
            // The result is whatever bindService returns.
            return context.bindService(intent, serviceConnection, flags);
        }
        Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
        return false;
    }

    public static ConnectionTracker getInstance() {
        // The volatile field lets this unlocked check see a fully built instance, and the second
        // check under the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    public boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        Objects.requireNonNull(context);
        return bindIfNotStopped(context, intent, serviceConnection, flags);
    }
}
