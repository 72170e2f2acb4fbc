/*
 * Listener for the refund screen. Any dialog button click sends the user home, and when the
 * entered amount goes over the limit, an alert is shown inside the screen's alert layout.
 */
package app.lorvoro.ui;

import android.view.View;

import com.obbevel.lorvoro.LorvoRoRefundActivity;

import lorvoro.ui.IntentFactory;
import lorvoro.ui.LorvoRoDialog;
import lorvoro.ui.LorvoRoDialogListeners;

public final class RefundDialogListener implements LorvoRoDialog.DialogButtonListener, LorvoRoDialogListeners.Callback {
    public final LorvoRoRefundActivity activity;
    public final int kind;

    @Override
    public boolean onDialogClick(int id, View view) {
        // Every button on any dialog using this listener ends the refund screen with RESULT_HOME.
        // The click returns false.
        activity.setResult(IntentFactory.RESULT_HOME);
        activity.finish();
        return false;
    }

    // The amount filter's callback (kind 1): the refund cannot go over the sale's amount
    @Override
    public void onMaxExceeded(double max) {
        // The limit is formatted with decimalFormat and followed by " LKR", for example 1234.5
        // becomes "1,234.50 LKR". The alert is shown for 4000 ms.
        activity.dialogManager.getLorvoroDialog().showAlert(activity.binding.alertLayout,
                activity.getString(AppStrings.max_amount_reached, activity.decimalFormat.format(max) + " LKR"), 4000L);
    }

    public RefundDialogListener(LorvoRoRefundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
