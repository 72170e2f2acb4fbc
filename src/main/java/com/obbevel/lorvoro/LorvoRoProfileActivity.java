/*
 * Shows the merchant profile from the presenter: terminal ID, merchant ID and maximum amount come
 * from getFirstProfile, the business name from getProfile, and the version label is fixed text.
 * The bill switch starts from ProfileSettings.isBillTransaction, and its changes go to a
 * HomeCheckedChangeListener holding the same settings object.
 */
package com.obbevel.lorvoro;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.PaymentBaseActivity;
import app.callbacks.ClickHandler;
import app.home.actions.HomeCheckedChangeListener;

import settings.ProfileSettings;

import app.binding.BillSwitchBaseBinding;

public class LorvoRoProfileActivity extends PaymentBaseActivity {

    public BillSwitchBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_profile);
        fixSinhalaLayout();
        binding.appbar.title.setText(getResources().getString(AppStrings.lorvoro_merchant_profile));
        ProfileSettings settings = ProfileSettings.load(this);
        binding.txtTID.setText(lorvoroPresenter.getFirstProfile().tid);
        binding.txtMID.setText(lorvoroPresenter.getFirstProfile().mid);
        binding.txtMaxAmount.setText(decimalFormat.format(lorvoroPresenter.getFirstProfile().maxAmount));
        binding.txtVersion.setText("v1.0.1");
        binding.txtBusinessName.setText(lorvoroPresenter.getProfile().businessName);

        binding.switchBill.setChecked(settings.isBillTransaction);
        binding.btnBillSwitch.setOnClickListener(new ClickHandler(this));
        // The listener is attached after setChecked, so setting the initial state from settings
        // does not fire it.
        binding.switchBill.setOnCheckedChangeListener(new HomeCheckedChangeListener(settings));
    }

}
