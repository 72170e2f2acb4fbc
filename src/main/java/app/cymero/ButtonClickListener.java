/*
 * Handles CymeRoActivity's button clicks, choosing the behaviour from the action code given at
 * construction. Code 0 removes the last digit from the shown amount, and 2 opens an order-tracking
 * input dialog. Codes 1 and 3 show or remove the message overlay, 4 calls copyWlmidToClipboard,
 * and any other code calls copyWlpinToClipboard.
 */
package app.cymero;

import android.view.View;
import android.widget.TextView;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import app.dialog.DialogManager;

import util.CurrencyFormatter;

import checks.Checks;

import payment.result.PaymentSession;

import kotlin.text.Regex;

import java.util.Objects;

public final class ButtonClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final CymeRoActivity activity;

    public ButtonClickListener(CymeRoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                TextView textView = activity.getBinding().textAmount;
                Checks.checkNotNullExpressionValue(textView, "binding.textAmount");
                String amountText = textView.getText().toString();
                // Works like a backspace on the amount: every non-digit is stripped, the last
                // digit dropped and the rest read as cents. For example, an amount whose digits
                // are 1234 leaves 123, which is divided by 100 and formatted from 1.23.
                String digits = new Regex("[^0-9]").replace(amountText, "");
                TextView textView2 = activity.getBinding().textAmount;
                Checks.checkNotNullExpressionValue(textView2, "binding.textAmount");
                double parseDouble = Double.parseDouble(digits.substring(0, digits.length() - 1));
                CurrencyFormatter currencyFormatter = CurrencyFormatter.INSTANCE;
                textView2.setText(currencyFormatter.format(parseDouble / 100.0d));
                return;
            case 1:
                CymeRoActivity.showMessageOverlay(this.activity, view);
                return;
            case 2:
                Checks.checkNotNullParameter(activity, "this$0");
                Objects.requireNonNull(PaymentSession.Companion);
                // The dialog opens only while no PaymentSession instance exists; otherwise the
                // click does nothing.
                if (PaymentSession.getInstance() == null) {
                    DialogManager dialog = activity.getAppDialog();
                    DialogManager.DialogType type = DialogManager.DialogType.INPUT;
                    String string = activity.getString(R.string.order_tracking);
                    Checks.checkNotNullExpressionValue(string, "getString(R.string.order_tracking)");
                    String message = activity.getString(R.string.enter_order_tracking);
                    Checks.checkNotNullExpressionValue(message, "getString(R.string.enter_order_tracking)");
                    // EditTextInitializer pre-fills the input with the current merchant invoice
                    // id, and OrderTrackingCallback stores whatever the user confirms.
                    dialog.show(type, 0, string, message, false, null, new EditTextInitializer(activity), new OrderTrackingCallback(activity));
                }
                return;
            case 3:
                CymeRoActivity.removeMessageOverlay(this.activity, view);
                return;
            case 4:
                CymeRoActivity.copyWlmidToClipboard(this.activity, view);
                return;
            // Any action code other than 0 to 4 lands here.
            default:
                CymeRoActivity.copyWlpinToClipboard(this.activity, view);
                return;
        }
    }
}
