package app.pin;

import android.view.View;

import com.obbevel.lorvoro.LorvoRoRefundActivity;
import com.obbevel.lorvoro.LorvoRoTransactionActivity;

import java.security.NoSuchAlgorithmException;

import app.model.User;
import com.obbevel.taponphone.R;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.LorvoRoDialog;
import app.lorvoro.model.LorvoRoPrintResult;
import security.PinHasher;
import session.SessionTracker;

/**
 * The refund PIN dialog: Confirm checks the entered PIN against the signed-in user's wallet operator
 * PIN and opens the refund screen for the transaction; Cancel closes the dialog.
 */
public final class PinListener implements LorvoRoDialog.DialogButtonListener {
    public final LorvoRoTransactionActivity activity;
    public final LorvoRoDialog dialog;
    public final LorvoRoPrintResult sale;

    public PinListener(LorvoRoTransactionActivity activity, LorvoRoDialog dialog, LorvoRoPrintResult sale) {
        this.activity = activity;
        this.dialog = dialog;
        this.sale = sale;
    }

    /**
     * Any button other than Confirm returns true without checking anything.
     */
    @Override
    public boolean onDialogClick(int id, View view) {
        if (view.getId() != dialog.binding.btnConfirm.getId()) {
            return true;
        }
        // Spaces around the entry are dropped, so " 1234 " is compared as "1234".
        String input = dialog.binding.edtBox.getText().toString().trim();
        User user = SessionTracker.INSTANCE.getCurrentUser();
        String pin = user != null ? user.getWlOperatorPin() : null;
        // With no signed-in user or no stored PIN there is never a match, whatever was typed.
        boolean pinMatches = pin != null && input.equals(pin);
        if (!pinMatches && pin != null) {
            try {
                // Tried only after the plain comparison fails. The stored value may be either the
                // PIN itself or its PinHasher hash.
                pinMatches = PinHasher.hash(input).equals(pin);
            } catch (NoSuchAlgorithmException e) {
                // hashing unavailable: treated as a mismatch
            }
        }
        if (!pinMatches) {
            new LorvoRoDialog().showError(activity, activity.getString(R.string.enter_valid_pin));
            // The only false return, and it comes after the error is shown.
            return false;
        }
        // The same sale object goes on to the refund screen.
        IntentFactory.startActivityWith(activity, LorvoRoRefundActivity.class, sale);
        return true;
    }
}
