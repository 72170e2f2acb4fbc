/*
 * An IOException subtype that adds no state and declares no constructors, so only the no-argument
 * default exists.
 */
package app.core;

import java.io.IOException;

public class ConnectionException extends IOException {
}
