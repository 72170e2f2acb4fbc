/*
 * Hosts a TransactionsFragment in the layout's frame and lets the calendar icon open
 * LorvoRoTransactionsFilterActivity through that fragment. An incoming TransactionsRequest can
 * only switch the fragment's own request to reqType 1. Fragment actions are routed to an
 * ActionHandler bound to this activity.
 */
package com.obbevel.lorvoro;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.DrawableRes;
import app.lorvoro.ui.PaymentBaseActivity;

import app.binding.AppbarFrameBinding;

import transactions.TransactionsFragment;

import request.TransactionsRequest;

import lorvoro.ui.IntentFactory;

import handlers.ActionHandler;

public class LorvoRoTransactionsActivity extends PaymentBaseActivity {

    public AppbarFrameBinding binding;
    public TransactionsFragment transactionsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.qp_activity_transactions);
        fixSinhalaLayout();
        TransactionsRequest request = IntentFactory.extractObject(TransactionsRequest.class, getIntent());
        binding.appbar.title.setText(getResources().getString(AppStrings.transactions));
        binding.appbar.imgRight.setVisibility(View.VISIBLE);
        binding.appbar.imgRight.setImageDrawable(getDrawable(DrawableRes.lorvoro_ic_calendar_white));
        transactionsFragment = new TransactionsFragment();
        // Only reqType 1 is copied; a missing extra or any other value leaves the fragment's
        // request as it was built.
        if (request != null && request.reqType == 1)
            transactionsFragment.transactionsRequest.reqType = 1;
        transactionsFragment.setListener(new ActionHandler(this));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace puts this fragment in the frame, removing any fragment already there; commit
        // schedules the change rather than applying it at once.
        fragmentTransaction.replace(binding.frame.getId(), transactionsFragment);
        fragmentTransaction.commit();

        binding.appbar.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter screen is launched through the fragment rather than through this
                // activity.
                IntentFactory.startActivityFromFragment(transactionsFragment, LorvoRoTransactionsFilterActivity.class);
            }
        });
    }
}
