package app.functions;

import kotlin.jvm.functions.Function0;

/**
 * A block with no argument, as the Kotlin runtime's Function0 (lazy initialisers, callbacks).
 */
public interface Function0Block<R> extends Function0<R> {
}
