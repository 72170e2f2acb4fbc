/*
 * Connects the payment option layout to PickerBinding: a root LinearLayout, a title text and three
 * selectable row layouts. There are no data expressions or observed fields. The binding state is
 * one dirty bit, set by invalidateAll and cleared by executeBindings.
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

public class PaymentOptionBinding extends PickerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and slots 1 to 4 hold the views found by id, which is why mapBindings
        // is given 5.
        sViewsWithIds.put(ViewIds.txtTitle, 1);
        sViewsWithIds.put(ViewIds.rowCard, 2);
        sViewsWithIds.put(ViewIds.rowAlipay, 3);
        sViewsWithIds.put(ViewIds.rowLorvoRo, 4);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1, the only bit used here.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PaymentOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PickerBinding's parameter order, not slot order. The three rows arrive
        // from bindings[3], bindings[2] and bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to place the root at slot 0.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass; with no expressions, that pass only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // With no observed fields, no change report asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
