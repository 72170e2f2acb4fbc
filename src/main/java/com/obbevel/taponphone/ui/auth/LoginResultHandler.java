package com.obbevel.taponphone.ui.auth;

import kotlin.Unit;

import apk.install.ApkProvider;
import apk.install.TapProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import ui.base.BaseActivity;

/**
 * Callback that receives the chosen TapProvider after login.
 */
public final class LoginResultHandler extends Lambda<Unit> implements Function1<TapProvider, Unit> {
    public final LoginActivity loginActivity;

    public LoginResultHandler(LoginActivity loginActivity) {
        super(1);
        this.loginActivity = loginActivity;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public Unit invoke(TapProvider result) {

        TapProvider FINAL_TAP_PROVIDER = (TapProvider) result;

        // A null result does nothing.
        if (FINAL_TAP_PROVIDER != null) {
            BaseActivity baseActivity = loginActivity;

            // If the provider's app is installed, log out through the activity's launcher;
            // otherwise close the progress dialog the logout opened.
            if (FINAL_TAP_PROVIDER.getApkProvider().isTapProviderInstalled(event -> Unit.INSTANCE)) {
                FINAL_TAP_PROVIDER.logout(baseActivity.getResultLauncher());
            } else {
                baseActivity.getAppDialog().dismissProgress();
            }
        }
        return Unit.INSTANCE;
    }
}
