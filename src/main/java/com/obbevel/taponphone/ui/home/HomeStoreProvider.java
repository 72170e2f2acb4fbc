/*
 * Function0 handed to ViewModelLazy in HomeActivity that returns the activity's ViewModelStore,
 * where the HomeViewModel instance is kept and reused across configuration changes.
 */
package com.obbevel.taponphone.ui.home;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import checks.Checks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        // Read on each invoke rather than cached at construction.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();

        Checks.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public HomeStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
