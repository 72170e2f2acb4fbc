/*
 * Shows one transaction and lets the user sign it, open its receipt or void it. The transaction
 * comes in through the launching intent and lives in TxDetailsViewModel's LiveData, which each
 * launch and exit reads back. Signing opens SignatureActivity under request code 8000, and a
 * signed transaction returned from it is posted and marks the screen modified, so back hands it to
 * the caller. A VoidResponse updates the transaction and opens ReceiptActivity under code 4000;
 * when that returns, the screen finishes with the voided transaction.
 */
package com.obbevel.taponphone.ui.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.collections.CollectionsKt;

import checks.Checks;

import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import com.obbevel.taponphone.ui.signature.SignatureActivity;

import app.databinding.TxDetailsBinding;

import util.CurrencyFormatter;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.model.Transaction;

import payment.response.VoidResponse;

import app.support.AppUtils;

import app.txdetails.TxDetailsBaseActivity;
import app.txdetails.TxDetailsClickListener;

public final class TxDetailsActivity extends TxDetailsBaseActivity {
    /**
     * Set only by a signed transaction coming back; when true, back finishes with the transaction
     * instead of the plain back behaviour.
     */
    private boolean isTransactionModified;
    /**
     * Created on first getValue from the store and factory providers, so the view model is scoped
     * to this activity's ViewModelStore.
     */
    private final Lazy viewModelDelegate;
    private final int layoutId = com.obbevel.taponphone.R.layout.activity_tx_details;
    /**
     * The two request codes only need to differ so onActivityResult can tell the receipt's return
     * from the signature's.
     */
    private final int voidReceiptRequestCode = 4000;
    private final int signatureRequestCode = 8000;


    public TxDetailsActivity() {
        super();
        TxDetailsFactoryProvider factoryProducer = new TxDetailsFactoryProvider(this);
        TxDetailsStoreProvider storeProducer = new TxDetailsStoreProvider(this);
        this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TxDetailsViewModel.class), storeProducer, factoryProducer);
    }

    /**
     * Static entry for the sign button's listener; it sends the current transaction as the single
     * extra and waits for a result under signatureRequestCode.
     */
    public static final void onSignClicked(TxDetailsActivity txDetailsActivity, View view) {
        Checks.checkNotNullParameter(txDetailsActivity, "this$0");

        Serializable[] serializableArr = new Serializable[1];
        Transaction value = txDetailsActivity.getViewModel().getTransaction().getValue();
        // A transaction must already have been posted from the intent before signing.
        Checks.checkNotNull(value);
        serializableArr[0] = value;
        AppUtils.INSTANCE.startActivityWithData(txDetailsActivity, SignatureActivity.class,
                CollectionsKt.mutableListOf(serializableArr), txDetailsActivity.signatureRequestCode,
                false, false, false, it -> it);
    }

    /**
     * Static setter so the nested result handler can raise the flag.
     */
    public static final void setTransactionModified(TxDetailsActivity txDetailsActivity,
                                                    boolean modified) {
        txDetailsActivity.isTransactionModified = modified;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onActivityResult(int requestCode, ActivityResult result) {
        // Super runs first for its own handling; then the follow-up is picked by request code, and
        // other codes do nothing further here.
        super.onActivityResult(requestCode, result);

        if (requestCode == this.voidReceiptRequestCode) {
            Serializable[] serializableArr = new Serializable[1];
            Transaction value = getViewModel().getTransaction().getValue();
            Checks.checkNotNull(value);
            serializableArr[0] = value;
            // Returning from the void receipt ends this screen and gives the caller the
            // transaction already updated by onResponse.
            AppUtils.INSTANCE.finishWithData(this, serializableArr);
        } else if (requestCode == this.signatureRequestCode) {
            // The signature result is handed to SignatureResultHandler, which only acts on a
            // Transaction.
            AppUtils.INSTANCE.handleActivityResult(this, result, new SignatureResultHandler());
        }
    }

    @Override
    public TxDetailsViewModel getViewModel() {
        return (TxDetailsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onResponse(Object request, Object response) {
        Checks.checkNotNullParameter(request, "request");
        super.onResponse(request, response);

        // Only a VoidResponse counts here. It sets status 11 and the void time before the
        // receipt opens, so the receipt gets the updated transaction.
        if (response instanceof VoidResponse) {
            getViewModel().updateTransaction(11, (VoidResponse) response);

            Serializable[] serializableArr = new Serializable[1];
            Transaction value = getViewModel().getTransaction().getValue();
            Checks.checkNotNull(value);
            serializableArr[0] = value;
            // Opened under voidReceiptRequestCode so its return finishes this screen.
            AppUtils.INSTANCE.startActivityWithData(this, ReceiptActivity.class,
                    CollectionsKt.mutableListOf(serializableArr), this.voidReceiptRequestCode,
                    false, false, false, it -> it);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a signature, back behaves as usual and the caller gets no data.
        if (this.isTransactionModified) {
            Serializable[] serializableArr = new Serializable[1];
            Transaction value = getViewModel().getTransaction().getValue();
            Checks.checkNotNull(value);
            serializableArr[0] = value;
            AppUtils.INSTANCE.finishWithData(this, serializableArr);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ((TxDetailsBinding) getBinding()).setViewmodel(getViewModel());
        ((TxDetailsBinding) getBinding()).setConsts(CurrencyFormatter.INSTANCE);
        ImageView imageView = ((TxDetailsBinding) getBinding()).buttonBack;
        Checks.checkNotNullExpressionValue(imageView, "binding.buttonBack");
        bindBackButton(imageView);

        // Each piece of intent data is passed to AppDataHandler, which posts any Transaction into
        // the view model.
        AppUtils.INSTANCE.forEachAppData(this, getIntent(), new AppDataHandler());

        ((TxDetailsBinding) getBinding()).buttonSign.setOnClickListener(
                new TxDetailsClickListener(this, 0));
        ((TxDetailsBinding) getBinding()).buttonReceipt.setOnClickListener(
                new TxDetailsClickListener(this, 1));
        ((TxDetailsBinding) getBinding()).buttonVoid.setOnClickListener(
                new TxDetailsClickListener(this, 2));
    }

    /**
     * Keeps only Transaction values from the intent; posting is asynchronous, so getValue sees the
     * transaction once the main thread has run it.
     */
    private final class AppDataHandler extends Lambda implements Function1 {

        AppDataHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Checks.checkNotNullParameter(obj, "it");

            if (obj instanceof Transaction) {
                ((MutableLiveData) getViewModel().getTransaction()).postValue(obj);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the value returned by SignatureActivity; anything other than a Transaction is
     * ignored and leaves the flag unchanged.
     */
    private final class SignatureResultHandler extends Lambda implements Function1 {

        SignatureResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Checks.checkNotNullParameter(obj, "it");

            if (obj instanceof Transaction) {
                // A signed transaction has to be handed back when leaving this screen
                setTransactionModified(TxDetailsActivity.this, true);

                ((MutableLiveData) getViewModel().getTransaction()).postValue(obj);
            }
            return Unit.INSTANCE;
        }
    }
}
