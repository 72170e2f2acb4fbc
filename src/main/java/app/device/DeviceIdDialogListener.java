package app.device;

import android.app.Activity;
import android.view.View;

import lorvoro.ui.LorvoRoDialog;

/**
 * Closes a wallet screen once the "Device ID is not initiated!" error is acknowledged: without a
 * device id the wallet answers no request.
 */
public final class DeviceIdDialogListener implements LorvoRoDialog.DialogButtonListener {
    public final Activity activity;

    public DeviceIdDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDialogClick(int id, View view) {
        // Closes the screen whichever button was pressed; id and view are not read.
        activity.finish();
        return true;
    }
}
