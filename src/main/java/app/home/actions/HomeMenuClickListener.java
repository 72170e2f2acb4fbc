package app.home.actions;

import android.app.Activity;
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
import ui.base.BaseActivity;
import ui.base.BaseViewModelActivity;
import kotlin.collections.CollectionsKt;

/** Click handler shared by the home screen's views; the index selects the action. */
public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Chosen at construction; 0 to 10 pick a specific action and any other value falls through to
     * the default, which starts an open-transactions flow.
     */
    public final int index;
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                BaseActivity this_onCreate = (BaseActivity) this.activity;
                int NO_RESULT = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate, "this$0");
                // This cast assumes the activity's binding is a HomeBinding; any other binding
                // throws ClassCastException here.
                DrawerLayout drawerLayout = ((HomeBinding) this_onCreate.getBinding()).drawerLayout;
                // Opens the drawer at the start edge.
                // Throws rather than doing nothing, so a layout with no drawer view at the start
                // edge fails loudly on the first tap.
                drawerLayout.openDrawer(8388611, true);
                break;
            }
            case 1: {
                HomeActivity this_onCreate2 = this.activity;
                int NO_RESULT2 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate2, "this$0");
                // With a wallet enabled the user picks between card and wallet first; kind 1 makes
                // the picker follow the settled-transactions path.
                if (this_onCreate2.getPaymentController().hasProfile()) {
                    LorvoRoDialog.showPicker(this_onCreate2, "Choose", CollectionsKt.mutableListOf(new Integer[]{0, 2}), new PaymentMethodSelectListener(this_onCreate2, 1));
                    break;
                } else {
                    // Without a wallet this goes straight to transactions with a
                    // settled-transactions request and no picker.
                    AppUtils.startActivityWithData(this_onCreate2, TransactionsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new ActionEvent(ActionEvent.ActionType.TXN_REQUEST_SETTLED, null, 2)}), 0, false, false, false, null, 124);
                    break;
                }
            }
            case 2: {
                HomeActivity this_onCreate3 = this.activity;
                int NO_RESULT3 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate3, "this$0");
                AppUtils.startActivityWithData(this_onCreate3, SettlementActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 3: {
                BaseViewModelActivity this_onCreate4 = (BaseViewModelActivity) this.activity;
                int NO_RESULT4 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate4, "this$0");
                // Only refreshes the payment controller state; no screen is opened.
                this_onCreate4.getPaymentController().openMainActivity();
                break;
            }
            case 4: {
                HomeActivity this_onCreate5 = this.activity;
                int NO_RESULT5 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate5, "this$0");
                AppUtils.startActivityWithData(this_onCreate5, BluetoothPrinterActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 5: {
                Activity this_onCreate6 = (Activity) this.activity;
                int NO_RESULT6 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate6, "this$0");
                String no_notifications = this_onCreate6.getString(R.string.no_notifications);
                Checks.checkNotNullExpressionValue(no_notifications, "getString(R.string.no_notifications)");
                // The 0 duration is Toast.LENGTH_SHORT.
                Toast.makeText(this_onCreate6, no_notifications, 0).show();
                break;
            }
            case 6: {
                BaseActivity this_onCreate7 = (BaseActivity) this.activity;
                int NO_RESULT7 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate7, "this$0");
                DrawerLayout drawer_layout = ((HomeBinding) this_onCreate7.getBinding()).drawerLayout;
                Checks.checkNotNullExpressionValue(drawer_layout, "binding.drawerLayout");
                // 3 is Gravity.LEFT; false closes the drawer without animation, so it is already
                // shut when the next screen opens.
                drawer_layout.closeDrawer(3, false);
                AppUtils.startActivityWithData(this_onCreate7, PasswordActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 7: {
                BaseActivity this_onCreate8 = (BaseActivity) this.activity;
                int NO_RESULT8 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate8, "this$0");
                DrawerLayout drawer_layout2 = ((HomeBinding) this_onCreate8.getBinding()).drawerLayout;
                Checks.checkNotNullExpressionValue(drawer_layout2, "binding.drawerLayout");
                drawer_layout2.closeDrawer(3, false);
                AppUtils.startActivityWithData(this_onCreate8, ProfileActivity.class, null, 0, false, false, false, null, 126);
                break;
            }
            case 8: {
                HomeActivity this_onCreate9 = this.activity;
                int NO_RESULT9 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate9, "this$0");
                DrawerLayout drawer_layout3 = ((HomeBinding) this_onCreate9.getBinding()).drawerLayout;
                Checks.checkNotNullExpressionValue(drawer_layout3, "binding.drawerLayout");
                drawer_layout3.closeDrawer(3, false);
                // The drawer is closed before preferences are cleared, as in the other drawer
                // actions.
                this_onCreate9.getPaymentController().openProfileScreen();
                break;
            }
            case 9: {
                BaseViewModelActivity this_onCreate10 = (BaseViewModelActivity) this.activity;
                int NO_RESULT10 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate10, "this$0");
                this_onCreate10.logout();
                break;
            }
            case 10: {
                HomeActivity this_onCreate11 = this.activity;
                int NO_RESULT11 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate11, "this$0");
                // Reads the current preference value; while it is still null the tap does nothing.
                UserPreference userPreference = this_onCreate11.getViewModel().getUserPreference().getValue();
                if (userPreference == null) {
                    break;
                } else if (userPreference.isOrderTracking()) {
                    DialogManager appDialog = this_onCreate11.getAppDialog();
                    DialogManager.DialogType dialogType = DialogManager.DialogType.INPUT;
                    String string = this_onCreate11.getString(R.string.order_tracking);
                    Checks.checkNotNullExpressionValue(string, "getString(R.string.order_tracking)");
                    String string2 = this_onCreate11.getString(R.string.enter_order_tracking);
                    Checks.checkNotNullExpressionValue(string2, "getString(R.string.enter_order_tracking)");
                    // The setup lambda configures the input field and the listener handles confirm
                    // and cancel.
                    appDialog.show(dialogType, 0, string, string2, false, null, new EditTextSetupLambda(this_onCreate11), new OrderTrackingInputListener(this_onCreate11));
                    break;
                } else {
                    NfcUtils.isNfcEnabled(this_onCreate11, true, new OpenCymeRoLambda(this_onCreate11));
                    break;
                }
            }
            default: {
                HomeActivity this_onCreate12 = this.activity;
                int NO_RESULT12 = HomeActivity.NO_RESULT;
                Checks.checkNotNullParameter(this_onCreate12, "this$0");
                if (this_onCreate12.getPaymentController().hasProfile()) {
                    // Kind 0 makes the picker follow the open-transactions path rather than the
                    // settled one.
                    LorvoRoDialog.showPicker(this_onCreate12, "Choose", CollectionsKt.mutableListOf(new Integer[]{0, 2}), new PaymentMethodSelectListener(this_onCreate12, 0));
                    break;
                } else {
                    AppUtils.startActivityWithData(this_onCreate12, TransactionsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new ActionEvent(ActionEvent.ActionType.TXN_REQUEST_OPEN, null, 2)}), 0, false, false, false, null, 124);
                    break;
                }
            }
        }
    }

    public HomeMenuClickListener(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }
}
