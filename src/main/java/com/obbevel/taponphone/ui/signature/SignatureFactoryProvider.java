/*
 * Supplies the activity's default ViewModelProvider.Factory to a ViewModelLazy, which calls invoke
 * only when the signature view model is first needed.
 */
package com.obbevel.taponphone.ui.signature;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignatureFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    public SignatureFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // The factory is looked up each time invoke runs, not when this provider is constructed.
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
