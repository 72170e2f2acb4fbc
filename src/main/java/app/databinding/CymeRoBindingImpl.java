/*
 * Connects the amount-entry layout to CymeRoViewModel so the order-tracking row shows the
 * transaction's merchant invoice id, and hides that row when there is no id. The constructor
 * locates the views once and then marks everything dirty. setViewmodel and LiveData changes set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object lock and pushes fresh values into the two bound views. The transaction LiveData
 * is observed under local field id 0. Its registration is refreshed on every rebind, so swapping
 * the view model moves the observation to the new LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.cymero.CymeRoViewModel;
import app.lorvoro.ui.BR;

public class CymeRoBindingImpl extends CymeRoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 2 are absent
     * from this table; the constructor reads them as the root layout, the order-tracking row and
     * its text.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout, kept so its tag can be cleared after lookup.
     */
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.curveTitleView, 3);
        sViewsWithIds.put(R.id.button_back, 4);
        sViewsWithIds.put(R.id.button_help, 5);
        sViewsWithIds.put(R.id.layout_amount, 6);
        sViewsWithIds.put(R.id.text_currency, 7);
        sViewsWithIds.put(R.id.text_amount, 8);
        sViewsWithIds.put(R.id.text_order_tracking_label, 9);
        sViewsWithIds.put(R.id.icon_order_tracking, 10);
        sViewsWithIds.put(R.id.keypad, 11);
        sViewsWithIds.put(R.id.layout_key_1, 12);
        sViewsWithIds.put(R.id.layout_key_2, 13);
        sViewsWithIds.put(R.id.layout_key_3, 14);
        sViewsWithIds.put(R.id.layout_key_4, 15);
        sViewsWithIds.put(R.id.layout_key_5, 16);
        sViewsWithIds.put(R.id.layout_key_6, 17);
        sViewsWithIds.put(R.id.layout_key_7, 18);
        sViewsWithIds.put(R.id.layout_key_8, 19);
        sViewsWithIds.put(R.id.layout_key_9, 20);
        sViewsWithIds.put(R.id.layout_key_00, 21);
        sViewsWithIds.put(R.id.layout_key_0, 22);
        sViewsWithIds.put(R.id.layout_key_back, 23);
        sViewsWithIds.put(R.id.layout_sale, 24);
        sViewsWithIds.put(R.id.txtGenerateQR, 25);
    }

    /**
     * Locates all 26 slots (indices 0 to 25) in one pass over root, then hands the array to the
     * private constructor.
     */
    public CymeRoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CymeRoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, matching the single LiveData handled in onFieldChange. Each
        // cast must agree with the slot numbers in sViewsWithIds, or the cast fails at runtime.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            );
        // The three views that carry bound values have their lookup tags reset to null once they
        // are found.
        this.layoutOrderTracking.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textOrderTracking.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // Makes the first rebind refresh every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It replaces the flags rather than OR-ing into
                // them, because the 0x7 mask in executeBindings already treats it as covering the
                // other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is observed: the transaction LiveData registered in executeBindings. Any other
        // id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTransaction((androidx.lifecycle.MutableLiveData<app.model.Transaction>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTransaction(androidx.lifecycle.MutableLiveData<app.model.Transaction> ViewmodelTransaction, int fieldId) {
        // fieldId 0 stands for the LiveData's whole value changing. Bit 0x1 records it so the next
        // rebind re-reads the transaction.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(CymeRoViewModel Viewmodel) {
        // The model is stored before the dirty bit is set, so the rebind that the bit leads to
        // reads the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 records a model change. requestRebind then schedules executeBindings rather
            // than running it inline.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under the lock means a change that arrives while
        // views update sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.Transaction viewmodelTransactionValue = null;
        androidx.lifecycle.MutableLiveData<app.model.Transaction> viewmodelTransaction = null;
        int layoutOrderTrackingViewmodelTransactionViewmodelTransactionViewmodelTransactionVisibility = 0;
        com.obbevel.taponphone.ui.cymero.CymeRoViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelTransactionMerchantInvoiceId = null;
        boolean viewmodelTransactionMerchantInvoiceIdJavaLangObjectNull = false;

        // 0x7 covers the transaction (0x1), model (0x2) and full-refresh (0x4) bits. Any one of
        // them re-reads the whole chain viewmodel.transaction.value.merchantInvoiceId.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewmodel != null) {
                // read viewmodel.transaction
                viewmodelTransaction = viewmodel.getTransaction();
            }
            // This runs even when viewmodelTransaction is null, so a LiveData from an earlier
            // model stops being observed. With a model present, it observes the current LiveData
            // under id 0.
            updateLiveDataRegistration(0, viewmodelTransaction);


            if (viewmodelTransaction != null) {
                // read viewmodel.transaction.value
                viewmodelTransactionValue = viewmodelTransaction.getValue();
            }


            // A missing model, LiveData or value leaves the id null, which hides the row below.
            if (viewmodelTransactionValue != null) {
                // read viewmodel.transaction.value.merchantInvoiceId
                viewmodelTransactionMerchantInvoiceId = viewmodelTransactionValue.getMerchantInvoiceId();
            }


            // read viewmodel.transaction.value.merchantInvoiceId != null
            viewmodelTransactionMerchantInvoiceIdJavaLangObjectNull = (viewmodelTransactionMerchantInvoiceId) != (null);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewmodelTransactionMerchantInvoiceIdJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
                // read viewmodel.transaction.value.merchantInvoiceId != null ? View.VISIBLE : View.GONE
                layoutOrderTrackingViewmodelTransactionViewmodelTransactionViewmodelTransactionVisibility = ((viewmodelTransactionMerchantInvoiceIdJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a merchantInvoiceId of "INV-7" gives VISIBLE and the text INV-7. A transaction
        // without an id gives GONE and null text, so old text is also cleared while the row is
        // hidden.
        if ((dirtyFlags & 0x7L) != 0) {

            this.layoutOrderTracking.setVisibility(layoutOrderTrackingViewmodelTransactionViewmodelTransactionViewmodelTransactionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderTracking, viewmodelTransactionMerchantInvoiceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
