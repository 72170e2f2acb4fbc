/*
 * Wraps android.util.Log behind level checks: each logging method first asks isLoggable and
 * returns without logging when it says no, then writes under the fixed tag FirebaseCrashlytics. A
 * shared static instance is kept in logger.
 */
package app.crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger logger = new CrashlyticsLogger("FirebaseCrashlytics");

    public void debug(String message) {
        if (!this.isLoggable(Log.DEBUG)) {
            return;
        }
        Log.d("FirebaseCrashlytics", message, null);
    }

    public void error(String message) {
        if (!this.isLoggable(Log.ERROR)) {
            return;
        }
        Log.e("FirebaseCrashlytics", message, null);
    }

    public CrashlyticsLogger(String tag) {}

    // Levels from INFO upwards are always logged.
    public final boolean isLoggable(int level) {
        boolean loggable;
        // With Android's constants, WARN (5) and ERROR (6) pass the first test, while DEBUG (3)
        // and VERBOSE (2) pass only if the platform has the tag enabled at that level.
        if (Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)) {
            loggable = true;
        }
        else {
            loggable = false;
        }
        return loggable;
    }

    public void verbose(String message) {
        if (!this.isLoggable(Log.VERBOSE)) {
            return;
        }
        Log.v("FirebaseCrashlytics", message, null);
    }

    public void warn(String message) {
        if (!this.isLoggable(Log.WARN)) {
            return;
        }
        Log.w("FirebaseCrashlytics", message, null);
    }

    public void warnWithThrowable(String message, Throwable throwable) {
        if (!this.isLoggable(Log.WARN)) {
            return;
        }
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
