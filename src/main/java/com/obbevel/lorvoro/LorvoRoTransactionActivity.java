/*
 * Shows one transaction's details from a LorvoRoPrintResult, hiding rows whose fields are empty.
 * It also offers refund and reprint buttons. Reprint marks the transaction, calls waitForPrinter
 * from PrinterActivity, and then broadcasts the transaction with the PrinterBroadcast action.
 */
package com.obbevel.lorvoro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.PrinterActivity;
import app.callbacks.ViewClickListener;

import app.binding.RefundDetailBinding;

import app.lorvoro.model.LorvoRoPrintResult;

import lorvoro.ui.DebouncedClickListener;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.PaymentConstants;
import lorvoro.ui.PrinterBroadcast;
import lorvoro.ui.ViewUtils;

public class LorvoRoTransactionActivity extends PrinterActivity {

    public RefundDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_transaction);
        fixSinhalaLayout();
        binding.appbar.title.setText(getString(AppStrings.transaction_details_title));
        final LorvoRoPrintResult lorvoroTransaction = IntentFactory.extractObject(LorvoRoPrintResult.class, getIntent());
        binding.txtAmount.setText(decimalFormat.format(lorvoroTransaction.amount));
        binding.txtRefundAmount.setText(decimalFormat.format(lorvoroTransaction.refund_amount));
        binding.txtStatus.setText(PaymentConstants.getStatusText(this, lorvoroTransaction.status));
        binding.txtTransactionID.setText(lorvoroTransaction.txnrrn);
        binding.txtDate.setText(lorvoroTransaction.serverTime);
        binding.txtRefundDate.setText(lorvoroTransaction.refund_time);

        binding.txtBillNo.setText(lorvoroTransaction.billno);
        binding.txtMobileNo.setText(lorvoroTransaction.mobileno);
        binding.txtTradeId.setText(lorvoroTransaction.out_trade_no);
        // Bill and mobile rows each appear only when their own value is non-empty.
        binding.layoutBillNo.setVisibility(ViewUtils.isNotEmpty(lorvoroTransaction.billno) ? View.VISIBLE : View.GONE);
        binding.layoutMobileNo.setVisibility(ViewUtils.isNotEmpty(lorvoroTransaction.mobileno) ? View.VISIBLE : View.GONE);
        // The trade ID is a fallback: it shows only when both bill and mobile numbers are empty
        // and it is set, so a bill number "B1" hides it even when a trade number exists.
        binding.layoutTradeId.setVisibility(ViewUtils.isEmpty(lorvoroTransaction.billno) && ViewUtils.isEmpty(lorvoroTransaction.mobileno) && ViewUtils.isNotEmpty(lorvoroTransaction.out_trade_no) ? View.VISIBLE : View.GONE);
        binding.txtTransactionID.setVisibility(ViewUtils.isNotEmpty(lorvoroTransaction.txnrrn) ? View.VISIBLE : View.GONE);

        // Refund amount and refund date rows appear only when refund_amount is above 0.
        binding.layoutRefund.setVisibility(lorvoroTransaction.refund_amount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutRefundDate.setVisibility(lorvoroTransaction.refund_amount > 0 ? View.VISIBLE : View.GONE);
        binding.txtStatus.setBackground(PaymentConstants.getStatusBackground(this, lorvoroTransaction.status));

        // Refund is hidden for a sale already refunded and for a row without a category.
        binding.btnRefund.setVisibility(lorvoroTransaction.refund_amount > 0 ? View.GONE : View.VISIBLE);
        // This runs after the refund-amount rule, so a null category hides the button even when
        // refund_amount is 0.
        if (lorvoroTransaction.category == null) binding.btnRefund.setVisibility(View.GONE);
        // Print shows only when printing is enabled and the status equals STATUS_SUCCESS; either
        // condition failing hides it.
        binding.btnPrint.setVisibility(!PaymentConstants.isPrintEnabled(this) || lorvoroTransaction.status != PaymentConstants.STATUS_SUCCESS ? View.GONE : View.VISIBLE);
        binding.btnRefund.setOnClickListener(new ViewClickListener(this, lorvoroTransaction));
        binding.btnPrint.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The flag is set on the shared transaction object before it is put into the
                // broadcast, and it stays true for later taps.
                lorvoroTransaction.isReprint = true;
                // waitForPrinter is called before the broadcast is sent.
                waitForPrinter();
                // The broadcast is sent through the application context with the transaction as
                // the message extra.
                Context context = getApplicationContext();
                Intent intent = new Intent(PrinterBroadcast.ACTION_MESSAGE_RECEIVED);
                intent.putExtra(PrinterBroadcast.INTENT_MESSAGE_DATA, lorvoroTransaction);
                context.sendBroadcast(intent);
            }
        });
    }
}
