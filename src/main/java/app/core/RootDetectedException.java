/*
 * Subtype of ApiRuntimeException that carries only a message.
 */
package app.core;

public class RootDetectedException extends ApiRuntimeException {
	public RootDetectedException(String message) {
		super(message);
	}
}
