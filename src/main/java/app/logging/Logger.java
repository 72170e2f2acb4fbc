/*
 * Logging contract whose messages take a format string plus arguments, with one variant that also
 * carries a cause.
 */
package app.logging;

public interface Logger {
    boolean isEnabled();

    void debug(String format, Object... args);

    void error(String format, Object... args);

    void errorWithCause(Throwable cause, String format, Object... args);

    void info(String format, Object... args);
}
