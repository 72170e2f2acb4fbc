/*
 * Handles the yes/no void alert. Confirming opens a PIN input dialog whose result goes to
 * PinVerifyListener; cancelling closes the main dialog.
 */
package app.txdetails;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;

import org.jetbrains.annotations.NotNull;

import checks.Checks;
import app.dialog.DialogManager;

public final class VoidDialogListener implements DialogManager.DialogInputListener {
    @Override
    public void onCancelled(int dialogType, @NotNull String input) {
        Checks.checkNotNullParameter(input, "input");
        activity.getAppDialog().dismissMain();
    }

    @Override
    public void onConfirmed(int dialogType, @NotNull String input) {
        Checks.checkNotNullParameter(input, "input");
        // On this path the void request is launched only after PinVerifyListener accepts the PIN,
        // so confirming the alert alone voids nothing.
        activity.getAppDialog().show(
                DialogManager.DialogType.INPUT_PIN,
                0,
                activity.getString(R.string.pin) ,
                activity.getString(R.string.enter_pin),
                false,
                null,
                null,
                new PinVerifyListener(activity));
    }

    public VoidDialogListener(TxDetailsActivity activity) {
        this.activity = activity;
    }

    public final TxDetailsActivity activity;
}
