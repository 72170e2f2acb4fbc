/*
 * Unchecked exception that carries only a message, handed to RuntimeException.
 */
package app.core;

public class ApiRuntimeException extends RuntimeException {
    public ApiRuntimeException(String message) {
        super(message);
    }
}
