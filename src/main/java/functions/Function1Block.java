package functions;

import kotlin.jvm.functions.Function1;

/**
 * A block with one argument, as the Kotlin runtime's Function1.
 */
public interface Function1Block<P, R> extends Function1<P, R> {
}
