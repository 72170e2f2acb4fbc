/*
 * Maps each home-screen tap to the screen or action chosen by index. Most branches start another
 * activity through AppUtils.startActivityWithData or delegate to the activity's payment
 * controller, and indexes 6 to 8 close the drawer first. Index 1 and the default branch mirror
 * each other. With a payment profile, each shows a picker whose PaymentMethodSelectListener kind,
 * 1 or 0, matches the branch. Without one, each opens TransactionsActivity with a settled or an
 * open transaction request. Index 10 either asks for order tracking input or goes straight to
 * CymeRoActivity.
 */
package app.home.actions;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talderix.bltp.ui.BluetoothPrinterActivity;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.password.PasswordActivity;
import com.obbevel.taponphone.ui.profile.ProfileActivity;
import com.obbevel.taponphone.ui.settlement.SettlementActivity;
import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

import java.io.Serializable;

import app.databinding.HomeBinding;
import app.dialog.DialogManager;
import app.model.ActionEvent;
import app.model.UserPreference;
import app.support.AppUtils;
import app.support.NfcUtils;
import lorvoro.ui.LorvoRoDialog;
import checks.Checks;
import kotlin.collections.CollectionsKt;

/** Click handler shared by the home screen's views; the index selects the action. */
public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 10, negatives included, runs the default branch, the
     * open-transactions counterpart of index 1.
     */
    public final int index;
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Checks.checkNotNullParameter(activity, "this$0");
                DrawerLayout drawerLayout = ((HomeBinding) activity.getBinding()).drawerLayout;
                // Opens the drawer at the start edge.
                // Throws rather than doing nothing, so a layout with no drawer view at the start
                // edge fails loudly on the first tap.
                drawerLayout.openDrawer(Gravity.START, true);
                break;
            }
            case 1: {
                Checks.checkNotNullParameter(activity, "this$0");
                // Whether a profile exists decides between the picker and opening settled
                // transactions directly. Kind 1 makes the listener use its settled-request and
                // openTransactions(false) branch.
                if (activity.getPaymentController().hasProfile()) {
                    // The list {0, 2} goes to the picker. PaymentMethodSelectListener compares the
                    // picked code against PaymentConstants.CARD and WALLET_LORVORO, so a code
                    // matching neither does nothing.
                    LorvoRoDialog.showPicker(activity, "Choose", CollectionsKt.mutableListOf(new Integer[]{0, 2}), new PaymentMethodSelectListener(activity, 1));
                    break;
                } else {
                    // The request travels as a one-element data list holding an ActionEvent. In
                    // this file, calls that pass a data list use 124 as the last argument and
                    // calls that pass null use 126.
                    AppUtils.startActivityWithData(activity, TransactionsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new ActionEvent(ActionEvent.ActionType.TXN_REQUEST_SETTLED, null, 2)}), 0, false, false, false, null, 124);
                    break;
                }
            }
            case 2: {
                Checks.checkNotNullParameter(activity, "this$0");
                AppUtils.startActivityWithData(activity, SettlementActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 3: {
                Checks.checkNotNullParameter(activity, "this$0");
                // Index 3 hands off to the payment controller and passes no data.
                activity.getPaymentController().openMainActivity();
                break;
            }
            case 4: {
                Checks.checkNotNullParameter(activity, "this$0");
                AppUtils.startActivityWithData(activity, BluetoothPrinterActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 5: {
                Checks.checkNotNullParameter(activity, "this$0");
                // Only a short toast from R.string.no_notifications is shown; no state changes.
                String noNotifications = activity.getString(R.string.no_notifications);
                Checks.checkNotNullExpressionValue(noNotifications, "getString(R.string.no_notifications)");
                Toast.makeText(activity, noNotifications, Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                Checks.checkNotNullParameter(activity, "this$0");
                DrawerLayout drawerLayout = ((HomeBinding) activity.getBinding()).drawerLayout;
                Checks.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");
                // false closes the drawer without animation, so it is already
                // shut when the next screen opens.
                drawerLayout.closeDrawer(Gravity.LEFT, false);
                AppUtils.startActivityWithData(activity, PasswordActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 7: {
                Checks.checkNotNullParameter(activity, "this$0");
                DrawerLayout drawerLayout = ((HomeBinding) activity.getBinding()).drawerLayout;
                Checks.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");
                // Uses the same close-then-open order as the password entry above.
                drawerLayout.closeDrawer(Gravity.LEFT, false);
                AppUtils.startActivityWithData(activity, ProfileActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 8: {
                Checks.checkNotNullParameter(activity, "this$0");
                DrawerLayout drawerLayout = ((HomeBinding) activity.getBinding()).drawerLayout;
                Checks.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");
                drawerLayout.closeDrawer(Gravity.LEFT, false);
                // Here the payment controller opens the screen, rather than startActivityWithData.
                activity.getPaymentController().openProfileScreen();
                break;
            }
            case 9: {
                Checks.checkNotNullParameter(activity, "this$0");
                activity.logout();
                break;
            }
            case 10: {
                Checks.checkNotNullParameter(activity, "this$0");
                UserPreference userPreference = activity.getViewModel().getUserPreference().getValue();
                // If no preference is loaded, the tap is ignored.
                if (userPreference == null) {
                    break;
                } else if (userPreference.isOrderTracking()) {
                    DialogManager appDialog = activity.getAppDialog();
                    DialogManager.DialogType dialogType = DialogManager.DialogType.INPUT;
                    String string = activity.getString(R.string.order_tracking);
                    Checks.checkNotNullExpressionValue(string, "getString(R.string.order_tracking)");
                    String string2 = activity.getString(R.string.enter_order_tracking);
                    Checks.checkNotNullExpressionValue(string2, "getString(R.string.enter_order_tracking)");
                    appDialog.show(dialogType, 0, string, string2, false, null, new EditTextSetupLambda(activity), new OrderTrackingInputListener(activity));
                    break;
                } else {
                    // Without order tracking, OpenCymeRoLambda is handed to NfcUtils.isNfcEnabled
                    // instead of CymeRoActivity being started directly.
                    NfcUtils.isNfcEnabled(activity, true, new OpenCymeRoLambda(activity));
                    break;
                }
            }
            default: {
                Checks.checkNotNullParameter(activity, "this$0");
                if (activity.getPaymentController().hasProfile()) {
                    // Kind 0 sends a CARD pick to an open-transaction request and a wallet pick to
                    // openTransactions(true).
                    LorvoRoDialog.showPicker(activity, "Choose", CollectionsKt.mutableListOf(new Integer[]{0, 2}), new PaymentMethodSelectListener(activity, 0));
                    break;
                } else {
                    AppUtils.startActivityWithData(activity, TransactionsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new ActionEvent(ActionEvent.ActionType.TXN_REQUEST_OPEN, null, 2)}), 0, false, false, false, null, 124);
                    break;
                }
            }
        }
    }

    public HomeMenuClickListener(HomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
