/*
 * Fills one transaction row. setTransaction and setConsts store their values in
 * TransactionItemBinding fields and set a dirty bit, invalidateAll sets another, and requestRebind
 * later runs executeBindings. That method takes and clears the bits under the lock, reads the
 * transaction's fields, formats amount, currency and status through the CurrencyFormatter, and
 * writes only the views whose inputs changed. The bits are 0x1 for the formatter, 0x2 for the
 * transaction and 0x4 for a full invalidation, so 0x6 means a transaction change or a full pass
 * and 0x7 means any change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.BindingAdapters;
import app.model.Transaction;
import util.CurrencyFormatter;
import app.lorvoro.ui.BR;

public class RowTransactionBinding extends TransactionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id table fills slots 10 to 14. Slots 0 to 9 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.layout_row, 10);
        sViewsWithIds.put(R.id.layout_more, 11);
        sViewsWithIds.put(R.id.layout_progress, 12);
        sViewsWithIds.put(R.id.layout_main, 13);
        sViewsWithIds.put(R.id.image_status, 14);
    }

    public RowTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow TransactionItemBinding's parameter order. Slot 1 is imageCard, slot 14
        // is imageStatus and slot 0 is the root layoutParentRow. Slots 7, 2, 6, 8, 3, 4, 5 and 9
        // are the amount, card holder, card last 4, currency, date, id, order tracking and status
        // text views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.imageCard.setTag(null);
        this.layoutParentRow.setTag(null);
        this.textAmount.setTag(null);
        this.textCardHolder.setTag(null);
        this.textCardLast4.setTag(null);
        this.textCurrency.setTag(null);
        this.textDate.setTag(null);
        this.textId.setTag(null);
        this.textOrderTracking.setTag(null);
        this.textStatus.setTag(null);
        // Storing this binding on the row's root lets code that holds only the view find its
        // binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x6 and 0x7 masks, so a full pass writes every bound
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConsts(CurrencyFormatter Consts) {
        this.mConsts = Consts;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.consts);
        super.requestRebind();
    }
    @Override
    public void setTransaction(Transaction Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.transaction);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transactionTime = null;
        int orderTrackingVisibility = 0;
        java.lang.String transactionId = null;
        java.lang.String transactionCcLast4 = null;
        int transactionCardType = 0;
        java.lang.String transactionCardHolder = null;
        java.lang.String statusText = null;
        double transactionAmount = 0;
        java.lang.String transactionMerchantInvoiceId = null;
        boolean hasMerchantInvoiceId = false;
        java.lang.Double transactionAmountBoxed = null;
        java.lang.String currencyText = null;
        java.lang.String amountText = null;
        java.lang.Integer transactionCardTypeBoxed = null;
        java.lang.Integer transactionStatusBoxed = null;
        int transactionStatus = 0;
        java.lang.Integer currencyTypeBoxed = null;
        int currencyType = 0;
        CurrencyFormatter mConsts = this.mConsts;
        Transaction mTransaction = this.mTransaction;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (mTransaction != null) {
                    transactionId = mTransaction.getId();
                    transactionCardTypeBoxed = mTransaction.getCardType();
                    transactionTime = mTransaction.getTime();
                    transactionCardHolder = mTransaction.getCardHolder();
                    transactionCcLast4 = mTransaction.getCcLast4();
                    transactionMerchantInvoiceId = mTransaction.getMerchantInvoiceId();
                }

                // safeUnbox turns a null boxed value into 0, so a missing card type reaches
                // setCardIcon as 0.
                transactionCardType = ViewDataBinding.safeUnbox(transactionCardTypeBoxed);
                hasMerchantInvoiceId = transactionMerchantInvoiceId != null;
                if (hasMerchantInvoiceId) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
                // The order-tracking view is shown only when a merchant invoice id exists. With no
                // transaction it is hidden.
                orderTrackingVisibility = hasMerchantInvoiceId ? View.VISIBLE : View.GONE;
            }

            // These three values are read on any dirty bit, including a formatter-only pass,
            // because their display text depends on the formatter.
            if (mTransaction != null) {
                currencyTypeBoxed = mTransaction.getCurrencyType();
                transactionStatusBoxed = mTransaction.getTransactionStatus();
                transactionAmountBoxed = mTransaction.getAmount();
            }

            // With no transaction all three become 0. If a formatter is set, the row then shows
            // displayAmount(0.0) and the texts for currency type 0 and status 0.
            currencyType = ViewDataBinding.safeUnbox(currencyTypeBoxed);
            transactionStatus = ViewDataBinding.safeUnbox(transactionStatusBoxed);
            transactionAmount = ViewDataBinding.safeUnbox(transactionAmountBoxed);
            // Without a formatter the three strings stay null, and the views get null text.
            if (mConsts != null) {
                currencyText = mConsts.getCurrencyText(currencyType);
                statusText = mConsts.getTransactionStatus(transactionStatus);
                amountText = mConsts.displayAmount(transactionAmount);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setCardIcon(this.imageCard, transactionCardType);
            TextViewBindingAdapter.setText(this.textCardHolder, transactionCardHolder);
            TextViewBindingAdapter.setText(this.textCardLast4, transactionCcLast4);
            TextViewBindingAdapter.setText(this.textDate, transactionTime);
            TextViewBindingAdapter.setText(this.textId, transactionId);
            TextViewBindingAdapter.setText(this.textOrderTracking, transactionMerchantInvoiceId);
            this.textOrderTracking.setVisibility(orderTrackingVisibility);

            {
                // transactionStatus was set in the 0x7 block above, which always runs whenever
                // this 0x6 block does.
                boolean transactionStatus_1;
                boolean transactionStatus_2;
                boolean transactionStatus_11;
                boolean transactionStatus_12;
                transactionStatus_1 = transactionStatus == 1;
                transactionStatus_2 = transactionStatus == 2;
                transactionStatus_11 = transactionStatus == 11;
                transactionStatus_12 = transactionStatus == 12;

                // statuses 11 and 12 get the red background, every other status the green one
                int background;
                if (transactionStatus_1) {
                    background = R.drawable.bg_button_green_rds_sm;
                }
else if (transactionStatus_2) {
                    background = R.drawable.bg_button_green_rds_sm;
                }
else if (transactionStatus_11) {
                    background = R.drawable.bg_button_red_rds_sm;
                }
else if (transactionStatus_12) {
                    background = R.drawable.bg_button_red_rds_sm;
                }
else {
                    background = R.drawable.bg_button_green_rds_sm;
                }


                // Example: status 12 reaches the fourth branch, so the row gets
                // bg_button_red_rds_sm. Status 0 from a null transaction falls through to the last
                // branch and gets the green drawable.
                this.textStatus.setBackgroundResource(background);

            }

        }
        // This block runs on any bit, so these three views follow changes to both the transaction
        // and the formatter.
        if ((dirtyFlags & 0x7L) != 0) {
                TextViewBindingAdapter.setText(this.textAmount, amountText);
                TextViewBindingAdapter.setText(this.textCurrency, currencyText);
                TextViewBindingAdapter.setText(this.textStatus, statusText);
        }
    }

    /**
     * Inflates row_transaction with no DataBindingComponent and returns its binding. attachToRoot
     * decides whether the row is added to root.
     */
    public static RowTransactionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.obbevel.taponphone.R.layout.row_transaction, root, attachToRoot, null);
    }
}
