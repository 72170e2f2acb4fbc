/*
 * Builds the refund detail binding from an inflated tree that includes the app bar layout. Static
 * tables put the root in slot 0, the qp_appbar include in slot 1 and seventeen id-bearing views in
 * slots 2 to 18; mapBindings fills the array, and the private constructor casts each slot into the
 * superclass fields. After that, one dirty-flag word under this object's lock tracks pending work,
 * and invalidation, rebinds, pending checks and lifecycle changes are all passed on to the app bar
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.BR;
import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class RefundDetailBindingImpl extends RefundDetailBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Nineteen slots, the same count passed to mapBindings in the public constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(0, new String[]{"qp_appbar"}, new int[]{1}, new int[]{AppLayouts.qp_appbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot order follows the list below, for example txtDate in 8 and txtRefundDate in 10,
        // both cast to FontFitTextView.
        VIEWS_WITH_IDS.put(ViewIds.txtAmount, 2);
        VIEWS_WITH_IDS.put(ViewIds.imgStatus, 3);
        VIEWS_WITH_IDS.put(ViewIds.layoutRefund, 4);
        VIEWS_WITH_IDS.put(ViewIds.txtRefundAmount, 5);
        VIEWS_WITH_IDS.put(ViewIds.txtStatus, 6);
        VIEWS_WITH_IDS.put(ViewIds.txtTransactionID, 7);
        VIEWS_WITH_IDS.put(ViewIds.txtDate, 8);
        VIEWS_WITH_IDS.put(ViewIds.layoutRefundDate, 9);
        VIEWS_WITH_IDS.put(ViewIds.txtRefundDate, 10);
        VIEWS_WITH_IDS.put(ViewIds.layoutBillNo, 11);
        VIEWS_WITH_IDS.put(ViewIds.txtBillNo, 12);
        VIEWS_WITH_IDS.put(ViewIds.layoutMobileNo, 13);
        VIEWS_WITH_IDS.put(ViewIds.txtMobileNo, 14);
        VIEWS_WITH_IDS.put(ViewIds.layoutTradeId, 15);
        VIEWS_WITH_IDS.put(ViewIds.txtTradeId, 16);
        VIEWS_WITH_IDS.put(ViewIds.btnRefund, 17);
        VIEWS_WITH_IDS.put(ViewIds.btnPrint, 18);
    }

    /**
     * All bits are set at first; afterwards, 0x1 marks an app bar change and 0x2 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public RefundDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private RefundDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnPrint is in slot 18 and btnRefund in 17, so bindings[18] is passed before
        // bindings[17] because the superclass lists btnPrint first.
        super(bindingComponent, root, 1
                , (AbstractAppbarBinding) bindings[1]
                , (android.widget.Button) bindings[18]
                , (android.widget.Button) bindings[17]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (com.obbevel.lorvoro.utils.FontFitTextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (com.obbevel.lorvoro.utils.FontFitTextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
        );
        // Registers the app bar as a child binding whose pending work executeBindings runs.
        this.setContainedBinding(this.appbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(appbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any 0x1 bit is dropped; the full invalidation covers
            // it.
            mDirtyFlags = 0x2L;
        }
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((AbstractAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(AbstractAppbarBinding AppbarBinding, int fieldId) {
        // Only a fieldId equal to BR._all marks the 0x1 bit and reports the change as handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The app bar gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appbar.setLifecycleOwner(lifecycleOwner);
    }

}
