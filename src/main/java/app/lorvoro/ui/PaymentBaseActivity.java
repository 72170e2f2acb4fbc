/*
 * Base screen for the payment flows, which the printer screen builds on. Before the superclass
 * runs onCreate it sets the default and resource locale to the saved language with region LK, then
 * creates the manager and loading host that subclasses and the callbacks here share. It acts as
 * both dialog button listener and API listener: a started request shows the loading dialog, and a
 * failure or error hides it and shows an error dialog. Each finish plays a slide animation, and
 * any result returned from a child screen is passed to IntentFactory.
 */
package app.lorvoro.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import api.ApiClient;
import api.ApiError;
import app.device.DeviceIdDialogListener;
import ecr.EcrHelper;
import config.LocaleHelper;
import app.lorvoro.LorvoRoManager;
import com.obbevel.taponphone.R;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.LoadingHost;
import lorvoro.ui.LorvoRoDialog;
import lorvoro.ui.ViewUtils;

public class PaymentBaseActivity extends androidx.appcompat.app.AppCompatActivity implements LorvoRoDialog.DialogButtonListener, ApiClient.ApiListener {
    
    public DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");

    public LoadingHost dialogManager;
    public LorvoRoManager lorvoroPresenter;
    public boolean isECR;
    /**
     * Static, so one value is shared by all screens; each onCreate replaces it with the first
     * profile's maxAmount, and the last screen created sets it.
     */
    public static double MAX_AMOUNT = 999999.99;
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is changed before super.onCreate, so resources loaded after this point use
        // the saved language, for example "si" gives Locale("si", "LK").
        String lang = LocaleHelper.getSettings(this).lang;
        Locale myLocale = new Locale(lang, "LK");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        lorvoroPresenter = LorvoRoManager.create(this, new ApiClient(this));
        MAX_AMOUNT = lorvoroPresenter.getFirstProfile().maxAmount;
        dialogManager = new LoadingHost(this);
        // Set only when an ECR request is pending at creation time; nothing in this class sets it
        // back to false.
        if (EcrHelper.request != null) {
            isECR = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the error dialog comes back each time the screen resumes
        // until a device ID is saved; DeviceIdDialogListener handles its button.
        if (LocaleHelper.getSettings(this).deviceID == null) {
            Objects.requireNonNull(dialogManager);
            new LorvoRoDialog().present(this, 0, LorvoRoDialog.DIALOG_ERROR, getString(R.string.text_error),
                    "Device ID is not initiated!",
                    new DeviceIdDialogListener(this));
        }
    }

    // Older Android versions need the Sinhala font applied by hand
    public void fixSinhalaLayout() {
        if (Build.VERSION.SDK_INT <= 22 &&
                LocaleHelper.getSettings(this).lang.equals("si")) {
            View fixLayout = findViewById(android.R.id.content).getRootView();
            ViewUtils.setFontRecursive(this, fixLayout);
        }
    }

    public void navigateHome(View view) {
        setResult(IntentFactory.RESULT_HOME);
        finish();
    }

    @Override
    public boolean onDialogClick(int id, View view) {
        // Only the dialog with id 90004 ends the screen, with RESULT_AUTH_FAILED; every click
        // returns false.
        if (id == 90004) {
            setResult(IntentFactory.RESULT_AUTH_FAILED);
            finish();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentFactory.handleResult(this, resultCode);
    }

    public void onUserBack(View view) {
        onBackPressed();
    }

    
    /**
     * The request code is not used: the loading dialog is dismissed for any request, and the
     * method always returns true.
     */
    public boolean hideLoading(int requestCode) {
        dialogManager.getLoadingDialog().dismiss();
        return true;
    }

    @Override
    public void onPaymentFailed(int requestCode, int statusCode, Map<String, String> headers, String response) {
        hideLoading(requestCode);
        Objects.requireNonNull(lorvoroPresenter);
        // A dialog appears only when isError accepts the status and headers; otherwise the failure
        // just hides the loading dialog. The dialog uses error.code as its id and this screen as
        // its listener, so its button click reaches onDialogClick.
        if (ApiClient.isError(statusCode, headers)) {
            Objects.requireNonNull(dialogManager);
            LorvoRoDialog dialog = new LorvoRoDialog();
            ApiError error = ApiError.create(this, statusCode, headers);
            dialog.present(this, error.code, LorvoRoDialog.DIALOG_ERROR, error.title, error.message, this);
        }
    }

    @Override
    public void onError(int requestCode, Exception e) {
        hideLoading(requestCode);
        Objects.requireNonNull(dialogManager);
        new LorvoRoDialog().showError(this, ApiClient.errorMessage(this, e));
    }

    @Override
    public void onRequestStarted(int requestCode) {
        dialogManager.getLoadingDialog().show(this, getString(R.string.please_wait));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the ones in navigateHome and onDialogClick, so the
        // screen leaves by sliding out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
