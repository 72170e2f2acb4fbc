/*
 * Settlement screen. onCreate binds SettlementViewModel and CurrencyFormatter into the layout and
 * launches FetchSettlement in the view model's coroutine scope. The listener for that call hides
 * the progress indicator on completion and filters failures. The settle button is wired to
 * ClickHandler. onResponse handles two response types: a SettlementList becomes the view model's
 * summary, and a SettlementResponse shows a success dialog with the sales count and amount.
 */
package com.obbevel.taponphone.ui.settlement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;

import payment.response.SettlementList;
import payment.response.SettlementResponse;

import app.callbacks.ClickHandler;

import com.obbevel.taponphone.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.CurrencyFormatter;

import app.databinding.SettlementBinding;

import app.dialog.DialogManager;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import app.download.ForwardingApiListener;

import bluetooth.printer.DevicePreferences;

import settlement.BaseSettlementActivity;

import app.support.CodedException;

import checks.Checks;

import androidx.lifecycle.ViewModelKt;

public final class SettlementActivity extends BaseSettlementActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * ViewModelLazy gets SettlementViewModel from this activity's store with the default factory
     * on first access and caches it.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettlementViewModel.class), new SettlementStoreProvider(this), new SettlementFactoryProvider(this));

    private final int layoutId;
    private final Lazy bluetoothPrinter = DevicePreferences.bluetoothPrinter(this);

    public SettlementActivity() {
        super();
        this.layoutId = R.layout.activity_settlement;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public SettlementViewModel getViewModel() {
        return (SettlementViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SettlementBinding) getBinding()).setViewmodel(getViewModel());
        ((SettlementBinding) getBinding()).setConsts(CurrencyFormatter.INSTANCE);
        ImageView buttonBack = ((SettlementBinding) getBinding()).buttonBack;
        Checks.checkNotNullExpressionValue(buttonBack, "binding.buttonBack");
        bindBackButton(buttonBack);
        SettlementViewModel viewModel = getViewModel();
        // Listener handed to FetchSettlement, built on ForwardingApiListener with this activity.
        // Only the three methods below are overridden; all other behaviour comes from
        // ForwardingApiListener.
        ForwardingApiListener apiListener = new ForwardingApiListener(this) {
            @Override
            public void onCancel(Object request) {
                Checks.checkNotNullParameter(request, "request");
                ((SettlementBinding) SettlementActivity.this.getBinding()).progressCircular.setVisibility(View.VISIBLE);
            }

            // The spinner is hidden whatever the exception argument holds.
            @Override
            public void onComplete(Object request, Object response, CodedException exception) {
                Checks.checkNotNullParameter(request, "request");
                ((SettlementBinding) SettlementActivity.this.getBinding()).progressCircular.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Object request, CodedException exception) {
                Checks.checkNotNullParameter(request, "request");
                // error 30001 is not reported to the user
                if (exception.getCode() != 30001) {
                    // Any other code falls back to ForwardingApiListener's own failure handling.
                    super.onFailure(request, exception);
                }
            }
        };
        // These checks throw before anything is launched if the view model, context or listener is
        // null.
        Objects.requireNonNull(viewModel);
        Checks.checkNotNullParameter(this, "context");
        Checks.checkNotNullParameter(apiListener, "apiListener");
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when the activity is recreated. CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchSettlement(viewModel, this, apiListener, null));
        ((SettlementBinding) getBinding()).buttonSettle.setOnClickListener(new ClickHandler(this));
  }

    @Override
    public void onResponse(Object request, Object response) {
        // Throws on a null request. The base class sees every response before the type is checked.
        Checks.checkNotNullParameter(request, "request");
        super.onResponse(request, response);
        // updateResponse replaces the summary, and the layout observes that through the bound view
        // model.
        if (response instanceof SettlementList) {
            getViewModel().updateResponse((SettlementList) response);
        } else if (response instanceof SettlementResponse) {
            DialogManager appDialog = getAppDialog();
            DialogManager.DialogType dialogType = DialogManager.DialogType.SUCCESS;
            String title = getString(R.string.success);
            Checks.checkNotNullExpressionValue(title, "getString(R.string.success)");
            // Example: with totalSales 4, the first argument is "4". If the formatter returns
            // "1,500.00", the second argument is "1,500.00 LKR".
            String message = getString(R.string.settlement_completed, new Object[]{String.valueOf(((SettlementResponse) response).getTotalSales()), Checks.stringPlus(CurrencyFormatter.INSTANCE.format(((SettlementResponse) response).getTotalSalesAmount()), " LKR")});
            Checks.checkNotNullExpressionValue(message, "getString(R.string.settlement_completed, response.totalSales.toString(), response.totalSalesAmount.toCurrencyFormat() + \" LKR\")");
            appDialog.show(dialogType, 200, title, message, false, null, null, this);
        }
    }
}
