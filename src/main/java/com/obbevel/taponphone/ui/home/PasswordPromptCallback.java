/*
 * Handles the two outcomes of the session-expired dialog BiometricCallback shows after a failed
 * prompt: the cancel path closes the dialog and runs the stored biometric prompt again, and the
 * confirm path closes both dialogs and logs out.
 */
package com.obbevel.taponphone.ui.home;

import app.biometric.BiometricHelper;

import checks.Checks;

import app.dialog.DialogManager;

public final class PasswordPromptCallback implements DialogManager.DialogInputListener {
    public final HomeActivity homeActivity;

    @Override
    public void onCancelled(int i, String input) {
        Checks.checkNotNullParameter(input, "input");
        this.homeActivity.getAppDialog().dismissMain();
        BiometricHelper biometricProvider = this.homeActivity.biometricProvider;
        if (biometricProvider == null) {
            // Unset only if HomeActivity never took the biometric lock path; this throws instead
            // of calling authenticate on null.
            Checks.throwUninitializedPropertyAccessException("biometricProvider");
            throw null;
        }
        biometricProvider.authenticate();
    }

    @Override
    public void onConfirmed(int i, String input) {
        Checks.checkNotNullParameter(input, "input");
        this.homeActivity.getAppDialog().dismissProgress();
        this.homeActivity.getAppDialog().dismissMain();
        this.homeActivity.logout();
    }

    public PasswordPromptCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
