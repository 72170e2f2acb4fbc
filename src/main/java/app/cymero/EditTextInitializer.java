package app.cymero;

import android.widget.EditText;

import app.databinding.AlertDialogBinding;
import app.model.Transaction;
import app.support.NfcUtils;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import core.Unit;

import functions.Function1Block;

import intrinsics.Checks;

import lambdas.LambdaBase;

/**
 * Prepares the order-tracking input field when the dialog is built.
 */
public final class EditTextInitializer extends LambdaBase implements Function1Block {
    public final CymeRoActivity activity;

    public EditTextInitializer(CymeRoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        AlertDialogBinding alertDialogBinding = (AlertDialogBinding) o;
        Checks.checkNotNullParameter(alertDialogBinding, "it");
        // Sets up NFC input on the field before filling it.
        NfcUtils.setupNfc(alertDialogBinding.edittextInput, activity);
        EditText editText = alertDialogBinding.edittextInput;
        Transaction tx = (Transaction) activity.getViewModel().getTransactionLiveData().d();
        // Pre-fills the current invoice id, or clears the field when there is no transaction yet.
        editText.setText(tx == null ? null : tx.getMerchantInvoiceId());
        return Unit.INSTANCE;
    }
}
