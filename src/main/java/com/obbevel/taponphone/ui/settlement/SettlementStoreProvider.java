package com.obbevel.taponphone.ui.settlement;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import checks.Checks;

/**
 * Kotlin Function0 that ViewModelLazy calls to get the ViewModelStore that owns
 * SettlementViewModel, which is the activity's own store.
 */
public final class SettlementStoreProvider extends Lambda implements Function0 {
    /**
     * The activity captured at construction; its store is read only when invoke runs.
     */
    public final ComponentActivity $this_viewModels;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        Checks.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public SettlementStoreProvider(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }
}
