package com.obbevel.lorvoro;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.LorvoRoPaymentStatusBinding;
import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.DrawableRes;
import app.lorvoro.ui.PrinterActivity;

import model.QPlusSale;

import session.PaymentSession;

import lorvoro.ui.DebouncedClickListener;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.PaymentConstants;
import lorvoro.ui.ViewUtils;

/**
 * The end of a QR sale: what the wallet last said about it (paid, failed or still pending), with its
 * bill or mobile number or else its trade id, and the receipt print for a paid sale. Leaving it goes
 * back home.
 */
public class LorvoRoPaymentStatusActivity extends PrinterActivity {

    public LorvoRoPaymentStatusBinding binding;
    public QPlusSale qpSale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_payment_status);
        fixSinhalaLayout();
        // The intent must carry a QPlusSale; its fields are read below without a null check.
        qpSale = IntentFactory.extractObject(QPlusSale.class, getIntent());
        binding.appbar.title.setText(getString(AppStrings.text_lorvoro_qr_pmnts));

        // "success" in any case means paid; a status containing "fail", such as "FAILED", means
        // failed; anything else, null included, reads as pending.
        boolean paid = "success".equalsIgnoreCase(qpSale.status);
        boolean failed = !paid && qpSale.status != null && qpSale.status.toLowerCase().contains("fail");
        binding.imgStatus.setImageResource(paid ? DrawableRes.lorvoro_ic_success : DrawableRes.lorvoro_ic_failed);
        binding.txtMainTitle.setText(paid ? AppStrings.payment_successful : failed ? AppStrings.payment_failed : AppStrings.payment_pending);
        binding.txtMainInfo.setText(qpSale.serverTime);
        // The amount shows with decimalFormat and a fixed " LKR" suffix.
        binding.txtAmount.setText(decimalFormat.format(qpSale.amount) + " LKR");
        binding.txtStatusMessage.setText(qpSale.txnRrn);
        // The reference row only shows when the wallet returned one.
        binding.txtStatusMessage.setVisibility(ViewUtils.isNotEmpty(qpSale.txnRrn) ? View.VISIBLE : View.GONE);

        binding.txtBillNo.setText(qpSale.billNo);
        binding.txtMobileNo.setText(qpSale.mobileNo);
        binding.txtxTradeId.setText(qpSale.outTradeNo);
        binding.layoutBillNo.setVisibility(ViewUtils.isNotEmpty(qpSale.billNo) ? View.VISIBLE : View.GONE);
        binding.layoutMobileNo.setVisibility(ViewUtils.isNotEmpty(qpSale.mobileNo) ? View.VISIBLE : View.GONE);
        // The trade id shows only as a fallback: with no bill and no mobile number, but a trade id
        // present.
        binding.layoutTradeId.setVisibility(ViewUtils.isEmpty(qpSale.billNo) && ViewUtils.isEmpty(qpSale.mobileNo) && ViewUtils.isNotEmpty(qpSale.outTradeNo) ? View.VISIBLE : View.GONE);

        // A sale another app asked for now has its reference, so returning is no longer a cancel.
        if (paid && PaymentSession.response != null) {
            PaymentSession.response.rrn = qpSale.txnRrn;
        }

        // Printing is offered only for a paid sale, and only when printing is enabled.
        binding.btnPrint.setVisibility(paid && PaymentConstants.isPrintEnabled(this) ? View.VISIBLE : View.GONE);
        binding.btnPrint.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                broadcastMessage(qpSale);
            }
        });
        binding.appbar.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateHome(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does what the app bar's left button does.
        navigateHome(null);
    }
}
