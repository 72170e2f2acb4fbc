/*
 * Handles the PIN dialog shown before a transaction is voided. On confirm it checks the entered
 * PIN against the signed-in user's stored PIN. On a match it closes the dialog and launches the
 * void request for the current transaction in the view model's coroutine scope, with the activity
 * receiving the result. On a mismatch it shows an invalid-PIN alert. Cancelling just closes the
 * dialog.
 */
package app.txdetails;

import android.content.Context;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import com.obbevel.taponphone.ui.details.TxDetailsViewModel;

import org.jetbrains.annotations.NotNull;

import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import checks.Checks;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialog.DialogManager;
import app.model.Transaction;
import app.model.User;
import androidx.lifecycle.ViewModelKt;
import security.PinHasher;
import session.SessionTracker;

public final class PinVerifyListener implements DialogManager.DialogInputListener {
    @Override
    public void onCancelled(int dialogType, @NotNull String input) {
        Checks.checkNotNullParameter(input, "input");
        activity.getAppDialog().dismissMain();
    }

    @Override
    public void onConfirmed(int dialogType, @NotNull String input) {
        Checks.checkNotNullParameter(input, "input");
        User currentUser = SessionTracker.INSTANCE.getCurrentUser();
        // With no signed-in user the stored PIN is null, so neither comparison below can match and
        // the PIN is rejected.
        String pin = currentUser != null ? currentUser.getAppPin() : null;
        boolean pinMatches;
        // The stored value is accepted in either form: equal to the raw input, or equal to the
        // input's PinHasher hash.
        if (input.equals(pin)) {
            pinMatches = true;
        } else {
            pinMatches = false;
            try {
                pinMatches = PinHasher.hash(input).equals(pin);
            } catch (NoSuchAlgorithmException e) {
                // hashing unavailable: treated as a mismatch
            }
        }

        if (pinMatches) {
            activity.getAppDialog().dismissMain();
            TxDetailsViewModel vm = activity.getViewModel();
            Context applicationContext = activity.getApplicationContext();
            Checks.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // A transaction with an id must be loaded, because the checks that follow require txId
            // to be non-null.
            Transaction transaction = activity.getViewModel().getTransaction().getValue();
            String txId = transaction != null ? transaction.getId() : null;
            Checks.checkNotNull(txId);
            TxDetailsActivity apiListener = activity;
            Objects.requireNonNull(vm);
            Checks.checkNotNullParameter(applicationContext, "context");
            Checks.checkNotNullParameter(txId, "txId");
            Checks.checkNotNullParameter(apiListener, "apiListener");
            // The coroutine runs in viewModelScope, so it is bound to the view model's lifetime
            // rather than the dialog's; the activity is passed as the listener for the outcome.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new VoidTransactionCoroutine(vm, applicationContext, txId, activity, null));
        } else {
            // On a mismatch only an alert is shown and no request is made.
            String message = activity.getString(R.string.enter_valid_pin);
            Checks.checkNotNullExpressionValue(message, "getString(R.string.enter_valid_pin)");
            activity.getAppDialog().showAlert(message);
        }

    }

    public PinVerifyListener(TxDetailsActivity activity) {
        this.activity = activity;
    }

    public final TxDetailsActivity activity;
}
