/*
 * Kotlin no-argument function whose invoke does nothing and returns Unit; INSTANCE can be shared
 * wherever a callback is required but no action is wanted.
 */
package app.support;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpLambda extends Lambda<Unit> implements Function0<Unit> {

    @NonNull
    public static final NoOpLambda INSTANCE = new NoOpLambda();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpLambda() {
        super(0);
    }
}
