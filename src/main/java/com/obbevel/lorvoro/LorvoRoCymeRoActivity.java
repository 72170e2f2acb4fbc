/*
 * Collects a sale amount on a digit keypad, or takes it from the QPlusSale passed in, and posts a
 * SALE request whose reply carries a QR code. Typed digits build up in tempAmount, and saleAmount
 * is always that digit string divided by 100. onSale sends the request, and the reply comes back
 * through onPaymentFailed. When ApiClient.isSuccess accepts it, the QR fields are copied into
 * qpSale and LorvoRoQRCodeActivity is opened. Errors, failures and child results finish the screen
 * in two cases: an open PaymentSession without an rrn, where STATUS_FAILED is reported, or ECR
 * mode, where the message is stored on EcrHelper.
 */
package com.obbevel.lorvoro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.PaymentBaseActivity;

import api.ApiClient;
import api.ApiError;
import api.Endpoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import ecr.EcrHelper;

import app.binding.KeypadQrBinding;

import session.PaymentSession;

import model.QPlusSale;

import requests.SaleRequest;

import app.response.QrCodeResponse;

import lorvoro.ui.IntentFactory;
import lorvoro.ui.ViewUtils;

public class LorvoRoCymeRoActivity extends PaymentBaseActivity {

    public KeypadQrBinding binding;
    public QPlusSale qpSale;
    /**
     * tempAmount holds the raw keyed digits and saleAmount is their value divided by 100, so
     * "1250" gives 12.50; the two are always updated together.
     */
    public String tempAmount = "";
    public double saleAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These window flags keep the screen on and let this screen show over the lock screen,
        // turning the display on and dismissing the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_cymero);
        fixSinhalaLayout();
        qpSale = IntentFactory.extractObject(QPlusSale.class, getIntent());
        // When the intent carries no QPlusSale, an empty one is used so that later reads of qpSale
        // fields have an object to work on.
        qpSale = qpSale == null ? new QPlusSale() : qpSale;

        binding.title.setText(AppStrings.text_lorvoro_qr_pmnts);
        binding.txtGenerateQR.setText(AppStrings.text_generate_qr);

