package app.support;

import androidx.annotation.NonNull;

import app.collections.Lambda;
import app.core.Unit;
import app.functions.Function0Block;

/**
 * Function that takes no arguments, does nothing and returns Unit.
 */
public final class NoOpLambda extends Lambda implements Function0Block<Unit> {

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
