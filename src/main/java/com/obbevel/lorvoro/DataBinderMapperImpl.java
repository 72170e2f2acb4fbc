package com.obbevel.lorvoro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import app.binding.AmountInputBindingImpl;
import app.binding.AppbarBindingImpl;
import app.binding.BillSwitchBinding;
import app.binding.ButtonsBinding;
import app.binding.FrameBinding;
import app.binding.KeypadBindingImpl;
import app.binding.KeypadQrBindingImpl;
import app.binding.PaymentOptionBinding;
import app.binding.QrBinding;
import app.binding.ReceiptBinding;
import app.binding.RefundDetailBindingImpl;
import app.binding.SearchBinding;
import app.binding.TradeBinding;
import databinding.DialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the LorvoRo wallet module's layouts (qp_*) to their binding classes; layouts it does not
 * know fall to the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because SparseIntArray.get answers 0 for a layout not in the table;
     * 0 must stay unused.
     */
    private static final int LAYOUT_QPACTIVITYCYMERO = 1;
    private static final int LAYOUT_QPACTIVITYPAYMENTSTATUS = 2;
    private static final int LAYOUT_QPACTIVITYPROFILE = 3;
    private static final int LAYOUT_QPACTIVITYQRCODE = 4;
    private static final int LAYOUT_QPACTIVITYREFUND = 5;
    private static final int LAYOUT_QPACTIVITYTRANSACTION = 6;
    private static final int LAYOUT_QPACTIVITYTRANSACTIONS = 7;
    private static final int LAYOUT_QPACTIVITYTRANSACTIONSFILTER = 8;
    private static final int LAYOUT_QPADAPTERTRANSACTION = 9;
    private static final int LAYOUT_QPAPPBAR = 10;
    private static final int LAYOUT_QPDIALOG = 11;
    private static final int LAYOUT_QPFRAGMENTTRANSACTIONS = 12;
    private static final int LAYOUT_QPPICKERWALLET = 13;
    private static final int LAYOUT_QPACTIVITYBILLMOBILE = 14;

    /**
     * Capacity matches the fourteen layouts. A new layout needs a constant, a put below and a case
     * in getDataBinder.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // The binding class for each layout is the one built in its case in getDataBinder,
        // whatever the two names suggest.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_cymero, LAYOUT_QPACTIVITYCYMERO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_payment_status, LAYOUT_QPACTIVITYPAYMENTSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_profile, LAYOUT_QPACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_qr_code, LAYOUT_QPACTIVITYQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_refund, LAYOUT_QPACTIVITYREFUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_transaction, LAYOUT_QPACTIVITYTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_transactions, LAYOUT_QPACTIVITYTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_transactions_filter, LAYOUT_QPACTIVITYTRANSACTIONSFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_adapter_transaction, LAYOUT_QPADAPTERTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_appbar, LAYOUT_QPAPPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_dialog, LAYOUT_QPDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_fragment_transactions, LAYOUT_QPFRAGMENTTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_picker_wallet, LAYOUT_QPPICKERWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qp_activity_bill_mobile, LAYOUT_QPACTIVITYBILLMOBILE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Layouts missing from the table are looked up in these mappers instead.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 means the layout belongs to another module; null is then returned so another mapper
        // can answer.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag marks the root of a layout inflated through data binding; a view inflated
            // any other way has none.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case builds its binding only when the root's tag names the same layout, and
            // throws rather than bind views of another file.
            switch (localizedLayoutId) {
                case LAYOUT_QPACTIVITYCYMERO:
                    // Only the "_0" variant is accepted; a tag of any other form fails below.
                    if ("layout/qp_activity_cymero_0".equals(tag)) {
                        return new KeypadQrBindingImpl(component, view);
                    }
                    // The message carries the tag found, which shows the layout the view really
                    // came from.
                    throw new IllegalArgumentException("The tag for qp_activity_cymero is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYPAYMENTSTATUS:
                    if ("layout/qp_activity_payment_status_0".equals(tag)) {
                        return new ReceiptBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_payment_status is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYPROFILE:
                    if ("layout/qp_activity_profile_0".equals(tag)) {
                        return new BillSwitchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_profile is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYQRCODE:
                    if ("layout/qp_activity_qr_code_0".equals(tag)) {
                        return new QrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_qr_code is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYREFUND:
                    if ("layout/qp_activity_refund_0".equals(tag)) {
                        return new AmountInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_refund is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYTRANSACTION:
                    if ("layout/qp_activity_transaction_0".equals(tag)) {
                        return new RefundDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_transaction is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYTRANSACTIONS:
                    if ("layout/qp_activity_transactions_0".equals(tag)) {
                        return new FrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_transactions is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYTRANSACTIONSFILTER:
                    if ("layout/qp_activity_transactions_filter_0".equals(tag)) {
                        return new ButtonsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_transactions_filter is invalid. Received: " + tag);
                case LAYOUT_QPADAPTERTRANSACTION:
                    if ("layout/qp_adapter_transaction_0".equals(tag)) {
                        return new TradeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_adapter_transaction is invalid. Received: " + tag);
                case LAYOUT_QPAPPBAR:
                    if ("layout/qp_appbar_0".equals(tag)) {
                        return new AppbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_appbar is invalid. Received: " + tag);
                case LAYOUT_QPDIALOG:
                    if ("layout/qp_dialog_0".equals(tag)) {
                        return new DialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_dialog is invalid. Received: " + tag);
                case LAYOUT_QPFRAGMENTTRANSACTIONS:
                    if ("layout/qp_fragment_transactions_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_fragment_transactions is invalid. Received: " + tag);
                case LAYOUT_QPPICKERWALLET:
                    if ("layout/qp_picker_wallet_0".equals(tag)) {
                        return new PaymentOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_picker_wallet is invalid. Received: " + tag);
                case LAYOUT_QPACTIVITYBILLMOBILE:
                    if ("layout/qp_activity_bill_mobile_0".equals(tag)) {
                        return new KeypadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qp_activity_bill_mobile is invalid. Received: " + tag);
            }
        }
        // Reached only for ids outside the table, since every case returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this module has a merge root.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // A tag is still demanded, so views from a layout inflated without data binding fail as in
        // the single-view method.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // With a tag present, still no binding is built.
        return null;
    }
}
