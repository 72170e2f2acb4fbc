/*
 * Handles the order tracking input dialog. Cancel closes it. Confirm either passes the entered
 * text through the NFC check on to CymeRoActivity, or keeps the dialog open and shows a prompt.
 */
package app.home.actions;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.home.HomeActivity;

import app.dialog.DialogManager;
import app.support.NfcUtils;
import checks.Checks;

public final class OrderTrackingInputListener implements DialogManager.DialogInputListener {
    public final HomeActivity activity;

    public OrderTrackingInputListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(int code, String value) {
        Checks.checkNotNullParameter(value, "input");
        activity.getAppDialog().dismissMain();
    }

    @Override
    public void onConfirmed(int code, String value) {
        Checks.checkNotNullParameter(value, "input");
        // Any non-empty text counts, even spaces alone; an empty string falls through to the alert
        // below.
        boolean hasInput = value.length() > 0;
        if (hasInput) {
            activity.getAppDialog().dismissMain();
            NfcUtils.isNfcEnabled(activity, true, new OpenCymeRoWithInputLambda(activity, value));
            return;
        }
        DialogManager appDialog = activity.getAppDialog();
        String string = activity.getString(R.string.enter_order_tracking);
        Checks.checkNotNullExpressionValue(string, "getString(R.string.enter_order_tracking)");
        // The prompt appears in the main dialog's alert layout, and the dialog stays open so the
        // user can type a value and confirm again.
        appDialog.showAlert(appDialog.getMainDialogBinding().alertLayout, string, 3000L);
    }
}