        // An incoming amount of at least 1 skips manual entry: the keypad and charge area are
        // hidden and the sale is sent straight away.
        if (qpSale.amount != null && qpSale.amount >= 1.0) {
            // isECR is set only when EcrHelper does not already report ECR mode, so
            // onActivityResult finishes this screen in either case.
            if (!EcrHelper.isEcr()) isECR = true;
            saleAmount = qpSale.amount;
            binding.txtAmount.setText(decimalFormat.format(saleAmount));
            binding.keypad.setVisibility(View.INVISIBLE);
            binding.rlCharge.setVisibility(View.INVISIBLE);
            // The view argument is not used by onSale, so null is passed for this automatic start.
            onSale(null);
        }
    }

    public void onKey(View view) {
        // The pressed key's digit is read from the first child TextView of the tapped
        // RelativeLayout, so each keypad button must have that shape.
        String key = ((TextView) ((RelativeLayout) view).getChildAt(0)).getText().toString();
        // The new amount is checked before the digit is kept: tempAmount "12" plus key "5" gives
        // 125 / 100 = 1.25, and a digit that would pass MAX_AMOUNT is dropped and an error is
        // shown.
        double amount = Long.parseLong(tempAmount + key) / 100.0;
        if (amount > PaymentBaseActivity.MAX_AMOUNT) {
            dialogManager.getLorvoroDialog().showError(this, getString(AppStrings.max_amount_reached, decimalFormat.format(MAX_AMOUNT) + " LKR"));
            return;
        }
        tempAmount += key;
        saleAmount = amount;
        binding.txtAmount.setText(decimalFormat.format(saleAmount));
    }

    public void onSale(View view) {
        // Amounts below 1.0, including the untouched value 0, are refused before any request is
        // built.
        if (saleAmount < 1.0) {
            dialogManager.getLorvoroDialog().showError(this, getString(AppStrings.minimum_1_lkr));
            return;
        }

        qpSale.amount = saleAmount;
        // The replace calls force the AM/PM marker to upper case whatever case the formatter
        // produces.
        qpSale.clientTime = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US).format(new Date()).replace("am", "AM").replace("pm", "PM");
        SaleRequest saleRequest = new SaleRequest();
        saleRequest.amount = qpSale.amount;
        saleRequest.client_time = qpSale.clientTime;
        // Empty mobile and bill numbers are sent as null instead of empty strings.
        saleRequest.mobileno = ViewUtils.isNotEmpty(qpSale.mobileNo) ? qpSale.mobileNo : null;
        saleRequest.billno = ViewUtils.isNotEmpty(qpSale.billNo) ? qpSale.billNo : null;
        // The reply is not returned here; it arrives later through onPaymentFailed or onError.
        lorvoroPresenter.getConnector().send(Endpoint.SALE, saleRequest);
    }

    public void onBackSpacePressed(View view) {
        // Backspace on an empty entry does nothing. With one digit left, the entry resets to 0, so
        // "125" becomes "12" (0.12) and then "1" (0.01) before it clears.
        if (tempAmount.length() > 0) {
            if (tempAmount.length() == 1) {
                tempAmount = "";
                saleAmount = 0;
            } else {
                tempAmount = tempAmount.substring(0, tempAmount.length() - 1);
                // The remaining digits are read with Long.parseLong, as onKey reads them.
                saleAmount = Long.parseLong(tempAmount) / 100.0;
            }
            binding.txtAmount.setText(decimalFormat.format(saleAmount));
        }
    }

    @Override
    public void onPaymentFailed(int requestId, int errorCode, Map<String, String> headers, String rawBody) {
        super.onPaymentFailed(requestId, errorCode, headers, rawBody);
        // A successful SALE reply also arrives through onPaymentFailed, and this branch handles
        // it.
        if (ApiClient.isSuccess(Endpoint.SALE, requestId, errorCode)) {
            QrCodeResponse qrCode = ApiClient.fromJson(rawBody, QrCodeResponse.class);
            qpSale.outTradeNo = qrCode.out_trade_no;
            qpSale.qrCode = qrCode.qrcode;
            qpSale.serverTime = qrCode.serverTime;
            IntentFactory.startActivityWith(this, LorvoRoQRCodeActivity.class, qpSale);
        } else {
            // The screen closes only for an open payment session that has no rrn, or for ECR mode;
            // otherwise the return keeps the user here so they can try again.
            if (PaymentSession.request != null && PaymentSession.response != null && PaymentSession.response.rrn == null) {
                PaymentSession.finishWithStatus(this, "STATUS_FAILED", ApiError.create(this, errorCode, headers).message, true);
            } else if (EcrHelper.isEcr()) {
                EcrHelper.getInstance().message = ApiError.create(this, errorCode, headers).message;
            } else
                return;
            finish();
        }
    }

    @Override
    public void onError(int requestId, Exception e) {
        super.onError(requestId, e);
        // Exceptions follow the same three-way rule as failed replies, with the message taken from
        // the exception.
        if (PaymentSession.request != null && PaymentSession.response != null && PaymentSession.response.rrn == null) {
            PaymentSession.finishWithStatus(this, "STATUS_FAILED", ApiClient.errorMessage(this, e), true);
        } else if (EcrHelper.isEcr()) {
            EcrHelper.getInstance().message = ApiClient.errorMessage(this, e);
        } else
            return;

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a child screen, whatever its resultCode, reports an open session without
        // an rrn as "Transaction canceled" and closes it; in ECR mode this screen just finishes.
        if (PaymentSession.request != null && PaymentSession.response != null && PaymentSession.response.rrn == null) {
            PaymentSession.finishWithStatus(this, "STATUS_FAILED", "Transaction canceled", true);
            finish();
        } else if (isECR || EcrHelper.isEcr()) finish();
    }
}
