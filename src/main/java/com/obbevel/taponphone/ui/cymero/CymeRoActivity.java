package com.obbevel.taponphone.ui.cymero;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import com.obbevel.taponphone.ui.signature.SignatureActivity;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import apk.install.TapProvider;
import app.cymero.ButtonClickListener;
import app.cymero.CymeRoBaseActivity;
import app.cymero.LongClickListener;
import app.cymero.ProviderDownloadDialog;
import app.databinding.CymeRoBinding;
import app.databinding.WlCredentialsBinding;
import app.dialog.DialogManager;
import app.model.Transaction;
import app.model.User;
import app.model.UserPreference;
import app.model.UserProfile;
import app.network3.ApiTask;
import app.payment.request.InitTxRequest;
import app.payment.request.TapStatusRequest;
import app.payment.request.ValueRequest;
import app.support.AppUtils;
import util.CurrencyFormatter;
import kotlin.Unit;
import payment.response.InitTxResponse;
import payment.response.ServerTsResponse;
import payment.response.TapResponse;
import payment.result.PaymentSession;
import session.SessionTracker;

/**
 * Sales pad: the amount is typed in cents. Charge asks the backend for its time (ServerTs), opens
 * the transaction (InitTx) and hands its init token to the tap-provider app; when the provider
 * returns, the backend is asked for the outcome (TapStatus) until it has one. An approved sale goes
 * on to the signature or receipt screen, or back to the app that asked for the payment.
 */
