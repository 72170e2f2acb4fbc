/*
 * Binds the settlement screen by reading a SettlementSummary from the view model's summary
 * LiveData and writing the master, visa and total counts and amounts into text views. Setters and
 * the LiveData change callback only set bits in mDirtyFlags and call requestRebind().
 * executeBindings() later takes and clears those bits under the object lock and recomputes just
 * the texts whose inputs changed. The summary LiveData is observed through local field slot 0 and
 * is re-registered on each pass, so a replaced view model or LiveData is followed. Amounts pass
 * through the CurrencyFormatter and get a " LKR" suffix, and the settle button is hidden when the
 * total count is zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import util.CurrencyFormatter;
import app.model.SettlementSummary;
import checks.Checks;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.settlement.SettlementViewModel;
import app.lorvoro.ui.BR;

public class SettlementActivityBinding extends SettlementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that have an id but no binding expression, filling slots 8-13 of the
     * bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.curveTitleView, 8);
        sViewsWithIds.put(R.id.button_back, 9);
        sViewsWithIds.put(R.id.imageView8, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.card_details, 12);
        sViewsWithIds.put(R.id.progress_circular, 13);
    }

    private final LinearLayout rootLinearLayout;

    public SettlementActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, one slot for each view found: the root, seven
        // bound views and the six views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SettlementActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only slot 0, the summary LiveData,
        // uses it. The casts are positional and must follow the SettlementBinding constructor's
        // parameter order, because each slot lands in a field by position.
        super(bindingComponent, root, 1
                , (ImageView) bindings[9]
                , (AppCompatButton) bindings[7]
                , (LinearLayout) bindings[12]
                , (ConstraintLayout) bindings[11]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[10]
                , (ProgressBar) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clearing the tags removes the layout markers that mapBindings used to locate these
        // views.
        this.buttonSettle.setTag(null);
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.textMasterAmount.setTag(null);
        this.textMasterCount.setTag(null);
        this.textTotalAmount.setTag(null);
        this.textTotalCount.setTag(null);
        this.textVisaAmount.setTag(null);
        this.textVisaCount.setTag(null);
        // Tagging the root with this binding lets the binding be looked up later from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() sets 0x8, a bit inside both the 0xf and 0xd masks, so the first pass of executeBindings() computes
        // and writes every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot 0 is the only observed field, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelSummary((LiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelSummary(LiveData viewmodelSummary, int fieldId) {
        // LiveData changes arrive with field id 0. Setting 0x1 and returning true makes the base
        // class schedule a rebind.
        switch (fieldId) {
            case 0:
                {
                    // This lock pairs with the one in executeBindings(), so a bit set during a
                    // pass is kept for the next pass instead of being wiped.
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
    public void setViewmodel(SettlementViewModel Viewmodel) {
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
        SettlementViewModel viewmodel = mViewmodel;
        String masterAmountText = null;
        String totalAmountText = null;
        String visaAmountText = null;
        String visaCountText = null;
        String totalCountText = null;
        String masterCountText = null;
        int settleButtonVisibility = 0;

        // 0xf covers every input bit, so any change reaches this block. A null view model,
        // LiveData or summary leaves amounts at 0.0 and counts at 0 instead of failing.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<SettlementSummary> viewmodelSummary = null;
            if (viewmodel != null) {
                viewmodelSummary = viewmodel.getSummary();
            }
            // This runs on every pass, even with null, so slot 0 always observes whichever
            // LiveData the current view model returns rather than a stale one.
            updateLiveDataRegistration(0, viewmodelSummary);
            SettlementSummary summary = null;
            if (viewmodelSummary != null) {
                summary = viewmodelSummary.getValue();
            }
            double masterAmount = 0.0;
            double totalAmount = 0.0;
            double visaAmount = 0.0;
            if (summary != null) {
                masterAmount = summary.getMasterAmount();
                totalAmount = summary.getTotalAmount();
                visaAmount = summary.getVisaAmount();
            }
            String formattedMasterAmount = null;
            String formattedTotalAmount = null;
            String formattedVisaAmount = null;
            // With no formatter set, the formatted amounts stay null and only the suffix step runs
            // on them.
            if (consts != null) {
                formattedMasterAmount = consts.format(masterAmount);
                formattedTotalAmount = consts.format(totalAmount);
                formattedVisaAmount = consts.format(visaAmount);
            }
            masterAmountText = Checks.concat(formattedMasterAmount, " LKR");
            totalAmountText = Checks.concat(formattedTotalAmount, " LKR");
            visaAmountText = Checks.concat(formattedVisaAmount, " LKR");

            // 0xd leaves out the consts bit, because counts and button visibility do not use the
            // formatter. For example, a totalCount of 3 gives "3" and a visible button, while 0
            // gives "0" and GONE.
            if ((dirtyFlags & 0xdL) != 0) {
                int visaCount = 0;
                int totalCount = 0;
                int masterCount = 0;
                if (summary != null) {
                    visaCount = summary.getVisaCount();
                    totalCount = summary.getTotalCount();
                    masterCount = summary.getMasterCount();
                }
                visaCountText = "" + visaCount;
                totalCountText = "" + totalCount;
                boolean hasTransactions = totalCount > 0;
                masterCountText = "" + masterCount;

                if ((dirtyFlags & 0xdL) != 0) {
                    if (hasTransactions) {
                        // Records the chosen branch in the local snapshot, 0x20 for visible and
                        // 0x10 for hidden, as in the flag mapping.
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // the settle button is only shown when there is something to settle
                settleButtonVisibility = hasTransactions ? View.VISIBLE : View.GONE;
            }
        }
        // Each write uses the same mask as its computation, so a view is written only on a pass
        // that computed its value. On a consts-only pass, the null texts and the visibility
        // default of 0 declared above would otherwise overwrite the counts and the button.
        if ((dirtyFlags & 0xdL) != 0) {
            this.buttonSettle.setVisibility(settleButtonVisibility);
            TextViewBindingAdapter.setText(this.textMasterCount, masterCountText);
            TextViewBindingAdapter.setText(this.textTotalCount, totalCountText);
            TextViewBindingAdapter.setText(this.textVisaCount, visaCountText);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.textMasterAmount, masterAmountText);
            TextViewBindingAdapter.setText(this.textTotalAmount, totalAmountText);
            TextViewBindingAdapter.setText(this.textVisaAmount, visaAmountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x8 set by invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, replacing pending bits with 0x8. That bit sits in both
        // masks, so no view is skipped.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.summary
        flag 1 (0x2L): consts
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): settle button hidden
        flag 5 (0x20L): settle button visible
    flag mapping end*/
}
