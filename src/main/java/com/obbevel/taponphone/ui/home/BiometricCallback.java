/*
 * Receives the outcome of the biometric prompt HomeActivity starts when locking the app. A failure
 * shows a session-expired dialog whose buttons are relabelled verify and logout and whose input
 * goes to PasswordPromptCallback; success stamps the authentication time, clears the session and
 * closes both dialogs, including the progress dialog shown while locked.
 */
package com.obbevel.taponphone.ui.home;

import android.view.View;

import androidx.biometric.BiometricPrompt;

import checks.Checks;

import com.obbevel.taponphone.R;

import app.dialog.DialogManager;

import util.CurrencyFormatter;

import app.model.UserPreference;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final HomeActivity homeActivity;
    public final UserPreference userPreference;

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Checks.checkNotNullParameter(errString, "errString");

        this.homeActivity.getAppDialog().show(DialogManager.DialogType.ERROR, 0, this.homeActivity.getString(R.string.session_expired_title), this.homeActivity.getString(R.string.login_biometric), false, null, null, new PasswordPromptCallback(this.homeActivity));
        // Labels are set after show, so they replace whatever show put on the buttons; the
        // positive one is also made visible here.
        this.homeActivity.getAppDialog().getMainDialogBinding().buttonNegative.setText(this.homeActivity.getString(R.string.verify));
        this.homeActivity.getAppDialog().getMainDialogBinding().buttonPositive.setText(this.homeActivity.getString(R.string.logout));
        this.homeActivity.getAppDialog().getMainDialogBinding().buttonPositive.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Checks.checkNotNullParameter(result, "result");

        // The timestamp is written to the same preference object HomeActivity read.
        this.userPreference.setAuthenticatedAt(CurrencyFormatter.INSTANCE.getCurrentTimestamp());
        this.homeActivity.getViewModel().clearSession();
        this.homeActivity.getAppDialog().dismissProgress();
        this.homeActivity.getAppDialog().dismissMain();
    }

    public BiometricCallback(UserPreference userPreference, HomeActivity homeActivity) {
        this.userPreference = userPreference;
        this.homeActivity = homeActivity;
    }
}
