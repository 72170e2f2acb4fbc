/*
 * Displays the QR code for a sale created on the keypad screen and waits for it to be paid. The
 * status is queried each time a MessageBroadcast arrives and, on devices other than WPOS, by a
 * QrTask that onResume schedules after checkingInterval. After waitTimeout a "need more time"
 * dialog is shown. STATUS replies reach onPaymentFailed, which copies the first detail record into
 * qpSale and opens LorvoRoPaymentStatusActivity. Timers are armed in onResume and removed in
 * onStop, while the receiver lives from onCreate to onDestroy.
 */
package com.obbevel.lorvoro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.lorvoro.ui.AppColors;
import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.DrawableRes;
import app.lorvoro.ui.PaymentBaseActivity;
import app.lorvoro.ui.QrTask;
import app.room.DialogAction;

import api.ApiClient;
import api.Endpoint;

import java.util.Map;

import app.binding.QrBaseBinding;

import model.QPlusSale;

import app.response.TransactionDetail;

import lorvoro.ui.IntentFactory;
import lorvoro.ui.MessageBroadcast;
import lorvoro.ui.LorvoRoDialog;
import lorvoro.ui.ViewUtils;

public class LorvoRoQRCodeActivity extends PaymentBaseActivity {

    public QrBaseBinding binding;
    public QPlusSale qpSale;
    /**
     * Any broadcast with the registered action triggers a status query for this sale's outTradeNo;
     * the intent's contents are ignored.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lorvoroPresenter.getConnector().queryStatus(qpSale.outTradeNo);
        }
    };

    /**
     * Milliseconds: 120000 is two minutes before the need-more-time dialog appears.
     */
    public int waitTimeout = 120000;
    public Handler timeoutHandler = new Handler();
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LorvoRoDialog dialog = dialogManager.getLorvoroDialog();
            dialog.showInfo(LorvoRoQRCodeActivity.this, getString(AppStrings.need_more_time), new DialogAction(LorvoRoQRCodeActivity.this, dialog));
        }
    };

    /**
     * Five seconds before the first repeating check; checkingRunnable stays null on WPOS devices,
     * where no repeating check is built.
     */
    public int checkingInterval = 5000;
    public Handler checkingHandler = new Handler();
    public Runnable checkingRunnable;

    /**
     * While this is false on a device other than WPOS, background checks run silently: no progress
     * dialog, no error dialog, and the status screen opens only on success.
     */
    public boolean isManualChecking = false;

    @Override
    public boolean hideLoading(int requestCode) {
        if (!ViewUtils.isWposDevice() && isManualChecking == false)
            return false;

        dialogManager.getProgressDialog().dismiss();
        return true;
    }

    @Override
    public void onRequestStarted(int requestType) {
        if (ViewUtils.isWposDevice() || isManualChecking)
            dialogManager.getProgressDialog().showProgress(this, getString(AppStrings.please_wait));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_qr_code);
        fixSinhalaLayout();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app.
        androidx.core.content.ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(MessageBroadcast.ACTION_MESSAGE_RECEIVED), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        qpSale = IntentFactory.extractObject(QPlusSale.class, getIntent());
        binding.appbar.mainLayout.setBackgroundColor(Color.WHITE);
        binding.appbar.imgLeft.setImageDrawable(getDrawable(DrawableRes.lorvoro_ic_arrow_back_dark));
        binding.appbar.title.setText(getResources().getString(AppStrings.scan_qr));
        binding.appbar.title.setTextColor(getResources().getColor(AppColors.dark_gray_1x));

        // The amount, trade number and server time come from the sale filled in from the SALE
        // reply.
        binding.txtAmount.setText(decimalFormat.format(qpSale.amount));
        binding.txtTransactionID.setText(qpSale.outTradeNo);
        binding.txtTime.setText(qpSale.serverTime);

        // QrTask 0 runs once on the UI thread (it sets a view); QrTask 1 is the repeating check, built only off WPOS
        // devices and scheduled from onResume.
        runOnUiThread(new QrTask(this, 0));
        if (!ViewUtils.isWposDevice()) {
            checkingRunnable = new QrTask(this, 1);
        }

        // Only the card-scheme logo and the payments text stay visible; the bank, payable and main
        // logos are hidden.
        binding.imgLorvoroBankLogo.setVisibility(View.GONE);
        binding.imgLorvoroPayableLogo.setVisibility(View.GONE);
        binding.imgLorvoroVisaMasterLogo.setVisibility(View.VISIBLE);

        binding.imgLorvoroLogo.setVisibility(View.GONE);
        binding.txtLorvoroPmnts.setVisibility(View.VISIBLE);
    }

    public void onStatus(View view) {
        LorvoRoDialog dialog = dialogManager.getLorvoroDialog();
        dialog.showInfo(this, getString(AppStrings.is_scanned), new DialogAction(this, dialog));
    }

    @Override
    public void onPaymentFailed(int requestId, int errorCode, Map<String, String> headers, String rawBody) {
        // The reply's status is always copied, and the first arr entry, when present, replaces the
        // rrn, amount, tip, currency and server time. Off WPOS, a background check opens the
        // status screen only for "success" while a manual check opens it for any status; on WPOS
        // every STATUS reply opens it.
        if (ApiClient.isSuccess(Endpoint.STATUS, requestId, errorCode)) {
            TransactionDetail txnDetail = ApiClient.fromJson(rawBody, TransactionDetail.class);
            this.qpSale.status = txnDetail.status;
            if (txnDetail.arr != null && txnDetail.arr.size() > 0) {
                TransactionDetail data = txnDetail.arr.get(0);
                this.qpSale.txnRrn = data.txnrrn;
                this.qpSale.amount = data.amount;
                this.qpSale.tipAmount = data.tipAmount;
                this.qpSale.currency = data.currency;
                this.qpSale.serverTime = data.serverTime;
            }
            if (!ViewUtils.isWposDevice()) {
                if (isManualChecking || this.qpSale.status.equalsIgnoreCase("success"))
                    IntentFactory.startActivityWith(this, LorvoRoPaymentStatusActivity.class, this.qpSale);
            } else {
                IntentFactory.startActivityWith(this, LorvoRoPaymentStatusActivity.class, this.qpSale);
            }
        }
        // The base handling runs after this screen's own handling here, unlike the other payment
        // screens, which call it first.
        super.onPaymentFailed(requestId, errorCode, headers, rawBody);
    }

    @Override
    public void onError(int requestId, Exception e) {
        // Loading is always hidden, but the error dialog is shown only on WPOS devices or during a
        // manual check.
        hideLoading(requestId);
        if (!ViewUtils.isWposDevice() && isManualChecking == false)
            return;

        dialogManager.getErrorDialog().showError(this, ApiClient.errorMessage(this, e));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!ViewUtils.isWposDevice()) {
            // The guard matches onCreate, where checkingRunnable is built only off WPOS devices.
            checkingHandler.removeCallbacks(checkingRunnable);
        }

        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single pending timeout, and each resume restarts the
        // full two-minute wait.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, waitTimeout);

        if (!ViewUtils.isWposDevice()) {
            // Each resume returns to silent background checking and schedules the next check
            // checkingInterval later.
            isManualChecking = false;
            checkingHandler.removeCallbacks(checkingRunnable);
            checkingHandler.postDelayed(checkingRunnable, checkingInterval);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both timers stop while the screen is not visible, so neither the dialog nor a check
        // fires in the background; onResume re-arms them.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        if (!ViewUtils.isWposDevice()) checkingHandler.removeCallbacks(checkingRunnable);
    }
}
