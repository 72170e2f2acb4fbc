/*
 * Serves the buttons of the transaction details screen, with one listener per button chosen by the
 * action number. Action 0 passes the click to the activity's sign handler. Action 1 opens the
 * receipt screen with the current transaction as an extra. Any other value shows a yes/no alert
 * asking whether to void the transaction, with its currency and amount in the message. Confirming
 * that alert continues in VoidDialogListener.
 */
package app.txdetails;

import android.view.View;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;

import java.io.Serializable;

import checks.Checks;
import kotlin.collections.CollectionsKt;
import app.dialog.DialogManager;
import app.model.Transaction;
import app.support.AppUtils;
import util.CurrencyFormatter;

public final class TxDetailsClickListener implements View.OnClickListener {
    public TxDetailsClickListener(TxDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final TxDetailsActivity activity;

    // Selects which of the activity's buttons this listener serves.
    public final int action;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TxDetailsActivity.onSignClicked(activity, view);
                break;
            case 1: {
                TxDetailsActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "this$0");
                Serializable[] extras = new Serializable[1];
                // The receipt needs a loaded transaction. The cast requires Transaction to be
                // Serializable, otherwise a ClassCastException is thrown here.
                Object transaction = activity.getViewModel().getTransaction().getValue();
                Checks.checkNotNull(transaction);
                extras[0] = (Serializable) transaction;
                // The transaction is the only extra passed to ReceiptActivity.
                AppUtils.INSTANCE.startActivityWithData(activity, ReceiptActivity.class, CollectionsKt.mutableListOf(extras), 0, false, false, false, it -> it);
                break;
            }
            default: {
                TxDetailsActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "this$0");
                DialogManager dialog = activity.getAppDialog();
                DialogManager.DialogType type = DialogManager.DialogType.ALERT_YN;
                String title = activity.getString(R.string.alert);
                Checks.checkNotNullExpressionValue(title, "getString(R.string.alert)");
                Object[] args = new Object[1];
                Transaction transaction = activity.getViewModel().getTransaction().getValue();
                // If no transaction is loaded, amountText stays null and becomes the message
                // argument as is.
                String amountText = null;
                if (transaction != null) {
                    StringBuilder builder = new StringBuilder();
                    Number currency = transaction.getCurrencyType();
                    String currencyText;
                    if (currency == null) {
                        currencyText = null;
                    } else {
                        currencyText = CurrencyFormatter.INSTANCE.formatCurrency(currency.intValue());
                    }
                    // The text is built as currency text, one space, then amount text; a formatted
                    // currency C and a formatted amount A give "C A".
                    StringBuilder prefix = builder.append(currencyText).append(' ');
                    Number amount = transaction.getAmount();
                    if (amount != null) {
                        amountText = CurrencyFormatter.INSTANCE.formatAmount(amount.doubleValue());
                    }
                    // amountText is reused to hold the whole string built on prefix.
                    amountText = prefix.append(amountText).toString();
                }
                args[0] = amountText;
                String message = activity.getString(R.string.void_message, args);
                Checks.checkNotNullExpressionValue(message, "getString(R.string.void_message, viewModel.transaction.value?.toStringAmount())");
                // The dialog takes VoidDialogListener, which on confirm asks for the PIN and on
                // cancel closes the dialog.
                dialog.show(type, 0, title, message, true, null, null, new VoidDialogListener(activity));
                break;
            }
        }

    }
}
