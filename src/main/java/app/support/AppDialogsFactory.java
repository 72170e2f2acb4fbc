/*
 * Supplies a DialogManager bound to the stored activity as a no-argument Kotlin function, and each
 * invoke call builds a new manager.
 */
package app.support;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Lambda;
import app.dialog.DialogManager;
import kotlin.jvm.functions.Function0;
import ui.base.BaseActivity;

public final class AppDialogsFactory extends Lambda<DialogManager> implements Function0<DialogManager> {

    @NonNull
    private final BaseActivity<?> baseActivity;

    @Override
    public DialogManager invoke() {
        return new DialogManager(baseActivity);
    }

    public AppDialogsFactory(@NonNull final BaseActivity<?> baseActivity) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.baseActivity = baseActivity;
    }
}
