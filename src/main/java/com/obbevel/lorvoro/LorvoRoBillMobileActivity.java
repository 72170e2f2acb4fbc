package com.obbevel.lorvoro;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.KeypadBinding;
import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.PaymentBaseActivity;

import model.QPlusSale;

import lorvoro.ui.IntentFactory;

/**
 * With the bill switch on, a sale starts here: the keypad takes the bill number, then the customer's
 * mobile number (may be left empty), and the sale keypad opens with both.
 */
public class LorvoRoBillMobileActivity extends PaymentBaseActivity {

    /**
     * Steps run bill then mobile; onNext moves between them and back returns to the bill step.
     */
    public static final int STEP_BILL = 0;
    public static final int STEP_MOBILE = 1;

    public KeypadBinding binding;
    public int step = STEP_BILL;
    /**
     * Starts empty, not null, so appending a key never yields "null" text.
     */
    public String entry = "";
    public String billNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_bill_mobile);
        fixSinhalaLayout();
        // Bill and mobile numbers are not amounts, so the currency label is hidden.
        binding.txtCurrency.setVisibility(View.GONE);

        View.OnClickListener keyListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onKey(view);
            }
        };
        // Digit keys and 00 share one listener; 00 appends two zeros.
        for (View key : new View[]{binding.rlKey0, binding.rlKey00, binding.rlKey1, binding.rlKey2, binding.rlKey3,
                binding.rlKey4, binding.rlKey5, binding.rlKey6, binding.rlKey7, binding.rlKey8, binding.rlKey9}) {
            key.setOnClickListener(keyListener);
        }
        binding.rlKeyBackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackSpacePressed(view);
            }
        });
        binding.rlCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNext(view);
            }
        });
        showStep(STEP_BILL);
    }

    public void showStep(int step) {
        this.step = step;
        // Each step starts with an empty entry, so going back discards what was typed on the
        // mobile step.
        entry = "";
        binding.title.setText(step == STEP_BILL ? AppStrings.enter_bill_no : AppStrings.enter_mobile_no);
        binding.txtAmount.setText(entry);
    }

    public void onKey(View view) {
        // Each key holds its digits in a TextView as its first child, as on the sale keypad.
        entry += ((TextView) ((RelativeLayout) view).getChildAt(0)).getText().toString();
        binding.txtAmount.setText(entry);
    }

    public void onBackSpacePressed(View view) {
        // Backspace on an empty entry does nothing.
        if (entry.length() > 0) {
            entry = entry.substring(0, entry.length() - 1);
            binding.txtAmount.setText(entry);
        }
    }

    public void onNext(View view) {
        if (step == STEP_BILL) {
            // The bill number is required; the mobile step accepts an empty entry.
            if (entry.isEmpty()) {
                dialogManager.getLorvoroDialog().showError(this, getString(AppStrings.enter_bill_no));
                return;
            }
            billNo = entry;
            showStep(STEP_MOBILE);
        } else {
            QPlusSale sale = new QPlusSale();
            sale.billNo = billNo;
            // An empty mobile number goes on as null rather than "".
            sale.mobileNo = entry.isEmpty() ? null : entry;
            IntentFactory.startActivityWith(this, LorvoRoCymeRoActivity.class, sale);
            // The pad resets to the bill step, so coming back from the sale starts a new entry.
            showStep(STEP_BILL);
        }
    }

    @Override
    public void onBackPressed() {
        // billNo is kept but the bill step starts empty, so it is typed again.
        if (step == STEP_MOBILE) {
            showStep(STEP_BILL);
        } else {
            super.onBackPressed();
        }
    }
}
