/*
 * Collects a customer signature for one transaction and sends that transaction onward once a
 * SignatureResponse arrives. onCreate binds the view model, copies any Transaction from the intent
 * into the view model's LiveData, and wires the clear, draw and save listeners. onResponse reads
 * that same LiveData. It either opens the receipt screen, or shows a success dialog whose
 * confirmation returns the transaction as result data. A transaction must be set before a
 * SignatureResponse comes in, or the requireNonNull calls in onResponse throw.
 */
package com.obbevel.taponphone.ui.signature;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;

import app.databinding.SignatureBinding;
import app.dialog.DialogManager;
import payment.response.SignatureResponse;
import util.CurrencyFormatter;
import java.io.Serializable;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import app.model.Transaction;
import signaturescreen.BaseActivity;
import signaturescreen.ClickListener;
import signaturescreen.TouchListener;
import app.support.AppUtils;

public final class SignatureActivity extends BaseActivity {

  /**
   * ViewModelLazy creates the view model on the first getValue, using this activity's store and
   * default factory, and returns that same instance afterwards.
   */
  private final Lazy viewModelDelegate;

  public SignatureActivity() {
    SignatureFactoryProvider factoryProducer = new SignatureFactoryProvider(this);
    viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SignatureViewModel.class), new SignatureStoreProvider(this), factoryProducer);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_signature;
  }

  @Override
  public SignatureViewModel getViewModel() {
    return (SignatureViewModel) this.viewModelDelegate.getValue();
  }

  @Override
  public void onResponse(Object requestId, Object event) {
    super.onResponse(requestId, event);
    // Only a SignatureResponse triggers the save flow; other results are handled by the base class
    // alone.
    if (event instanceof SignatureResponse) {
      // getTransaction() always returns the one LiveData instance owned by the view model, the
      // same one onCreate filled from the intent.
      MutableLiveData<Transaction> transaction = getViewModel().getTransaction();
      Transaction txd = transaction.getValue();
      if (txd != null) {
        // The flag is set on the object the LiveData holds, so the transaction passed to the next
        // screen carries it. setValue is not called, so LiveData observers are not notified of
        // this change.
        txd.setSigFlag(2);
      }

      if (shouldShowReceipt()) {
        Serializable[] params = new Serializable[1];
        Object value = getViewModel().getTransaction().getValue();
        // If no transaction was delivered, this throws NullPointerException instead of passing
        // null to the receipt screen.
        Objects.requireNonNull(value);
        params[0] = (Serializable) value;
        AppUtils.INSTANCE.startActivityWithData(this, ReceiptActivity.class, CollectionsKt.mutableListOf(params), 0, false, true, true, it -> it);
      } else {
        // Handle navigation since we are not going to show the receipt screen.
        DialogManager dialogManager = getAppDialog();
        DialogManager.DialogType dialogType = DialogManager.DialogType.SUCCESS;
        String string = getString(R.string.success);
        String string2 = getString(R.string.signature_updated);

        // The transaction goes back through finishWithData only when the dialog is confirmed, not
        // when it is shown, so the user sees the success message first.
        dialogManager.show(dialogType, 0, string, string2, false, null, null, new DialogManager.ForwardingInputListener(this) {
            @Override
            public void onConfirmed(int result, String input) {
                super.onConfirmed(result, input);
                SignatureActivity activity = SignatureActivity.this;
                Serializable[] data = new Serializable[1];
                Object value = activity.getViewModel().getTransaction().getValue();
                Objects.requireNonNull(value);
                data[0] = (Serializable) value;
                AppUtils.INSTANCE.finishWithData(activity, data);
            }
        });
      }
    }
  }

  /**
   * Opened from a transaction's details the signed transaction goes back there; after a sale the
   * receipt screen follows.
   */
  private boolean shouldShowReceipt() {
    // getActivityFrom() is compared with TxDetailsActivity's simple class name. Any other value,
    // including null, makes this return true.
    return !TxDetailsActivity.class.getSimpleName().equals(getActivityFrom());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((SignatureBinding) getBinding()).setViewmodel(getViewModel());
    ((SignatureBinding) getBinding()).setConsts(CurrencyFormatter.INSTANCE);

    // get data
    AppUtils.INSTANCE.forEachAppData(this, getIntent(), new Function1<Object, Unit>() {
      @Override
      public Unit invoke(Object appData) {
        // Items of other types are skipped. If several Transactions are passed, each one
        // overwrites the previous value, so the last one is kept.
        if (appData instanceof Transaction) {
          getViewModel().getTransaction().setValue((Transaction) appData);
        }
        return Unit.INSTANCE;
      }
    });

    ((SignatureBinding) getBinding()).buttonClear.setOnClickListener(new ClickListener(this, 0));
    ((SignatureBinding) getBinding()).drawingArea.setOnTouchListener(new TouchListener(this));
    ((SignatureBinding) getBinding()).buttonSave.setOnClickListener(new ClickListener(this, 1));
  }
}
