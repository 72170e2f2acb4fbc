/*
 * Builds the keypad binding from an inflated tree that has no included layouts. A static table
 * assigns each id-bearing view a slot, mapBindings fills a 17-slot array, and the private
 * constructor casts the slots into the superclass fields, keeping the root LinearLayout privately.
 * With no data bound and no observed fields, the only state is a dirty-flag word under this
 * object's lock: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class KeypadBindingImpl extends KeypadBinding {

    /**
     * Null, so mapBindings only looks for the root and the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 0 is the root; slots 1 to 16 hold the views in the order listed, for example
        // rlCharge in 16.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.title, 1);
        VIEWS_WITH_IDS.put(ViewIds.txtCurrency, 2);
        VIEWS_WITH_IDS.put(ViewIds.txtAmount, 3);
        VIEWS_WITH_IDS.put(ViewIds.rlKey1, 4);
        VIEWS_WITH_IDS.put(ViewIds.rlKey2, 5);
        VIEWS_WITH_IDS.put(ViewIds.rlKey3, 6);
        VIEWS_WITH_IDS.put(ViewIds.rlKey4, 7);
        VIEWS_WITH_IDS.put(ViewIds.rlKey5, 8);
        VIEWS_WITH_IDS.put(ViewIds.rlKey6, 9);
        VIEWS_WITH_IDS.put(ViewIds.rlKey7, 10);
        VIEWS_WITH_IDS.put(ViewIds.rlKey8, 11);
        VIEWS_WITH_IDS.put(ViewIds.rlKey9, 12);
        VIEWS_WITH_IDS.put(ViewIds.rlKey00, 13);
        VIEWS_WITH_IDS.put(ViewIds.rlKey0, 14);
        VIEWS_WITH_IDS.put(ViewIds.rlKeyBackSpace, 15);
        VIEWS_WITH_IDS.put(ViewIds.rlCharge, 16);
    }

    /**
     * Every bit is set until invalidateAll narrows it to 0x1, so a fresh binding already counts as
     * pending.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public KeypadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private KeypadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields. Example: bindings[16] (rlCharge) is passed first because
        // the superclass lists rlCharge first.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change notice marks this binding dirty.
        return false;
    }
}
