/*
 * Checked exception built with or without a message; getCause defers to the inherited Exception
 * cause.
 */
package app.core;

public class ChainedException extends Exception {

    private Throwable cause;

    public ChainedException() {
        super();
    }

    public ChainedException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return super.getCause();
    }

}
