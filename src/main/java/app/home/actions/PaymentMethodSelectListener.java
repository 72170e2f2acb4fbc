/*
 * Turns the payment method picked in the home screen's picker into a transactions screen. The
 * picked code is compared with PaymentConstants.CARD and then with WALLET_LORVORO. A card pick
 * starts TransactionsActivity with an ActionEvent request, and a wallet pick asks the payment
 * controller to open transactions. Kind 0 uses the open request and openTransactions(true); any
 * other kind uses the settled request and openTransactions(false).
 */
package app.home.actions;

import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

import java.io.Serializable;

import app.model.ActionEvent;
import app.support.AppUtils;
import lorvoro.ui.PaymentConstants;
import lorvoro.ui.LorvoRoDialog;
import checks.Checks;
import kotlin.collections.CollectionsKt;

public final class PaymentMethodSelectListener implements LorvoRoDialog.PickerCallback {
    public final HomeActivity activity;
    public final int kind;

    public PaymentMethodSelectListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onPicked(int code) {
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(activity, "this$0");
                Integer num = PaymentConstants.CARD;
                // The constants are Integers and may be null. A null constant never matches, and a
                // code matching neither constant has no effect.
                if (num != null && code == num.intValue()) {
                    AppUtils.startActivityWithData(activity, TransactionsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new ActionEvent(ActionEvent.ActionType.TXN_REQUEST_OPEN, null, 2)}), 0, false, false, false, null, 124);
                    break;
                } else {
                    Integer num2 = PaymentConstants.WALLET_LORVORO;
                    if (num2 != null && code == num2.intValue()) {
                        activity.getPaymentController().openTransactions(true);
                        break;
                    }
                }
                break;
            }
            default: {
                Checks.checkNotNullParameter(activity, "this$0");
                Integer num3 = PaymentConstants.CARD;
                if (num3 != null && code == num3.intValue()) {
                    // HomeMenuClickListener's index 1 passes kind 1, so this branch serves settled
                    // transactions.
                    AppUtils.startActivityWithData(activity, TransactionsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new ActionEvent(ActionEvent.ActionType.TXN_REQUEST_SETTLED, null, 2)}), 0, false, false, false, null, 124);
                    break;
                } else {
                    Integer num4 = PaymentConstants.WALLET_LORVORO;
                    if (num4 != null && code == num4.intValue()) {
                        activity.getPaymentController().openTransactions(false);
                        break;
                    }
                }
                break;
            }
        }
    }
}
