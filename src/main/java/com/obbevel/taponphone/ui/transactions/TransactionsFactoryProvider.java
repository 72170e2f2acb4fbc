/*
 * Supplies the activity's default ViewModelProvider.Factory to a ViewModelLazy, which calls invoke
 * only when the transactions view model is first needed.
 */
package com.obbevel.taponphone.ui.transactions;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TransactionsFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    public TransactionsFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // The factory is looked up each time invoke runs, not at construction.
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
