/*
 * Prepares the input dialog's text field: given the dialog's view binding, it takes the text input
 * field and passes it, with the activity, to NfcUtils.focusAndShowKeyboard.
 */
package app.home.actions;

import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.widget.PreventEditText;

import kotlin.jvm.internal.Lambda;
import app.databinding.AlertDialogBinding;
import app.support.NfcUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import checks.Checks;

public final class EditTextSetupLambda extends Lambda implements Function1 {
    public final HomeActivity activity;

    public EditTextSetupLambda(HomeActivity activity) {
        // Arity 1 tells the Kotlin lambda base class that invoke takes exactly one argument, the
        // dialog binding.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument other than an AlertDialogBinding fails this cast with ClassCastException.
        AlertDialogBinding it = (AlertDialogBinding) obj;
        Checks.checkNotNullParameter(it, "it");
        PreventEditText editText = it.edittextInput;
        Checks.checkNotNullExpressionValue(editText, "it.edittextInput");
        NfcUtils.focusAndShowKeyboard(editText, activity);
        return Unit.INSTANCE;
    }
}
