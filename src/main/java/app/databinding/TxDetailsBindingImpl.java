/*
 * Binds a transaction-details layout to a TxDetailsViewModel and a CurrencyFormatter: the view
 * model's transaction LiveData supplies the record, and the formatter turns its currency type,
 * status and amount into text. The setters and the LiveData change callback set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-registers the LiveData and reads the transaction fields. It then updates only the view groups
 * whose inputs changed. Bit 0x1 marks a new transaction value, 0x2 a new formatter, 0x4 a new view
 * model and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.BindingAdapters;
import util.CurrencyFormatter;
import app.model.Transaction;
import app.support.AppUtils;
import checks.Checks;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.details.TxDetailsViewModel;
import com.obbevel.taponphone.ui.widget.DetailsView;
import app.lorvoro.ui.BR;

public class TxDetailsBindingImpl extends TxDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 18 to 21 hold views that are only looked up by id, slots 1 to 17 hold bound views,
        // and slot 0 is the root, which gives the 22-slot array used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.curveTitleView, 18);
        sViewsWithIds.put(R.id.button_back, 19);
        sViewsWithIds.put(R.id.container, 20);
        sViewsWithIds.put(R.id.card_details, 21);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final DetailsView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final DetailsView mboundView3;
    @NonNull
    private final DetailsView mboundView4;
    @NonNull
    private final DetailsView mboundView5;
    @NonNull
    private final DetailsView mboundView6;
    @NonNull
    private final DetailsView mboundView7;
    @NonNull
    private final DetailsView mboundView8;
    @NonNull
    private final DetailsView mboundView9;
    /**
     * Every bit starts set, so a pass is pending even before invalidateAll replaces the value with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public TxDetailsBindingImpl(@NonNull DataBindingComponent bindings, @NonNull View root) {

        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 22, sIncludes, sViewsWithIds));
    }

    private TxDetailsBindingImpl(DataBindingComponent bindings, View root, Object[] bindings_)
    {
        // The 1 is the count of observed local fields: the single field id 0, used for the
        // transaction LiveData. The other arguments pick views by slot, so each index must match
        // the layout's tag or the id slot above.
        super(bindings, root, 1
                , (android.widget.ImageView) bindings_[19]
                , (androidx.appcompat.widget.AppCompatButton) bindings_[17]
                , (androidx.appcompat.widget.AppCompatButton) bindings_[15]
                , (androidx.appcompat.widget.AppCompatButton) bindings_[16]
                , (android.widget.LinearLayout) bindings_[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings_[20]
                , (android.widget.RelativeLayout) bindings_[18]
                , (android.widget.TextView) bindings_[13]
        );
        // Bound views have their binding tag cleared once they are mapped; the id-only views in
        // slots 18 to 21 are not touched.
        this.buttonReceipt.setTag(null);
        this.buttonSign.setTag(null);
        this.buttonVoid.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings_[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings_[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings_[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings_[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings_[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings_[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.obbevel.taponphone.ui.widget.DetailsView) bindings_[9];
        this.mboundView9.setTag(null);
        this.textAmount.setTag(null);
        // Registering this binding on the root lets the library look it up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both the 0xf and 0xd masks, so the next pass refreshes every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the transaction LiveData registered in
        // executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeViewmodelTransaction((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTransaction(androidx.lifecycle.MutableLiveData ViewmodelTransaction, int fieldId) {
        // LiveData changes arrive with field id 0, so only those mark the transaction dirty.
        // Returning true tells the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setConsts(@Nullable CurrencyFormatter Consts) {
        this.mConsts = Consts;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // A formatter change alone sets only 0x2, which lies outside the 0xd mask, so the next
        // pass rewrites just the currency, status and amount views.
        notifyPropertyChanged(BR.consts);
        requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable TxDetailsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        // A new view model only sets 0x4; its transaction LiveData is observed once
        // executeBindings calls updateLiveDataRegistration.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together, so a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrencyFormatter consts = mConsts;
        TxDetailsViewModel viewmodel = mViewmodel;
        LiveData<?> viewmodelTransaction = null;
        Transaction viewModelTransactionGetValue = null;
        String viewModelTime = null;
        Integer viewModelCardType = null;
        String viewModelCcLast4 = null;
        String viewModelCardHolder = null;
        String viewModelVoidTs = null;
        String viewModelApprovalCode = null;
        String viewModelMerchantInvoiceId = null;
        String viewModelId = null;
        Integer viewModelCurrencyType = null;
        Integer viewModelTransactionStatus = null;
        Double viewModelAmount = null;
        int cardTypeValue = 0;
        int transactionStatusValue = 0;
        String currencyText = null;
        String statusText = null;
        String textAmountText = null;
        String amountWithCurrency = null;

        // 0xf covers all four bits, so the transaction is read on every pass that has anything
        // dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewmodel != null) {
                // read viewmodel.transaction
                viewmodelTransaction = viewmodel.getTransaction();
            }
            // Re-registers field 0 with the current LiveData, which replaces any observer on a
            // previous view model's LiveData; a null view model passes null and leaves nothing
            // observed.
            updateLiveDataRegistration(0, viewmodelTransaction);

            if (viewmodelTransaction != null) {
                // read viewmodel.transaction.getValue()
                viewModelTransactionGetValue = (Transaction) viewmodelTransaction.getValue();
            }

            // 0xd is 0x1 | 0x4 | 0x8 and leaves out the formatter bit, so these fields are read
            // only when the transaction or the view model may have changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelTransactionGetValue != null) {
                        viewModelTime = viewModelTransactionGetValue.getTime();
                        viewModelCardType = viewModelTransactionGetValue.getCardType();
                        viewModelCcLast4 = viewModelTransactionGetValue.getCcLast4();
                        viewModelCardHolder = viewModelTransactionGetValue.getCardHolder();
                        viewModelVoidTs = viewModelTransactionGetValue.getVoidTs();
                        viewModelApprovalCode = viewModelTransactionGetValue.getApprovalCode();
                        viewModelMerchantInvoiceId = viewModelTransactionGetValue.getMerchantInvoiceId();
                        viewModelId = viewModelTransactionGetValue.getId();
                    }
                    // safeUnbox turns a missing card type into 0, so with no transaction the card
                    // icon is set for type 0.
                    cardTypeValue = ViewDataBinding.safeUnbox(viewModelCardType);
            }

            if (viewModelTransactionGetValue != null) {
                viewModelCurrencyType = viewModelTransactionGetValue.getCurrencyType();
                viewModelTransactionStatus = viewModelTransactionGetValue.getTransactionStatus();
                viewModelAmount = viewModelTransactionGetValue.getAmount();
            }
            // These values are unboxed outside the 0xd branch because the formatter output below
            // needs them even when only 0x2 is set. A null transaction gives currency type 0,
            // status 0 and amount 0.0.
            int currencyTypeValue = ViewDataBinding.safeUnbox(viewModelCurrencyType);
            transactionStatusValue = ViewDataBinding.safeUnbox(viewModelTransactionStatus);
            double amountValue = ViewDataBinding.safeUnbox(viewModelAmount);

            // Without a formatter, currency, status and amount text all stay null, and the amount row empty.
            if (consts != null) {
                currencyText = consts.getCurrency(currencyTypeValue);
                statusText = consts.getStatus(transactionStatusValue);
                textAmountText = consts.formatAmount(amountValue);
                // amount followed by the currency
                amountWithCurrency = Checks.concat(textAmountText + " ", currencyText);
            }
        }

        // Example with status 12: the receipt, sign and void buttons all become GONE and the
        // header gets the red background. With status 1 the receipt and void buttons show and the
        // header is blue.
        if ((dirtyFlags & 0xdL) != 0) {
            Button buttonReceipt = this.buttonReceipt;
            Checks.checkNotNull(buttonReceipt, "button");
            buttonReceipt.setVisibility(transactionStatusValue != 11 && transactionStatusValue != 12 ? View.VISIBLE : View.GONE);

            Button buttonSign = this.buttonSign;
            Checks.checkNotNull(buttonSign, "button");
            boolean statusApproved;
            if (viewModelTransactionGetValue == null) {
                statusApproved = false;
            } else {
                // The boxed status is compared with 1 directly from the transaction, so the sign
                // button shows only for status 1, and only when AppUtils.shouldShowPassword
                // returns false for this transaction.
                statusApproved = Checks.areEqual(viewModelTransactionGetValue.getTransactionStatus(), 1);
            }
            if (statusApproved && !AppUtils.INSTANCE.shouldShowPassword(viewModelTransactionGetValue)) {
                buttonSign.setVisibility(View.VISIBLE);
            } else {
                buttonSign.setVisibility(View.GONE);
            }

            Button buttonVoid = this.buttonVoid;
            Checks.checkNotNull(buttonVoid, "button");
            buttonVoid.setVisibility(transactionStatusValue != 1 ? View.GONE : View.VISIBLE);

            LinearLayout mboundView1 = this.mboundView1;
            Checks.checkNotNull(mboundView1, "layout");
            // Only statuses 11 and 12 get the red background; every other value, including 0 when
            // no transaction is set, gets the blue one.
            if (transactionStatusValue != 1 && transactionStatusValue != 2
                    && (transactionStatusValue == 11 || transactionStatusValue == 12)) {
                mboundView1.setBackgroundResource(R.drawable.bg_title_red_rds);
            } else {
                mboundView1.setBackgroundResource(R.drawable.bg_title_blue_rds);
            }

            this.mboundView10.setText(viewModelCcLast4);
            BindingAdapters.setCardIcon(this.mboundView11, cardTypeValue);
            TextViewBindingAdapter.setText(this.mboundView12, viewModelCcLast4);
            this.mboundView3.setText(viewModelMerchantInvoiceId);
            this.mboundView4.setText(viewModelTime);
            // BindingAdapters.gone receives the same value that is then set as the row's text,
            // here for the void time and in slot 8 for the transaction id.
            BindingAdapters.gone(this.mboundView5, viewModelVoidTs);
            this.mboundView5.setText(viewModelVoidTs);
            this.mboundView7.setText(viewModelApprovalCode);
            BindingAdapters.gone(this.mboundView8, viewModelId);
            this.mboundView8.setText(viewModelId);
            this.mboundView9.setText(viewModelCardHolder);
        }
        // These four views depend on the formatter, so they are refreshed on any dirty bit,
        // including a change to the formatter alone.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, currencyText);
            TextViewBindingAdapter.setText(this.mboundView2, statusText);
            this.mboundView6.setText(amountWithCurrency);
            TextViewBindingAdapter.setText(this.textAmount, textAmountText);
        }
    }
}
