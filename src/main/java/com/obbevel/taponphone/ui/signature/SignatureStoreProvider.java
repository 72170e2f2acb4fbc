/*
 * Supplies the activity's ViewModelStore to a ViewModelLazy, so the signature view model lives in
 * that store and survives configuration changes.
 */
package com.obbevel.taponphone.ui.signature;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignatureStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public SignatureStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public ViewModelStore invoke() {
        // The store is read when invoke runs, not in the constructor.
        ViewModelStore store = this.$this_viewModels.getViewModelStore();
        return store;
    }
}
