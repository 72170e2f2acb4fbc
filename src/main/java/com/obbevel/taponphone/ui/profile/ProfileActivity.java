/*
 * Profile screen that binds ProfileViewModel and CurrencyFormatter into the layout so the current
 * user's details are shown. Two copy buttons put the user's WlMid and WlOperatorPin on the
 * clipboard through AppUtils. The view model comes from a ViewModelLazy that uses this activity's
 * store and default factory.
 */
package com.obbevel.taponphone.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.base.AuthViewModel;

import util.CurrencyFormatter;
import app.databinding.ProfileBinding;
import app.support.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import profile.BaseProfileActivity;

import checks.Checks;

public final class ProfileActivity extends BaseProfileActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * ViewModelLazy gets ProfileViewModel from this activity's ViewModelStore with the default
     * factory on first getValue and then caches it, so every getValue call here returns the same
     * instance, even after a configuration change.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileStoreProvider(this), new ProfileFactoryProvider(this));

    private final int layoutId;

    public ProfileActivity() {
        super();
        this.layoutId = R.layout.activity_profile;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public AuthViewModel getViewModel() {
        // The declared type is the base AuthViewModel, so the base activity gets this same cached
        // ProfileViewModel without knowing its concrete type.
        return (ProfileViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ProfileBinding) getBinding()).setConsts(CurrencyFormatter.INSTANCE);
        ((ProfileBinding) getBinding()).setViewmodel((ProfileViewModel) viewModel.getValue());
        ImageView buttonBack = ((ProfileBinding) getBinding()).buttonBack;
        Checks.checkNotNullExpressionValue(buttonBack, "binding.buttonBack");
        bindBackButton(buttonBack);
        // The user is read from the LiveData when the button is clicked, not when the listener is
        // set, so the copied value follows later updates to the user.
        View.OnClickListener copyMerchantIdListener = v -> { AppUtils.INSTANCE.copyToClipboard(this, ((ProfileViewModel) viewModel.getValue()).getUser().getValue().getWlMid()); };
        ((ProfileBinding) getBinding()).copyWlmid.setOnClickListener(copyMerchantIdListener);
        // Copies WlOperatorPin in the same way, from the user value at the moment of the click.
        View.OnClickListener copyPinListener = v -> {
            AppUtils.INSTANCE.copyToClipboard(this, ((ProfileViewModel) viewModel.getValue()).getUser().getValue().getWlOperatorPin());
        };
        ((ProfileBinding) getBinding()).copyWlpin.setOnClickListener(copyPinListener);
    }
}
