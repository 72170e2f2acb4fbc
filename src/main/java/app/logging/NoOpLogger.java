/*
 * Logger that discards every message and reports itself as disabled; JobLogger uses it until
 * another logger is assigned.
 */
package app.logging;

public final class NoOpLogger implements Logger {

    public boolean isEnabled() {
        return false;
    }

    public void debug(String format, Object... args) {}

    public void error(String format, Object... args) {}

    public void errorWithCause(Throwable cause, String format, Object... args) {}

    public void info(String format, Object... args) {}
}
