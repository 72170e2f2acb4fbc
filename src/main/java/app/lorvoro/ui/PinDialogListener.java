package app.lorvoro.ui;

import android.view.View;

import com.obbevel.lorvoro.LorvoRoTransactionActivity;

import java.util.Objects;

import app.pin.PinListener;
import app.lorvoro.model.LorvoRoPrintResult;
import com.obbevel.taponphone.R;
import lorvoro.ui.LorvoRoDialog;

public final class PinDialogListener implements LorvoRoDialog.DialogButtonListener {
    public final LorvoRoTransactionActivity activity;
    public final LorvoRoDialog pinDialog;
    public final LorvoRoDialog appDialog;
    public final LorvoRoPrintResult sale;

    @Override
    public final boolean onDialogClick(int id, View view) {
        Objects.requireNonNull(activity);
        if (pinDialog.isYesButton(view)) {
            appDialog.present(activity, 1,
                    LorvoRoDialog.DIALOG_INPUT, "PIN",
                    activity.getString(R.string.enter_pin),
                    new PinListener(activity, appDialog, sale));
        }
        return true;
    }

    public PinDialogListener(LorvoRoTransactionActivity activity, LorvoRoDialog pinDialog, LorvoRoDialog appDialog, LorvoRoPrintResult sale) {
        this.activity = activity;
        this.pinDialog = pinDialog;
        this.appDialog = appDialog;
        this.sale = sale;
    }
}
