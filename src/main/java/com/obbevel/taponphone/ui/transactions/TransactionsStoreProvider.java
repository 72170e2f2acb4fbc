/*
 * Supplies the activity's ViewModelStore to a ViewModelLazy, so the transactions view model lives
 * in that store across configuration changes.
 */
package com.obbevel.taponphone.ui.transactions;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TransactionsStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public TransactionsStoreProvider(ComponentActivity componentActivity) {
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
