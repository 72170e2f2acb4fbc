/*
 * A single LiveData observer that branches on kind, set by its constructor, to react for one of
 * four screens. It refreshes the Bluetooth device list, navigates after login, moves keyboard
 * focus between the receipt fields, or stores the session user and continues from the splash
 * screen after a delay. The observed value is cast per branch to String, User, Integer, or User.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.talderix.bltp.ui.BluetoothPrinterActivity;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import com.obbevel.taponphone.ui.splash.SplashActivity;

import java.util.Objects;

import app.databinding.ReceiptBinding;
import bluetooth.ui.BaseDeviceAdapter;
import checks.Checks;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import login.PostLoginNavigation;
import app.model.User;
import session.SessionTracker;
import app.support.NfcUtils;

public final class LiveDataObserver implements Observer {
    /**
     * The SplashActivity constructor stores 3, which has no case and reaches default.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                BluetoothPrinterActivity bluetoothPrinterActivity = (BluetoothPrinterActivity) this.target;
                String str = (String) data;
                Checks.checkNotNullParameter(bluetoothPrinterActivity, "this$0");
                BaseDeviceAdapter baseDeviceAdapter = bluetoothPrinterActivity.uiDeviceAdapter;
                // The adapter must be assigned before this observer fires; otherwise the branch
                // ends in an exception instead of returning.
                if (baseDeviceAdapter != null) {
                    baseDeviceAdapter.notifyDeviceMapChanged();
                    return;
                } else Checks.throwUninitializedProperty("uiDeviceAdapter");
                throw null;
            case 1:
                LoginActivity loginActivity = (LoginActivity) this.target;
                User user = (User) data;
                Checks.checkNotNullParameter(loginActivity, "this$0");
                // Navigation starts only for a non-null user. It runs in the activity's lifecycle
                // scope, so it is cancelled if the activity is destroyed first.
                if (user != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostLoginNavigation(loginActivity, null));
                    return;
                }
                return;
            case 2:
                ReceiptActivity receiptActivity = (ReceiptActivity) this.target;
                Integer num = (Integer) data;
                Checks.checkNotNullParameter(receiptActivity, "this$0");
                EditText editText = null;
                String expression;
                // The section is read from the view model, not from the observed value. In the
                // message section, the message error is cleared and focus goes to the email field.
                // In the email section the reverse happens, and any other section leaves focus
                // unchanged.
                if (Checks.areEqual(receiptActivity.getViewModel().getSection().getValue(), Integer.valueOf(receiptActivity.getViewModel().getSectionMessage()))) {
                    ((ReceiptBinding) receiptActivity.getBinding()).edittextMessage.setError(null);
                    editText = ((ReceiptBinding) receiptActivity.getBinding()).edittextEmail;
                    expression = "binding.edittextEmail";
                } else if (!Checks.areEqual(receiptActivity.getViewModel().getSection().getValue(), Integer.valueOf(receiptActivity.getViewModel().getSectionEmail()))) {
                    return;
                } else {
                    ((ReceiptBinding) receiptActivity.getBinding()).edittextEmail.setError(null);
                    editText = ((ReceiptBinding) receiptActivity.getBinding()).edittextMessage;
                    expression = "binding.edittextMessage";
                }
                Checks.checkNotNullExpressionValue(editText, expression);
                NfcUtils.focusAndShowKeyboard(editText, receiptActivity);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                User user2 = (User) data;
                Checks.checkNotNullParameter(splashActivity, "this$0");
                Objects.requireNonNull(splashActivity.getViewModel());
                // The user, which may be null, is stored in the session tracker before dispatch,
                // so code run later by DispatchRunnable can read it.
                SessionTracker.INSTANCE.setUser(user2);
                // Dispatch runs on the main thread 500 ms after the user value arrives.
                new Handler(splashActivity.getMainLooper()).postDelayed(new DispatchRunnable(splashActivity, user2), 500);
                return;
        }
    }

    public LiveDataObserver(BluetoothPrinterActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public LiveDataObserver(LoginActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public LiveDataObserver(ReceiptActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public LiveDataObserver(SplashActivity target) {
        this.kind = 3;
        this.target = target;
    }
}
