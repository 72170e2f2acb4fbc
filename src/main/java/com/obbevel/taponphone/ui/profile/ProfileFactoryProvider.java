/*
 * Kotlin Function0 that ViewModelLazy calls to get the profile screen's ViewModelProvider.Factory,
 * which is the activity's default factory.
 */
package com.obbevel.taponphone.ui.profile;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import checks.Checks;

public final class ProfileFactoryProvider extends Lambda implements Function0 {
    /**
     * The activity captured at construction; the factory is read from it only when invoke runs.
     */
    public final ComponentActivity $this_viewModels;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        // Throws if the activity returns no default factory.
        Checks.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ProfileFactoryProvider(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }
}
