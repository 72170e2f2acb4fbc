/*
 * Binds the receipt screen to ReceiptViewModel. The email and message fields are two-way bound to
 * the model's email and phone LiveData. The email and SMS entry areas are shown according to the
 * model's current section. Two message views are shown or hidden based on the transaction's void
 * timestamp and amount. Four LiveData are observed under local ids 0 to 3 (email, transaction,
 * phone, section), each change sets its own bit, setViewmodel sets 0x10 and invalidateAll sets
 * 0x20. executeBindings takes and clears the bits, re-reads only the groups whose masks match, and
 * writes only the views those groups feed. Typed text travels back through two
 * InverseBindingListener fields that write into the LiveData, which then returns through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.receipt.ReceiptViewModel;
import app.lorvoro.ui.BR;

/**
 * The view fields and mViewmodel live in ReceiptBinding. The inverse listeners read mViewmodel at
 * the moment the text changes, so they always target the model bound at that time.
 */
public class ReceiptBindingImpl extends ReceiptBinding  {

    /**
     * There are no included layouts, so sIncludes stays null and is passed to mapBindings as such.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7 to 16 come from this table. Slots 0 to 6 hold the root and the six views with bound
     * values, which the constructor reads by position.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout, kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.curveTitleView, 7);
        sViewsWithIds.put(R.id.button_back, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.layout_email, 11);
        sViewsWithIds.put(R.id.imageview1, 12);
        sViewsWithIds.put(R.id.button_send_email, 13);
        sViewsWithIds.put(R.id.button_send_message, 14);
        sViewsWithIds.put(R.id.layout_print, 15);
        sViewsWithIds.put(R.id.layout_noreceipt, 16);
    }

    /**
     * Installed on edittextEmail during a full refresh. On each text change it copies the field's
     * current text into viewmodel.email.
     */
    private androidx.databinding.InverseBindingListener edittextEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         localize variables for thread safety
            // viewmodel.email.value
            String viewmodelEmailValue = edittextEmail.getText().toString();
            // viewmodel.email
            androidx.lifecycle.MutableLiveData<String> viewmodelEmail = null;
            // viewmodel.email != null
            boolean viewmodelEmailValueJavaLangObjectNull = false;
            // viewmodel
            ReceiptViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;


            // With no model bound, the typed text is dropped and nothing else happens.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEmail = viewmodel.getEmail();

