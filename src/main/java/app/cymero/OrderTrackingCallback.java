package app.cymero;

import androidx.lifecycle.t_2;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import app.dialog.DialogManager;
import app.model.Transaction;

import core.Unit;

import functions.Function1Block;

import intrinsics.Checks;

import lambdas.LambdaBase;

public final class OrderTrackingCallback implements DialogManager.DialogInputListener {
    public final CymeRoActivity activity;

    public OrderTrackingCallback(CymeRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(int i, String str) {
        Checks.checkNotNullParameter(str, "input");
        if (!(str.length() > 0)) {
            CymeRoActivity cymeRoActivity = activity;
            int i2 = CymeRoActivity.DEFAULT_FLAGS;
            DialogManager dialog = cymeRoActivity.getAppDialog();
            String string = activity.getString(R.string.enter_order_tracking);
            Checks.checkNotNullExpressionValue(string, "getString(R.string.enter_order_tracking)");
            DialogManager.showAlert$default(dialog, null, string, 0L, 5);
            return;
        }
        CymeRoActivity cymeRoActivity2 = activity;
        int i3 = CymeRoActivity.DEFAULT_FLAGS;
        // The dialog is dismissed before the update, so it closes even when there is no
        // transaction.
        cymeRoActivity2.getAppDialog().dismissMain();
        t_2 transaction = activity.getViewModel().getTransactionLiveData();
        Function1Block work = new TrackingInputWork(str);
        Checks.checkNotNullParameter(transaction, "<this>");
        Checks.checkNotNullParameter(work, "work");
        Object tx = transaction.d();
        // Without a current transaction the input is dropped; otherwise it is mutated in place and
        // re-posted so observers see the change.
        if (tx != null) {
            work.invoke(tx);
            transaction.i(tx);
        }
    }

    @Override
    public void onCancelled(int i, String str) {
        Checks.checkNotNullParameter(str, "input");
        CymeRoActivity cymeRoActivity = activity;
        int i2 = CymeRoActivity.DEFAULT_FLAGS;
        cymeRoActivity.getAppDialog().dismissMain();
    }

    /**
     * Writes the entered text as the merchant invoice id.
     */
    public static final class TrackingInputWork extends LambdaBase implements Function1Block {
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
