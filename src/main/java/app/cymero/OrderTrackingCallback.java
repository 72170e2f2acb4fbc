/*
 * Receives the order-tracking dialog's result. A confirmed, non-empty input closes the dialog and
 * becomes the merchant invoice id of the view model's current transaction. An empty input shows an
 * alert and leaves the input dialog open, and cancelling simply closes the dialog.
 */
package app.cymero;

import androidx.lifecycle.MutableLiveData;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import app.dialog.DialogManager;
import app.model.Transaction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import checks.Checks;

import kotlin.jvm.internal.Lambda;

public final class OrderTrackingCallback implements DialogManager.DialogInputListener {
    public final CymeRoActivity activity;

    public OrderTrackingCallback(CymeRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(int i, String str) {
        Checks.checkNotNullParameter(str, "input");
        if (!(str.length() > 0)) {
            DialogManager dialog = activity.getAppDialog();
            String string = activity.getString(R.string.enter_order_tracking);
            Checks.checkNotNullExpressionValue(string, "getString(R.string.enter_order_tracking)");
            dialog.showAlert(string);
            return;
        }
        activity.getAppDialog().dismissMain();
        // The update runs as a work function on the LiveData's current value and then sets that
        // same object back, so observers are notified of the change.
        MutableLiveData transaction = activity.getViewModel().getTransaction();
        Function1 work = new TrackingInputWork(str);
        Checks.checkNotNullParameter(transaction, "<this>");
        Checks.checkNotNullParameter(work, "work");
        Object tx = transaction.getValue();
        // Without a current transaction there is nothing to update, and the input is dropped.
        if (tx != null) {
            work.invoke(tx);
            transaction.setValue(tx);
        }
    }

    @Override
    public void onCancelled(int i, String str) {
        Checks.checkNotNullParameter(str, "input");
        activity.getAppDialog().dismissMain();
    }

    /**
     * Work function that writes the captured input into the transaction's merchant invoice id.
     */
    public static final class TrackingInputWork extends Lambda implements Function1 {
        public final String input;

        public TrackingInputWork(String input) {
            super(1);
            this.input = input;
        }

        @Override
        public Object invoke(Object p) {
            Transaction it = (Transaction) p;
            Checks.checkNotNullParameter(it, "it");
            it.setMerchantInvoiceId(this.input);
            return Unit.INSTANCE;
        }
    }
}
