/*
 * Main screen after sign-in: it binds HomeViewModel, wires the menu, switches and sale buttons,
 * and keeps an NFC-off alert in step with the adapter. On creation it may lock the app behind a
 * biometric prompt when opened from the splash screen, and it may jump straight to CymeRoActivity
 * when a card payment session exists. The NFC receiver is registered in onCreate and unregistered
 * in onDestroy, so the two must stay paired. The biometric helper built during locking is kept in
 * a public field for PasswordPromptCallback to retry with.
 */
package com.obbevel.taponphone.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelLazy;

import app.home.actions.HomeCheckedChangeListener;
import app.home.actions.HomeMenuClickListener;
import app.home.actions.InjectableHomeActivity;

import app.biometric.BiometricHelper;

import kotlin.collections.CollectionsKt;

import checks.Checks;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import app.databinding.HomeBinding;

import util.CurrencyFormatter;

import java.io.Serializable;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.model.Transaction;
import app.model.UserPreference;

import payment.result.PaymentSession;

import kotlin.text.StringsKt;

import app.support.AppUtils;
import app.support.NfcUtils;

public final class HomeActivity extends InjectableHomeActivity {
    /**
     * Assigned only on the biometric lock path in onCreate; PasswordPromptCallback reads it to
     * prompt again and treats an unset value as an error.
     */
    public BiometricHelper biometricProvider;
    /**
     * Lazily yields a HomeViewModel from this activity's ViewModelStore via the default factory.
     */
    private final Lazy viewModelDelegate;
    private final int layoutId = com.obbevel.taponphone.R.layout.activity_home;