                // A model whose email LiveData is null also drops the text.
                viewmodelEmailValueJavaLangObjectNull = (viewmodelEmail) != (null);
                if (viewmodelEmailValueJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because the
                    // call comes from the EditText's text watcher. The change reaches
                    // onChangeViewmodelEmail, sets bit 0x1, and on the next rebind setText finds
                    // the same text and leaves the field alone, which ends the round trip.
                    viewmodelEmail.setValue(viewmodelEmailValue);
                }
            }
        }
    };
    /**
     * Performs the same round trip for edittextMessage, whose text goes to viewmodel.phone.
     */
    private androidx.databinding.InverseBindingListener edittextMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         localize variables for thread safety
            // viewmodel.phone.value
            String viewmodelPhoneValue = edittextMessage.getText().toString();
            // viewmodel.phone
            androidx.lifecycle.MutableLiveData<String> viewmodelPhone = null;
            // viewmodel.phone != null
            boolean viewmodelPhoneValueJavaLangObjectNull = false;
            // viewmodel
            ReceiptViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;


            // As with email, a null model or a null phone LiveData drops the typed text.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPhone = viewmodel.getPhone();

                viewmodelPhoneValueJavaLangObjectNull = (viewmodelPhone) != (null);
                if (viewmodelPhoneValueJavaLangObjectNull) {




                    // This leads to onChangeViewmodelPhone and bit 0x4, which writes the phone
                    // value back into edittextMessage on the next rebind.
                    viewmodelPhone.setValue(viewmodelPhoneValue);
                }
            }
        }
    };

    public ReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 17 slots, indices 0 to 16, covering the highest index (16) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four local fields, one per LiveData id handled in onFieldChange. Each cast must
        // line up with the slot numbers in sViewsWithIds, or it fails at runtime.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Views that carry bound values have their lookup tags reset to null once they are found.
        this.edittextEmail.setTag(null);
        this.edittextMessage.setTag(null);
        this.layoutEmailEdit.setTag(null);
        this.layoutMessage.setTag(null);
        this.layoutSmsEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textMessage.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        root.setTag(R.id.dataBinding, this);
        // Bit 0x20 drives the first full rebind, which also attaches both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that attaches the text watchers, so only invalidateAll
                // (including the constructor's call to it) attaches them.
                mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls in executeBindings: 0 is email, 1
        // is transaction, 2 is phone and 3 is section. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelTransaction((androidx.lifecycle.MutableLiveData<app.model.Transaction>) object, fieldId);
            case 2 :
                return onChangeViewmodelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelSection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelEmail, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Bit 0x1 makes the next rebind re-read
        // email and refill edittextEmail.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTransaction(androidx.lifecycle.MutableLiveData<app.model.Transaction> ViewmodelTransaction, int fieldId) {
        // Bit 0x2 makes the next rebind re-read the transaction and recompute the two message
        // visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelPhone, int fieldId) {
        // Bit 0x4 makes the next rebind re-read phone and refill edittextMessage.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSection(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSection, int fieldId) {
        // Bit 0x8 makes the next rebind recompute which entry area is visible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(ReceiptViewModel Viewmodel) {
        // The model is stored before bit 0x10 is set. Because 0x10 is in every group mask, the
        // next rebind re-reads all four LiveData from the new model and moves the observations to
        // them.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means bits set while views are being written wait for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obbevel.taponphone.ui.receipt.ReceiptViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelEmail = null;
        java.lang.String viewmodelEmailValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelSection = null;
        java.lang.Integer viewmodelSectionGetValue = null;
        int viewmodelSectionGetValueInt = 0;
        int viewmodelSectionEmail = 0;
        int viewmodelSectionMessage = 0;
        boolean javaLangObjectNullViewModelSectionGetValueViewModelSectionEmail0 = false;
        boolean javaLangObjectNullViewModelSectionGetValueViewModelSectionMessage1 = false;
        int layoutEmailEditViewModelSectionEmailVisibility = 0;
        int layoutSmsEditVisibility = 0;
        androidx.lifecycle.MutableLiveData<app.model.Transaction> viewmodelTransaction = null;
        app.model.Transaction viewmodelTransactionValue = null;
        java.lang.String viewmodelTransactionVoidTs = null;
        java.lang.Double viewmodelTransactionAmount = null;
        boolean viewmodelTransactionVoidTsJavaLangObjectNull = false;
        double viewmodelTransactionAmountDouble200 = 0;
        boolean viewmodelTransactionAmountDoubleGreaterThanOrEqualDouble200 = false;
        int layoutMessageVisibility = 0;
        int textMessageVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhone = null;
        java.lang.String viewmodelPhoneValue = null;

        // 0x3f is the union of all six bits. Each block below then checks its own mask, made of
        // its LiveData bit plus 0x10 (model) and 0x20 (full refresh).
        if ((dirtyFlags & 0x3fL) != 0) {



            // 0x31 is email 0x1, model 0x10 and full refresh 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.email
                            viewmodelEmail = viewmodel.getEmail();
                        }
                        // Registering null when there is no model drops the earlier observation.
                        updateLiveDataRegistration(0, viewmodelEmail);


                        if (viewmodelEmail != null) {
                            // read viewmodel.email.value
                            viewmodelEmailValue = viewmodelEmail.getValue();
                        }
            }
            // 0x38 is section 0x8 plus the model and full-refresh bits. sectionEmail and
            // sectionMessage are read as plain ints from the model, so only the section LiveData
            // is observed. A change to those two values alone shows up only when some bit in this
            // mask is next set.
            if ((dirtyFlags & 0x38L) != 0) {


                        if (viewmodel != null) {
                            // read viewmodel.sectionMessage
                            viewmodelSectionMessage = viewmodel.getSectionMessage();
                            // read viewmodel.section
                            viewmodelSection = viewmodel.getSection();
                            // read viewmodel.sectionEmail
                            viewmodelSectionEmail = viewmodel.getSectionEmail();
                        }
                        // Id 3 is registered even when viewmodelSection is null, so an earlier
                        // section LiveData stops being observed.
                        updateLiveDataRegistration(3, viewmodelSection);


                        if (viewmodelSection != null) {
                            // read viewmodel.section.value
                            viewmodelSectionGetValue = viewmodelSection.getValue();
                        }
                        // safeUnbox turns a null Integer into 0, so a missing model, LiveData or
                        // value behaves as section 0. With no model, sectionEmail and
                        // sectionMessage also stay 0, so both comparisons are true and both entry
                        // areas come out VISIBLE.
                        viewmodelSectionGetValueInt = safeUnbox(viewmodelSectionGetValue);


                        // read viewmodel.section.value == viewmodel.sectionEmail
                        javaLangObjectNullViewModelSectionGetValueViewModelSectionEmail0 = (viewmodelSectionGetValueInt == viewmodelSectionEmail);
                        // read viewmodel.section.value == viewmodel.sectionMessage
                        javaLangObjectNullViewModelSectionGetValueViewModelSectionMessage1 = (viewmodelSectionGetValueInt == viewmodelSectionMessage);
                if((dirtyFlags & 0x38L) != 0) {
                    if(javaLangObjectNullViewModelSectionGetValueViewModelSectionEmail0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(javaLangObjectNullViewModelSectionGetValueViewModelSectionMessage1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read viewmodel.section.value == viewmodel.sectionEmail ? View.VISIBLE : View.GONE
                        layoutEmailEditViewModelSectionEmailVisibility = ((javaLangObjectNullViewModelSectionGetValueViewModelSectionEmail0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewmodel.section.value == viewmodel.sectionMessage ? View.VISIBLE : View.GONE
                        layoutSmsEditVisibility = ((javaLangObjectNullViewModelSectionGetValueViewModelSectionMessage1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 is transaction 0x2 plus the model and full-refresh bits.
            if ((dirtyFlags & 0x32L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.transaction
                            viewmodelTransaction = viewmodel.getTransaction();
                        }
                        // Id 1 is registered even for a null LiveData, so an earlier transaction
                        // stops being observed.
                        updateLiveDataRegistration(1, viewmodelTransaction);


                        if (viewmodelTransaction != null) {
                            // read viewmodel.transaction.value
                            viewmodelTransactionValue = viewmodelTransaction.getValue();
                        }


                    // Without a transaction value, voidTs stays null and amount stays null, which
                    // unboxes to 0.0 below.
                    if (viewmodelTransactionValue != null) {
                        // read viewmodel.transaction.value.voidTs
                        viewmodelTransactionVoidTs = viewmodelTransactionValue.getVoidTs();
                        // read viewmodel.transaction.value.amount
                        viewmodelTransactionAmount = viewmodelTransactionValue.getAmount();
                    }


                    // read viewmodel.transaction.value.voidTs != null
                    viewmodelTransactionVoidTsJavaLangObjectNull = (viewmodelTransactionVoidTs) != (null);


                    // read viewmodel.transaction.value.amount
                    viewmodelTransactionAmountDouble200 = safeUnbox(viewmodelTransactionAmount);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewmodelTransactionVoidTsJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                        // read viewmodel.transaction.value.voidTs != null ? View.VISIBLE : View.GONE
                        textMessageVisibility = ((viewmodelTransactionVoidTsJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read (viewmodel.transaction.value.amount >= 200)
                        viewmodelTransactionAmountDoubleGreaterThanOrEqualDouble200 = (viewmodelTransactionAmountDouble200 >= 200);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewmodelTransactionAmountDoubleGreaterThanOrEqualDouble200) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                        // read (viewmodel.transaction.value.amount >= 200) ? View.VISIBLE : View.GONE
                        layoutMessageVisibility = ((viewmodelTransactionAmountDoubleGreaterThanOrEqualDouble200) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x34 is phone 0x4 plus the model and full-refresh bits.
            if ((dirtyFlags & 0x34L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.phone
                            viewmodelPhone = viewmodel.getPhone();
                        }
                        // Id 2 is registered even for a null LiveData, so an earlier phone
                        // LiveData stops being observed.
                        updateLiveDataRegistration(2, viewmodelPhone);


                        if (viewmodelPhone != null) {
                            // read viewmodel.phone.value
                            viewmodelPhoneValue = viewmodelPhone.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs when email, the model or a full refresh is dirty. If the text already matches,
            // the field is left as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextEmail, viewmodelEmailValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-refresh bit reaches here, so watchers are attached once per
            // invalidateAll rather than on every data change. The null arguments mean there are no
            // before, on or after text callbacks beyond the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextEmail, null, null, null, edittextEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextMessage, null, null, null, edittextMessageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // edittextMessage is filled from the phone value, not from a message property.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextMessage, viewmodelPhoneValue);
        }
        // Example: if section.value equals sectionEmail and differs from sectionMessage, the email
        // area is VISIBLE and the SMS area is GONE. A value that matches neither hides both areas.
        if ((dirtyFlags & 0x38L) != 0) {

            this.layoutEmailEdit.setVisibility(layoutEmailEditViewModelSectionEmailVisibility);
            this.layoutSmsEdit.setVisibility(layoutSmsEditVisibility);
        }
        // Example: an amount of 250.0 makes layoutMessage VISIBLE, while 199.99 or a missing
        // amount makes it GONE. textMessage shows only when voidTs is non-null, regardless of the
        // amount.
        if ((dirtyFlags & 0x32L) != 0) {

            this.layoutMessage.setVisibility(layoutMessageVisibility);
            this.textMessage.setVisibility(textMessageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
