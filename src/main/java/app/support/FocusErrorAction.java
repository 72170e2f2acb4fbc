/*
 * Reports a failed validation to the user. When built with true, it sets the validation's message
 * as the error on that validation's field and moves focus there. With false or null it does
 * nothing. FormValidator.validate calls it for the first rule that fails.
 */
package app.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import checks.Checks;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.FormValidator.Validation;

public final class FocusErrorAction extends Lambda<Unit> implements Function1<Validation, Unit> {

    @Nullable
    private final Boolean action;

    @NotNull
    @Override
    public Unit invoke(Validation it) {
        Checks.checkParam(it, "it");
        // Only a flag equal to true shows the error, so null acts like false.
        if (Checks.areEqual(action, true)) {
            it.getEditText().setError(it.getMessage());
            it.getEditText().requestFocus();
        }
        return Unit.INSTANCE;
    }

    public FocusErrorAction(@Nullable final Boolean action) {
        super(1);
        this.action = action;
    }
}