    public HomeActivity() {
        super();
        HomeFactoryProvider factoryProducer = new HomeFactoryProvider(this);
        HomeStoreProvider storeProducer = new HomeStoreProvider(this);
        this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(HomeViewModel.class), storeProducer, factoryProducer);
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = ((HomeBinding) getBinding()).drawerLayout;
        // When the start-side drawer exists and is open, back stays on this screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            ((HomeBinding) getBinding()).drawerLayout.closeDrawer(Gravity.START, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((HomeBinding) getBinding()).setViewmodel(getViewModel());
        View view = ((HomeBinding) getBinding()).layoutWallet;
        Checks.checkNotNullExpressionValue(view, "binding.layoutWallet");
        // Wallet entry and button show only when the payment controller has a profile; otherwise
        // GONE takes them out of the layout.
        view.setVisibility(getPaymentController().hasProfile() ? View.VISIBLE : View.GONE);
        View button = ((HomeBinding) getBinding()).buttonWallet;
        Checks.checkNotNullExpressionValue(button, "binding.buttonWallet");
        button.setVisibility(getPaymentController().hasProfile() ? View.VISIBLE : View.GONE);
        ((HomeBinding) getBinding()).buttonSettings.setOnClickListener(new HomeMenuClickListener(this, 0));
        ((HomeBinding) getBinding()).buttonNotification.setOnClickListener(new HomeMenuClickListener(this, 5));
        ((HomeBinding) getBinding()).layoutPassword.setOnClickListener(new HomeMenuClickListener(this, 6));
        ((HomeBinding) getBinding()).layoutProfile.setOnClickListener(new HomeMenuClickListener(this, 7));
        ((HomeBinding) getBinding()).layoutWallet.setOnClickListener(new HomeMenuClickListener(this, 8));
        ((HomeBinding) getBinding()).layoutLogout.setOnClickListener(new HomeMenuClickListener(this, 9));
        ((HomeBinding) getBinding()).buttonSale.setOnClickListener(new HomeMenuClickListener(this, 10));
        ((HomeBinding) getBinding()).switchOrderTracking.setOnCheckedChangeListener(new HomeCheckedChangeListener(this, 0));
        ((HomeBinding) getBinding()).switchBiometric.setOnCheckedChangeListener(new HomeCheckedChangeListener(this, 1));
        ((HomeBinding) getBinding()).buttonOpenTransactions.setOnClickListener(new HomeMenuClickListener(this, 11));
        ((HomeBinding) getBinding()).buttonTransactionHistory.setOnClickListener(new HomeMenuClickListener(this, 1));
        ((HomeBinding) getBinding()).buttonSettlement.setOnClickListener(new HomeMenuClickListener(this, 2));
        ((HomeBinding) getBinding()).buttonWallet.setOnClickListener(new HomeMenuClickListener(this, 3));
        // Listens for NFC adapter state changes for as long as the activity exists; onDestroy
        // unregisters the same receiver.
        registerReceiver(this.nfcBroadcastReceiver, new IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED"));
        BiometricHelper.BiometricHelperCompanion companion = BiometricHelper.Companion;
        Context applicationContext = getApplicationContext();
        Checks.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Without biometric support the lock is skipped and the biometric settings row is hidden.
        if (companion.isAvailable(applicationContext)) {
            // Coming from the splash screen: lock the app behind biometrics if the user enabled it
            if (StringsKt.equals(getActivityFrom(), "SplashActivity", true)) {
                // The preference may not be loaded yet; a null value skips locking entirely.
                UserPreference value = getViewModel().getUserPreference().getValue();
                if (value != null) {
                    // With an empty timestamp no prompt is shown; the current time is stamped and
                    // the session cleared.
                    if (value.getAuthenticatedAt().length() == 0) {
                        value.setAuthenticatedAt(CurrencyFormatter.INSTANCE.getCurrentTimestamp());
                        getViewModel().clearSession();
                    } else if (value.isBiometric()) {
                        BiometricHelper biometricHelper = new BiometricHelper(this, new BiometricCallback(value, this));
                        // Stored before authenticate so a failed prompt can retry through
                        // PasswordPromptCallback.
                        this.biometricProvider = biometricHelper;
                        // The progress dialog stays up while locked; BiometricCallback and
                        // PasswordPromptCallback dismiss it.
                        getAppDialog().showProgress("Locked !", false);
                        biometricHelper.authenticate();
                    }
                }
            }
        } else {
            ((HomeBinding) getBinding()).layoutBiometric.setVisibility(View.GONE);
        }
        ((HomeBinding) getBinding()).layoutPrinter.setOnClickListener(new HomeMenuClickListener(this, 4));


        Objects.requireNonNull(PaymentSession.Companion);
        // Only a live session whose method is exactly card, compared case-sensitively, triggers
        // the hand-off.
        if (PaymentSession.getInstance() != null) {
            PaymentSession currentSession = PaymentSession.getInstance();
            if (StringsKt.equals(currentSession == null ? null : currentSession.getMethod(), "card", false)) {
                Serializable[] serializableArr = new Serializable[1];
                PaymentSession amountSession = PaymentSession.getInstance();
                // The session is read again; if it is gone by then the amount is null.
                Double amount = amountSession != null ? Double.valueOf(amountSession.getAmount()) : null;

                // The transaction carries the session amount and the fixed label Client.
                serializableArr[0] = new Transaction(amount, "Client");
                AppUtils.startActivityWithData(this, CymeRoActivity.class, CollectionsKt.mutableListOf(serializableArr), 0, false, false, false, null, 124);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the receiver registered after destroy would leak this activity through it.
        unregisterReceiver(this.nfcBroadcastReceiver);
    }

    @Override
    public void onResume() {
        // Visibility is refreshed on each resume because NFC may have changed while the screen was
        // hidden: alert hidden when enabled, shown when disabled.
        super.onResume();
        ((HomeBinding) getBinding()).layoutAlert.setVisibility(NfcUtils.isNfcEnabled(this, false, null) ? View.GONE : View.VISIBLE);
    }

    // Shows the NFC alert whenever the adapter gets switched off
    private final BroadcastReceiver nfcBroadcastReceiver = new BroadcastReceiver() {
        // Recomputes from the current NFC state on every broadcast, so turning the adapter back on
        // also hides the alert.
        @Override
        public void onReceive(Context context, Intent intent) {
            Checks.checkNotNullParameter(context, "context");
            Checks.checkNotNullParameter(intent, "intent");
            ((HomeBinding) HomeActivity.this.getBinding()).layoutAlert.setVisibility(NfcUtils.isNfcEnabled(HomeActivity.this, false, null) ? View.GONE : View.VISIBLE);
        }
    };
}
