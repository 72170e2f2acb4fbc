/*
 * Collects a start and end date for filtering transactions and hands them back to the calling
 * screen. Each date button opens a picker whose callback stores the chosen Date in a field, the
 * formatted string in transactionsRequest and a short label on the button. The end picker can only
 * be opened after a start date is chosen. onSubmit returns the request only once both date strings
 * are set.
 */
package com.obbevel.lorvoro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.lorvoro.ui.AppColors;
import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.DrawableRes;
import app.lorvoro.ui.PaymentBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.binding.TransactionsFilterBinding;

import request.TransactionsRequest;

import lorvoro.ui.DebouncedClickListener;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.LorvoRoDialog;
import lorvoro.ui.ViewUtils;

public class LorvoRoTransactionsFilterActivity extends PaymentBaseActivity {
    public TransactionsFilterBinding binding;
    /**
     * Stays null until a start date is picked; the end button reads it both as a gate and as the
     * picker's third argument.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Filled in field by field by the two picker callbacks and returned whole by onSubmit.
     */
    public TransactionsRequest transactionsRequest = new TransactionsRequest();

    /**
     * Succeeds only when both date strings have been set by the pickers. The request then goes
     * back through result code 6700 and the screen closes. Otherwise an error dialog asks for a
     * date and the screen stays open.
     */
    public void onSubmit(View v){
        if(ViewUtils.isNotEmpty(transactionsRequest.stDate) && ViewUtils.isNotEmpty(transactionsRequest.enDate)){
            setResult(6700, IntentFactory.createIntent(this,null,transactionsRequest));
            finish();
        }else{
            // Throws NullPointerException when dialogManager is null, even though the dialog below
            // is a new LorvoRoDialog.
            Objects.requireNonNull(dialogManager);
            new LorvoRoDialog().showError(this, getString(AppStrings.choose_date));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_transactions_filter);
        fixSinhalaLayout();

        binding.appbar.mainLayout.setBackgroundColor(Color.WHITE);
        binding.appbar.imgLeft.setVisibility(View.GONE);
        binding.appbar.imgRight.setVisibility(View.VISIBLE);

        binding.appbar.imgRight.setImageDrawable(getDrawable(DrawableRes.lorvoro_ic_close_dark));
        binding.appbar.title.setText(getResources().getString(AppStrings.filter));
        binding.appbar.title.setTextColor(getResources().getColor(AppColors.dark_gray_1x));

        ViewGroup.LayoutParams layoutParamsTop = binding.appbar.mainLayout.getLayoutParams();
        // The height is set in pixels, not dp, so the app bar is 150 px tall whatever the screen
        // density.
        layoutParamsTop.height = 150;
        binding.appbar.mainLayout.setLayoutParams(layoutParamsTop);

        binding.appbar.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserBack(v);
            }
        });

        binding.btnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 as the third argument where the end picker passes the start time; the
                // callback receives both the string in the given pattern and the Date.
                LorvoRoDialog.showDatePicker(LorvoRoTransactionsFilterActivity.this, System.currentTimeMillis(), 0, "MMM dd, yyyy HH:mm:ss a", new LorvoRoDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String selectedDate, Date date) {
                        startDate = date;
                        // The marker is sent in upper case, as the sale screens send it.
                        transactionsRequest.stDate = selectedDate.replace("am", "AM").replace("pm", "PM");
                        // The button shows only the day, while the request string keeps the time
                        // with seconds and the AM/PM marker.
                        binding.btnStartDate.setText("Start:\n "+new SimpleDateFormat("MMM dd, yyyy").format(date));
                    }
                });
            }
        });

        binding.btnEndDate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Without a start date the end picker is not opened and nothing in the request
                // changes.
                if(startDate==null){
                    Toast.makeText(getApplicationContext(),"Choose start date", Toast.LENGTH_LONG).show();
                    return;
                }

                // Passes startDate's millis where the start button passes 0.
                LorvoRoDialog.showDatePicker(LorvoRoTransactionsFilterActivity.this, System.currentTimeMillis(), startDate.getTime(), "MMM dd, yyyy HH:mm:ss a", new LorvoRoDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String selectedDate, Date date) {
                        endDate = date;
                        transactionsRequest.enDate = selectedDate.replace("am", "AM").replace("pm", "PM");
                        binding.btnEndDate.setText("End:\n "+new SimpleDateFormat("MMM dd, yyyy").format(date));
                    }
                });
            }
        });


    }
}
