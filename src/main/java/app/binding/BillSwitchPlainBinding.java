/*
 * Connects a bill switch layout without an app bar to BillSwitchPlainBinding's base: the root
 * LinearLayout plus seven views found by id. There are no data expressions and no observed fields.
 * The binding state is therefore a single dirty bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class BillSwitchPlainBinding extends BillSwitchPlainBaseBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and slots 1 to 7 hold the views found by id, hence the 8 passed to
        // mapBindings. With no included layouts, sIncludes stays null.
        sViewsWithIds.put(ViewIds.txtBusinessName, 1);
        sViewsWithIds.put(ViewIds.txtMaxAmount, 2);
        sViewsWithIds.put(ViewIds.txtMID, 3);
        sViewsWithIds.put(ViewIds.txtTID, 4);
        sViewsWithIds.put(ViewIds.txtVersion, 5);
        sViewsWithIds.put(ViewIds.btnBillSwitch, 6);
        sViewsWithIds.put(ViewIds.switchBill, 7);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1, the only bit used here.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public BillSwitchPlainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BillSwitchPlainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 declares no observed fields. Each cast takes its slot from sViewsWithIds, so
        // btnBillSwitch comes from bindings[6] and switchBill from bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to place the root at slot 0.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the flag.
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
        // There are no observed fields, so no change report can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to the views, so clearing the flag is all a binding pass does,
            // and afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
