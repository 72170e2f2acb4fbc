package com.obbevel.taponphone.ui.auth;

import kotlin.Unit;

import apk.install.ApkProvider;
import apk.install.TapProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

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

        // A null result does nothing.
        if (result != null) {
            // If the provider's app is installed, log out through the activity's launcher;
            // otherwise close the progress dialog the logout opened.
            if (result.getApkProvider().isTapProviderInstalled(event -> Unit.INSTANCE)) {
                result.logout(loginActivity.getResultLauncher());
            } else {
                loginActivity.getAppDialog().dismissProgress();
            }
        }
        return Unit.INSTANCE;
    }
}
