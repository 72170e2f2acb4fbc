/*
 * Lets the operator refund a transaction passed in as a LorvoRoPrintResult. The amount field is
 * filtered by a DecimalInputFilter built with the original amount and a RefundDialogListener.
 * Submit sends a REFUND request with the original txnrrn and the entered amount. A reply whose
 * status is "success" shows a success dialog handled by another RefundDialogListener.
 */
package com.obbevel.lorvoro;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.PaymentBaseActivity;
import app.lorvoro.ui.RefundDialogListener;

import api.ApiClient;
import api.Endpoint;

import java.util.Map;

import app.binding.AmountInputBinding;

import app.lorvoro.model.LorvoRoPrintResult;

import requests.RefundRequest;

import app.response.StatusResponse;

import lorvoro.ui.DebouncedClickListener;
import lorvoro.ui.DecimalInputFilter;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.LorvoRoDialog;

public class LorvoRoRefundActivity extends PaymentBaseActivity {

    public AmountInputBinding binding;

    @Override
    public void onPaymentFailed(int requestId, int errorCode, Map<String, String> headers, String rawBody) {
        super.onPaymentFailed(requestId, errorCode, headers, rawBody);
        if (ApiClient.isSuccess(Endpoint.REFUND, requestId, errorCode)) {
            StatusResponse response = ApiClient.fromJson(rawBody, StatusResponse.class);
            // Only a "success" status gets a dialog; any other status gets nothing further from
            // this method.
            if (response.status.equalsIgnoreCase("success")) {
                dialogManager.getLorvoroDialog().present(this, 0, LorvoRoDialog.DIALOG_SUCCESS, getString(AppStrings.text_success), getString(AppStrings.refund_success), new RefundDialogListener(this, 0));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_refund);
        fixSinhalaLayout();
        binding.appbar.title.setText(getResources().getString(AppStrings.text_refund));
        LorvoRoPrintResult lorvoroTransaction = IntentFactory.extractObject(LorvoRoPrintResult.class, getIntent());

        // The original transaction amount is displayed for reference, while the refund amount is
        // typed separately.
        binding.txtAmount.setText(decimalFormat.format(lorvoroTransaction.amount));
        binding.txtRefundInfo.setText(Html.fromHtml(getString(AppStrings.refund_textview)));

        // The two RefundDialogListener instances differ only in their second argument: 1 here for
        // the input filter, 0 for the success dialog.
        binding.edtAmount.setFilters(new InputFilter[]{new DecimalInputFilter(this, 10, 2, lorvoroTransaction.amount, new RefundDialogListener(this, 1))});

        binding.btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                String refundAmount = binding.edtAmount.getText().toString();
                // Empty input and amounts below 1 are refused; the input filter keeps the rest
                // parseable by Double.valueOf.
                if (refundAmount.isEmpty() || Double.valueOf(refundAmount) < 1.0) {
                    dialogManager.getLorvoroDialog().showAlert(binding.alertLayout, getString(AppStrings.minimum_1_lkr), 4000L);
                } else {
                    RefundRequest request = new RefundRequest();
                    // The refund is tied to the original transaction through its txnrrn.
                    request.txnrrn = lorvoroTransaction.txnrrn;
                    request.refund_amount = Double.valueOf(refundAmount);
                    lorvoroPresenter.getConnector().send(Endpoint.REFUND, request);
                }
            }
        });

    }
}
