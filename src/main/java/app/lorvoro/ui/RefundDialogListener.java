package app.lorvoro.ui;

import android.view.View;

import com.obbevel.lorvoro.LorvoRoRefundActivity;

import lorvoro.ui.LorvoRoDialog;
import lorvoro.ui.LorvoRoDialogListeners;

public final class RefundDialogListener implements LorvoRoDialog.DialogButtonListener, LorvoRoDialogListeners.Callback {
    public final LorvoRoRefundActivity activity;

    @Override
    public boolean onDialogClick(int id, View view) {
        LorvoRoRefundActivity activity = this.activity;
        int defaultValue = LorvoRoRefundActivity.defaultValue;
        activity.setResult(6669);
        activity.finish();
        return false;
    }

    public RefundDialogListener(LorvoRoRefundActivity activity, int callback) {
        this.activity = activity;
    }
}
