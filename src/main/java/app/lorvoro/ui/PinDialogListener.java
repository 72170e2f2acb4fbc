/*
 * Button handler for a yes/no prompt. A yes press opens a second dialog of input type asking for
 * the PIN, and a PinListener built from the same activity, PIN dialog and sale handles what is
 * entered. Any button returns true.
 */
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
    public final LorvoRoDialog promptDialog;
    public final LorvoRoDialog pinDialog;
    public final LorvoRoPrintResult sale;

    @Override
    public final boolean onDialogClick(int id, View view) {
        Objects.requireNonNull(activity);
        // Only the prompt's yes button opens the PIN dialog. With any other button nothing is
        // presented, and true is still returned.
        if (promptDialog.isYesButton(view)) {
            pinDialog.present(activity, 1,
                    LorvoRoDialog.DIALOG_INPUT, "PIN",
                    activity.getString(R.string.enter_pin),
                    new PinListener(activity, pinDialog, sale));
        }
        return true;
    }

    public PinDialogListener(LorvoRoTransactionActivity activity, LorvoRoDialog promptDialog, LorvoRoDialog pinDialog, LorvoRoPrintResult sale) {
        this.activity = activity;
        this.promptDialog = promptDialog;
        this.pinDialog = pinDialog;
        this.sale = sale;
    }
}
