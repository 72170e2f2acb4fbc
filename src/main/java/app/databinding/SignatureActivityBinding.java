/*
 * Binds the signature screen by observing the view model's transaction LiveData in local field
 * slot 0. It shows the transaction amount formatted by the CurrencyFormatter with " LKR", and
 * builds an agreement sentence from the card's last four digits and the approval code. Setters and
 * the change callback only mark bits in mDirtyFlags and request a rebind. executeBindings() takes
 * those bits under the lock and rewrites only the texts whose inputs changed, and the consts bit
 * 0x2 touches the amount text but not the agreement text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import util.CurrencyFormatter;
import app.model.Transaction;
import checks.Checks;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.signature.SignatureViewModel;
import com.obbevel.taponphone.ui.widget.DrawingArea;
import app.lorvoro.ui.BR;

public class SignatureActivityBinding extends SignatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the views that have an id but no binding expression to slots 3-9; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.button_clear, 4);
        sViewsWithIds.put(R.id.layout_signature_pad, 5);
        sViewsWithIds.put(R.id.drawing_area, 6);
        sViewsWithIds.put(R.id.text_signature_placeholder, 7);
        sViewsWithIds.put(R.id.layout_signature_bottom, 8);
        sViewsWithIds.put(R.id.button_save, 9);
    }

    private final LinearLayout rootLinearLayout;
    private final TextView textSignatureAmount;

    public SignatureActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root, the two bound texts and the seven views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SignatureActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional, following the SignatureBinding constructor. Slot 1 is not
        // passed because the amount text is a private field of this class, not of the base.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[9]
                , (DrawingArea) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // Slots 1 and 2 are absent from sViewsWithIds. They are the two views that executeBindings() writes to.
        this.textSignatureAmount = (TextView) bindings[1];
        this.textSignatureAmount.setTag(null);
        this.textSignatureText.setTag(null);
        // Tagging the root with this binding lets the binding be found later from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only slot 0, the transaction LiveData, is observed; other ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelTransaction((androidx.lifecycle.MutableLiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelTransaction(androidx.lifecycle.MutableLiveData viewmodelTransaction, int fieldId) {
        // Field id 0 is the whole-value change that LiveData reports. Bit 0x1 is set under the
        // same lock that executeBindings() uses, and returning true asks the base class to rebind.
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setConsts(CurrencyFormatter Consts) {
        this.mConsts = Consts;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.consts);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(SignatureViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrencyFormatter consts = mConsts;
        SignatureViewModel viewmodel = mViewmodel;
        String amountText = null;
        String agreementText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            LiveData viewmodelTransaction = null;
            if (viewmodel != null) {
                viewmodelTransaction = viewmodel.getTransaction();
            }
            // This runs on every pass, with null too, so the observer follows the current view
            // model's LiveData.
            updateLiveDataRegistration(0, viewmodelTransaction);
            Transaction transaction = null;
            if (viewmodelTransaction != null) {
                transaction = (Transaction) viewmodelTransaction.getValue();
            }

            // 0xd excludes the consts bit because the agreement sentence uses no formatting. With
            // no transaction, the card and code pieces stay null.
            if ((dirtyFlags & 0xdL) != 0) {
                String ccLast4 = null;
                String approvalCode = null;
                if (transaction != null) {
                    ccLast4 = transaction.getCcLast4();
                    approvalCode = transaction.getApprovalCode();
                }
                // The pieces are joined in order: the fixed sentence, the last four digits, ".
                // Authorization Code ", then the approval code.
                agreementText = Checks.concat(Checks.concat(Checks.concat(
                        "I agree to pay the above total according to my card issuer agreement. Card Ending ",
                        ccLast4), ". Authorization Code "), approvalCode);
            }

            // safeUnbox turns a null amount, or a missing transaction, into 0.0, so the formatter
            // always receives a number.
            double amount = ViewDataBinding.safeUnbox(transaction != null ? transaction.getAmount() : null);
            // Without a formatter, amountText stays null when it reaches the suffix step.
            if (consts != null) {
                amountText = consts.format(amount);
            }
            amountText = Checks.concat(amountText, " LKR");
        }
        // Each write uses the mask its value was computed under, so a consts-only pass (0x2) does
        // not overwrite the agreement text with null.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.textSignatureAmount, amountText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.textSignatureText, agreementText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits with 0x8, which is in both masks, so the next pass writes both
        // texts.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.transaction
        flag 1 (0x2L): consts
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
