/*
 * Receipt screen for one transaction. It takes the Transaction out of the launching intent into
 * ReceiptViewModel and then offers four choices: no receipt, email, text message or print. The
 * email and mobile inputs each get a FormValidator, and each validator is handed to the matching
 * send button's ValidationClickListener. Section changes in the view model go to a
 * LiveDataObserver. A ReceiptResponse in onResponse shows a success dialog. The print option stays
 * visible only while the Bluetooth printer has a CONNECTED device.
 */
package com.obbevel.taponphone.ui.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import payment.response.ReceiptResponse;

import app.bluetooth.BluetoothDeviceData;

import app.callbacks.LiveDataObserver;

import com.obbevel.taponphone.R;

import app.di.AppConfig;

import app.databinding.ReceiptBinding;

import app.dialog.DialogManager;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.model.Transaction;

import bluetooth.printer.DevicePreferences;

import app.bluetooth.BluetoothPrinterPresenter;

import app.receipt.BaseActivity;
import app.receipt.ReceiptClickListener;
import app.receipt.ValidationClickListener;

import app.support.AppUtils;
import app.support.FormValidator;

import checks.Checks;

public final class ReceiptActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Kotlin Lazy from DevicePreferences; the presenter is produced on the first getValue, which
     * happens in getBluetoothPrinter.
     */
    private final Lazy bluetoothPrinter = DevicePreferences.bluetoothPrinter(this);

    /**
     * ViewModelLazy gets ReceiptViewModel from this activity's ViewModelStore with the default
     * factory on first access and caches it, so the same instance survives a configuration change.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReceiptViewModel.class), new ReceiptStoreProvider(this), new ReceiptFactoryProvider(this));

    private final int layoutId;

    public ReceiptActivity() {
        super();
        this.layoutId = R.layout.activity_receipt;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public final BluetoothPrinterPresenter getBluetoothPrinter() {
        return (BluetoothPrinterPresenter) this.bluetoothPrinter.getValue();
    }

    @Override
    public ReceiptViewModel getViewModel() {
        return (ReceiptViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ReceiptBinding) getBinding()).setViewmodel(getViewModel());
        ImageView buttonBack = ((ReceiptBinding) getBinding()).buttonBack;
        Checks.checkNotNullExpressionValue(buttonBack, "binding.buttonBack");
        bindBackButton(buttonBack);
        // TransactionSelected is the callback for the app data of the launching intent; only
        // Transaction values reach the view model.
        AppUtils.INSTANCE.forEachAppData(this, getIntent(), new TransactionSelected());

        Integer APP_SIMULATION = AppConfig.APP_SIMULATION;
        // Phone and email are blanked only when APP_SIMULATION is non-null and equal to 1. A null
        // value or any other number leaves them as they are.
        if (APP_SIMULATION != null && APP_SIMULATION.intValue() == 1) {
            getViewModel().getPhone().setValue("");
            getViewModel().getEmail().setValue("");
        }
        ((ReceiptBinding) getBinding()).layoutNoreceipt.setOnClickListener(new ReceiptClickListener(this, 0));
        ((ReceiptBinding) getBinding()).layoutEmail.setOnClickListener(new ReceiptClickListener(this, 1));
        ((ReceiptBinding) getBinding()).layoutMessage.setOnClickListener(new ReceiptClickListener(this, 2));
        // The observer is bound to this activity's lifecycle. It gets updates only while the
        // activity is started and is removed on destroy.
        getViewModel().getSection().observe(this, new LiveDataObserver(this));
        // The email validator gets two rules, added in this order: a required rule with the
        // enter_email message, then an email format rule.
        FormValidator frm1 = new FormValidator("Email", ((ReceiptBinding) getBinding()).edittextEmail);
        String emailName = frm1.getName();
        // Throws before any rule is added if the validator does not expose a name or field.
        Checks.checkNotNull(emailName);
        EditText emailField = frm1.getEditText();
        Checks.checkNotNull(emailField);
        String enterEmailMessage = getString(R.string.enter_email);
        Checks.checkNotNullExpressionValue(enterEmailMessage, "getString(R.string.enter_email)");
        frm1.addValidation(new FormValidator.RequiredValidation(emailName, emailField, enterEmailMessage));
        String emailFormatName = frm1.getName();
        EditText emailFormatField = frm1.getEditText();
        // the trailing flag marks which optional arguments take their defaults
        frm1.addValidation(new FormValidator.EmailValidation(emailFormatName, emailFormatField, null, 4));
        // The mobile validator gets three rules, added in this order: required, a minimum length
        // of 10, then phone format.
        FormValidator frm2 = new FormValidator("Mobile number", ((ReceiptBinding) getBinding()).edittextMessage);
        String mobileName = frm2.getName();
        Checks.checkNotNull(mobileName);
        EditText mobileField = frm2.getEditText();
        Checks.checkNotNull(mobileField);
        String enterMobileMessage = getString(R.string.enter_mobile);
        Checks.checkNotNullExpressionValue(enterMobileMessage, "getString(R.string.enter_mobile)");
        frm2.addValidation(new FormValidator.RequiredValidation(mobileName, mobileField, enterMobileMessage));
        String minLengthName = frm2.getName();
        EditText minLengthField = frm2.getEditText();
        String mobileMinMessage = getString(R.string.mobile_min_error);
        Checks.checkNotNullExpressionValue(mobileMinMessage, "getString(R.string.mobile_min_error)");
        // A 9-character entry fails this rule with mobile_min_error, while exactly 10 characters
        // passes it.
        frm2.addValidation(new FormValidator.MinLengthValidation(10, minLengthName, minLengthField, mobileMinMessage));
        String phoneFormatName = frm2.getName();
        EditText phoneFormatField = frm2.getEditText();
        // Takes the same trailing null and 4 as the email format rule above.
        frm2.addValidation(new FormValidator.PhoneValidation(phoneFormatName, phoneFormatField, null, 4));
        ((ReceiptBinding) getBinding()).buttonSendEmail.setOnClickListener(new ValidationClickListener(frm1, this, 0));
        ((ReceiptBinding) getBinding()).buttonSendMessage.setOnClickListener(new ValidationClickListener(frm2, this, 1));
        ((ReceiptBinding) getBinding()).layoutPrint.setOnClickListener(new ReceiptClickListener(this, 3));

        // printing is only offered while a printer is connected
        if (getBluetoothPrinter().getDevice() != null) {
            // The device is read again because the first getDevice result was not kept.
            BluetoothDeviceData device = getBluetoothPrinter().getDevice();
            // A null device turns into null here, which never equals CONNECTED, so the code falls
            // through to hiding the print option.
            if ((device != null ? device.connectionState : null) == BluetoothDeviceData.ConnectionState.CONNECTED) {
                // Returning leaves layoutPrint visible. Because of this early exit, the hiding
                // step has to stay the last statement in onCreate.
                return;
            }
        }
        ((ReceiptBinding) getBinding()).layoutPrint.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object request, Object response) {
        // Throws on a null request. The base class handles every response first, and a response of
        // any type other than ReceiptResponse gets no further handling here.
        Checks.checkNotNullParameter(request, "request");
        super.onResponse(request, response);
        if (response instanceof ReceiptResponse) {
            DialogManager appDialog = getAppDialog();
            DialogManager.DialogType dialogType = DialogManager.DialogType.SUCCESS;
            String title = getString(R.string.success);
            Checks.checkNotNullExpressionValue(title, "getString(R.string.success)");
            String message = getString(R.string.receipt_sent);
            Checks.checkNotNullExpressionValue(message, "getString(R.string.receipt_sent)");
            // No input mask and no custom view; this screen listens for the confirm.
            appDialog.show(dialogType, 200, title, message, false, null, null, this);
        }
    }

    /**
     * Inner class, so invoke can reach the enclosing activity's view model. Like any Kotlin
     * Function1, it returns Unit.
     */
    private final class TransactionSelected extends Lambda implements Function1 {

        TransactionSelected() {
            super(1);
        }

        @Override
        public final Object invoke(Object it) {
            // Throws on a null item. Values that are not a Transaction are ignored.
            Checks.checkNotNullParameter(it, "it");
            if (it instanceof Transaction) {
                ((MutableLiveData) getViewModel().getTransaction()).setValue(it);
            }
            return Unit.INSTANCE;
        }
    }
}
