package com.obbevel.taponphone.ui.auth;

import app.kotlin.Unit;

import apk.install.ApkProvider;
import apk.install.TapProvider;

import app.collections.Lambda;

import app.functions.Function1;

import ui.base.BaseActivity;

/**
 * Callback that receives the chosen TapProvider after login.
 */
public final class LoginResultHandler extends Lambda implements Function1 {
    public final LoginActivity loginActivity;

    public LoginResultHandler(LoginActivity loginActivity) {
        super(1);
        this.loginActivity = loginActivity;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public Object g(Object result) {

        TapProvider FINAL_TAP_PROVIDER = (TapProvider) result;

        // A null result does nothing.
        if (FINAL_TAP_PROVIDER != null) {
            BaseActivity baseActivity = loginActivity;

            // If the provider's app is installed, log out through the activity's launcher;
            // otherwise show the activity's dialog.
            if (ApkProvider.isTapProviderInstalled(FINAL_TAP_PROVIDER.getApkProvider(), null, 1)) {
                FINAL_TAP_PROVIDER.logout(baseActivity.getResultLauncher());
            } else {
                baseActivity.getAppDialog().show();
            }
        }
        return Unit.a;
    }
}
