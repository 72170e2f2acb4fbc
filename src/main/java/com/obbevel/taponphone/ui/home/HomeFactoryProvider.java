/*
 * Function0 handed to ViewModelLazy in HomeActivity; on invoke it returns the activity's default
 * ViewModelProvider.Factory, which builds HomeViewModel the first time it is requested.
 */
package com.obbevel.taponphone.ui.home;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import checks.Checks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();

        Checks.checkExpressionValueIsNotNull(defaultViewModelProviderFactory,
                "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    /**
     * Super(0) marks the lambda as taking no arguments, as Function0 requires.
     */
    public HomeFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
