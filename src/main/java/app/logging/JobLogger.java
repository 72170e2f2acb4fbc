/*
 * Holds the process-wide Logger used for job logging, which starts as a NoOpLogger; isEnabled
 * reports the current logger's answer. AndroidLogger sends only errors to the Android log, under
 * the JobManager tag.
 */
package app.logging;

import android.util.Log;

public class JobLogger {

    /**
     * Replacing this static field switches logging for every caller at once.
     */
    public static Logger logger = new NoOpLogger();

    public static boolean isEnabled() {
        return logger.isEnabled();
    }

    public static class AndroidLogger implements Logger {
        public boolean isEnabled() {
            return false;
        }

        public void debug(String format, Object... args) {}

        public void error(String format, Object... args) {
            // The arguments are merged with String.format before logging, so the format must match
            // them.
            Log.e("JobManager", String.format(format, args));
        }

        public void errorWithCause(Throwable cause, String format, Object... args) {
            Log.e("JobManager", String.format(format, args), cause);
        }

        public void info(String format, Object... args) {}
    }
}