public final class CymeRoActivity extends CymeRoBaseActivity<CymeRoBinding, CymeRoViewModel>
        implements DialogManager.DialogInputListener, TapProvider.Listener {
    /** TapStatus status while the provider has not reported the tap yet, and when approved. */
    public static final int TAP_PENDING = 0;
    /**
     * 15 polls spaced 2 s apart: after the first status check, up to 14 repeats, about 28 s of
     * waiting plus response times.
     */
    public static final int TAP_APPROVED = 1;
    private static final long POLL_DELAY_MS = 2000L;
    private static final int MAX_POLLS = 15;

    @Inject
    public TapProvider tapProvider;
    @Inject
    public ApiTask apiTask;

    private CymeRoViewModel viewModel;
    private WlCredentialsBinding messageOverlay;
    private String initToken;
    private int polls;
    /**
     * Runs repeat polls on the main thread; onDestroy drops any still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_pad;
    }

    public CymeRoViewModel getViewModel() {
        // Created on first use and kept for this activity.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(CymeRoViewModel.class);
        }
        return viewModel;
    }

    public final TapProvider getTapProvider() {
        return tapProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CymeRoBinding binding = getBinding();
        binding.setViewmodel(getViewModel());
        bindBackButton(binding.buttonBack);
        // Registers the provider's launcher now, before the activity starts.
        tapProvider.attach(this, this, null);

        // Home hands over the transaction (order tracking or an amount asked by another app).
        List<Transaction> given = new ArrayList<>();
        // Only the first Transaction in the data is used; with none, a new empty Transaction
        // starts the pad.
        AppUtils.INSTANCE.forEachAppData(this, getIntent(), it -> {
            if (it instanceof Transaction) given.add((Transaction) it);
            return Unit.INSTANCE;
        });
        Transaction transaction = given.isEmpty() ? new Transaction() : given.get(0);
        getViewModel().getTransaction().setValue(transaction);
        Double amount = transaction.getAmount();
        // A transaction without an amount shows 0.
        binding.textAmount.setText(CurrencyFormatter.INSTANCE.format(amount == null ? 0.0d : amount));

        View[] digits = {binding.layoutKey0, binding.layoutKey1, binding.layoutKey2, binding.layoutKey3,
                binding.layoutKey4, binding.layoutKey5, binding.layoutKey6, binding.layoutKey7,
                binding.layoutKey8, binding.layoutKey9};
        // Each key's index is the digit it types, so the array must keep key order 0 to 9.
        for (int i = 0; i < digits.length; i++) {
            String key = String.valueOf(i);
            digits[i].setOnClickListener(v -> onKey(key));
        }
        binding.layoutKey00.setOnClickListener(v -> onKey("00"));
        binding.layoutKeyBack.setOnClickListener(new ButtonClickListener(this, 0));
        binding.layoutKeyBack.setOnLongClickListener(new LongClickListener(this));
        binding.buttonHelp.setOnClickListener(new ButtonClickListener(this, 1));
        binding.layoutOrderTracking.setOnClickListener(new ButtonClickListener(this, 2));
        binding.layoutSale.setOnClickListener(v -> charge());
    }

    @Override
    public void onDestroy() {
        // Drops queued status polls so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Appends typed digits to the amount in cents, up to the profile's maximum amount. */
    private void onKey(String key) {
        // Formatting is stripped and the key appended, then the digits are read as cents: "12.34"
        // and key "5" give 12345, shown as 123.45.
        String digits = getBinding().textAmount.getText().toString().replaceAll("[^0-9]", "") + key;
        double value = Long.parseLong(digits) / 100.0d;
        UserProfile profile = firstProfile();
        // No user, or a maximum of 0 or less, means no limit; a key that would pass the maximum is
        // dropped and the amount stays.
        if (profile != null && profile.getMaxAmount() > 0 && value > profile.getMaxAmount()) {
            showError(getString(R.string.max_amount_reached, CurrencyFormatter.INSTANCE.format(profile.getMaxAmount())));
            return;
        }
        getBinding().textAmount.setText(CurrencyFormatter.INSTANCE.format(value));
    }

    private void showError(String message) {
        getAppDialog().show(DialogManager.DialogType.ERROR, 0, getString(R.string.error), message, true, null, null, this);
    }

    private double enteredAmount() {
        // Same reading as onKey: the shown digits as cents.
        return Long.parseLong(getBinding().textAmount.getText().toString().replaceAll("[^0-9]", "")) / 100.0d;
    }

    private static UserProfile firstProfile() {
        User user = SessionTracker.INSTANCE.getUser();
        return user == null ? null : user.getFirstProfile();
    }

    /** Charge: checks the amount and the provider app, then starts with the server time. */
    private void charge() {
        // As on the wallet pad, 1.00 is the smallest sale.
        if (enteredAmount() < 1.0d) {
            showError(getString(R.string.minimum_1_lkr));
            return;
        }
        // The callback given to the check does nothing.
        if (!tapProvider.getApkProvider().isTapProviderInstalled(e -> Unit.INSTANCE)) {
            UserPreference preference = getViewModel().getUserPreference().getValue();
            // With no user preference, the dialog gets a null provider file.
            String providerFile = preference == null ? null : preference.getServerConfigs().getCpoc();
            // The dialog's one button (cancel) downloads and installs the provider.
            getAppDialog().show(DialogManager.DialogType.ERROR, 0, getString(R.string.error),
                    getString(R.string.tap_provider_missing), false, null, null,
                    new ProviderDownloadDialog(this, providerFile));
            return;
        }
        // First step of the chain; onResponse carries on from ServerTs to InitTx to the provider.
        getViewModel().serverTime(this, new ValueRequest(), this);
    }

    @Override
    public void onResponse(Object request, Object response) {
        super.onResponse(request, response);
        if (response instanceof ServerTsResponse) {
            UserProfile profile = firstProfile();
            Transaction transaction = getViewModel().getTransaction().getValue();
            // nextInt(Integer.MAX_VALUE) gives 0 to MAX_VALUE - 1, never negative. With no profile
            // the id is sent as "".
            InitTxRequest initTx = new InitTxRequest(enteredAmount(), CurrencyFormatter.INSTANCE.getCurrentTimestamp(),
                    serverTs(((ServerTsResponse) response).getCurrentTime()), new SecureRandom().nextInt(Integer.MAX_VALUE),
                    transaction == null ? null : transaction.getMerchantInvoiceId(), profile == null ? "" : profile.getId());
            getViewModel().initTx(this, initTx, this);
        } else if (response instanceof InitTxResponse) {
            // Kept for the status checks after the provider returns.
            initToken = ((InitTxResponse) response).getInitToken();
            tapProvider.startTap(initToken, enteredAmount());
        } else if (response instanceof TapResponse) {
            onTapStatus((TapResponse) response);
        }
    }

    /** The server time (epoch milliseconds, or "yyyy-MM-dd HH:mm:ss") as InitTx's token. */
    private static long serverTs(String currentTime) {
        // All digits means epoch milliseconds already; the pattern form is read in the device's
        // default time zone.
        if (currentTime.matches("[0-9]+")) return Long.parseLong(currentTime);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(currentTime).getTime();
        } catch (ParseException e) {
            // Text in neither form fails the charge with this exception; it is not caught here.
            throw new IllegalArgumentException("server time " + currentTime, e);
        }
    }

    /** The provider app returned: the outcome is asked of the backend. */
    @Override
    public void onResult(TapProvider.Action action, Object data) {
        // Other actions, or a result with no token (already settled), start no polling.
        if (action == TapProvider.Action.RESULT && initToken != null) {
            // Each provider result gets a fresh round of polls.
            polls = 0;
            getViewModel().tapStatus(this, new TapStatusRequest(initToken), this);
        }
    }

    private void onTapStatus(TapResponse response) {
        Gson gson = new Gson();
        // The response's keys (txId, ch, cc, tx_time, status...) are the transaction's alternates.
        Transaction result = gson.fromJson(gson.toJson(response), Transaction.class);
        // A null status is not pending, so it ends polling and counts as not approved.
        Integer status = result.getTransactionStatus();
        // The provider reports the tap before it returns; a sale still pending is asked again for a
        // while (about 30 s), then given up.
        if (status != null && status == TAP_PENDING && ++polls < MAX_POLLS) {
            handler.postDelayed(() -> getViewModel().tapStatus(this, new TapStatusRequest(initToken), this), POLL_DELAY_MS);
            return;
        }
        // Cleared once an outcome or a timeout is reached, so a late provider result starts no new
        // polling.
        initToken = null;
        if (status != null && status == TAP_PENDING) {
            // When no other app is waiting for the result, the timeout is shown here instead.
            if (!PaymentSession.Companion.finishWithResult(this, PaymentSession.PaymentStatus.FAILED)) {
                showError(getString(R.string.server_timeout));
            }
            return;
        }
        Transaction transaction = getViewModel().getTransaction().getValue();
        // The result replaces the held transaction, so the invoice id is carried across to keep
        // it.
        result.setMerchantInvoiceId(transaction == null ? null : transaction.getMerchantInvoiceId());
        getViewModel().getTransaction().setValue(result);
        boolean approved = status != null && status == TAP_APPROVED;
        // A payment another app asked for returns to it as approved or failed, skipping signature
        // and receipt.
        if (PaymentSession.getInstance() != null) {
            PaymentSession.Companion.finishWithResult(this, approved ? PaymentSession.PaymentStatus.SUCCESS : PaymentSession.PaymentStatus.FAILED);
            return;
        }
        if (!approved) {
            showError(getString(R.string.transaction_declined));
            return;
        }
        // Card verification other than CVM 3 and 6 needs the cardholder's signature first.
        List<Serializable> data = new ArrayList<>();
        data.add(result);
        AppUtils.INSTANCE.startActivityWithData(this, AppUtils.INSTANCE.isAllowedStatus(result) ? SignatureActivity.class : ReceiptActivity.class,
                data, 0, false, true, true, intent -> intent);
    }

    @Override
    public void onBackPressed() {
        // A payment asked by another app goes back to it as cancelled.
        if (!PaymentSession.Companion.finishWithResult(this, PaymentSession.PaymentStatus.CANCELLED)) {
            super.onBackPressed();
        }
    }

    /** Shows the web-login credentials (WL MID and PIN) over the pad. */
    public static final void showMessageOverlay(CymeRoActivity activity, View view) {
        // A second call while the overlay shows does nothing.
        if (activity.messageOverlay != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Not attached on inflate; it is added to content below and removed by
        // removeMessageOverlay.
        WlCredentialsBinding overlay = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.message_overlay, content, false);
        overlay.setUser(SessionTracker.INSTANCE.getUser());
        overlay.executePendingBindings();
        overlay.buttonExit.setOnClickListener(new ButtonClickListener(activity, 3));
        overlay.copyWlmid.setOnClickListener(new ButtonClickListener(activity, 4));
        overlay.copyWlpin.setOnClickListener(new ButtonClickListener(activity, 5));
        content.addView(overlay.getRoot());
        activity.messageOverlay = overlay;
    }

    public static final void removeMessageOverlay(CymeRoActivity activity, View view) {
        // Does nothing when no overlay is shown.
        if (activity.messageOverlay == null) return;
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(activity.messageOverlay.getRoot());
        activity.messageOverlay = null;
    }

    public static final void copyWlmidToClipboard(CymeRoActivity activity, View view) {
        User user = SessionTracker.INSTANCE.getUser();
        // With no user or no value, nothing is copied and no toast shows.
        if (user == null || user.getWlMid() == null) return;
        AppUtils.INSTANCE.copyToClipboard(activity, user.getWlMid());
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    public static final void copyWlpinToClipboard(CymeRoActivity activity, View view) {
        User user = SessionTracker.INSTANCE.getUser();
        if (user == null || user.getWlOperatorPin() == null) return;
        AppUtils.INSTANCE.copyToClipboard(activity, user.getWlOperatorPin());
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
