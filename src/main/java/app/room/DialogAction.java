package app.room;

import com.obbevel.lorvoro.LorvoRoQRCodeActivity;

import android.view.View;

import lorvoro.ui.LorvoRoDialog;

/**
 * Yes on the QR screen's prompts ("is it scanned?", "need more time?") asks the wallet for the sale's
 * status at once, as a manual check, which then opens the status screen whatever the status; No just
 * closes the prompt.
 */
public final class DialogAction implements LorvoRoDialog.DialogButtonListener {
    public final LorvoRoQRCodeActivity activity;
    public final LorvoRoDialog dialog;

    public DialogAction(LorvoRoQRCodeActivity activity, LorvoRoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onDialogClick(int id, View view) {
        // Only Yes starts a query; every button returns true.
        if (dialog.isYesButton(view)) {
            // Set before the query so that its answer is handled as a manual check.
            activity.isManualChecking = true;
            activity.lorvoroPresenter.getConnector().queryStatus(activity.qpSale.outTradeNo);
        }
        return true;
    }
}
