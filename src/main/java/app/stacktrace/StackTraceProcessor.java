/*
 * Turns a stack frame array into a possibly shorter one.
 */
package app.stacktrace;

public interface StackTraceProcessor {

    StackTraceElement[] compress(StackTraceElement[] stackTraceElements);
}
