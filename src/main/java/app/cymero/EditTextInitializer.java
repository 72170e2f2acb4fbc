/*
 * Prepares the order-tracking dialog's input field when the dialog is shown. It focuses the field,
 * shows the keyboard and fills it with the merchant invoice id of the view model's current
 * transaction. It returns Unit because the dialog takes it as a Function1.
 */
package app.cymero;

import android.widget.EditText;

import app.databinding.AlertDialogBinding;
import app.model.Transaction;
import app.support.NfcUtils;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import checks.Checks;

import kotlin.jvm.internal.Lambda;

public final class EditTextInitializer extends Lambda implements Function1 {
    public final CymeRoActivity activity;

    public EditTextInitializer(CymeRoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        AlertDialogBinding alertDialogBinding = (AlertDialogBinding) o;
        Checks.checkNotNullParameter(alertDialogBinding, "it");
        // Focuses the field and shows the keyboard before filling it.
        NfcUtils.focusAndShowKeyboard(alertDialogBinding.edittextInput, activity);
        EditText editText = alertDialogBinding.edittextInput;
        Transaction tx = activity.getViewModel().getTransaction().getValue();
        // With no current transaction the text is set to null, which leaves the field empty.
        editText.setText(tx == null ? null : tx.getMerchantInvoiceId());
        return Unit.INSTANCE;
    }
}
