/*
 * Builds the QR keypad binding from an inflated tree with no included layouts. A static table
 * gives each id-bearing view a slot, mapBindings fills a 19-slot array, and the private
 * constructor casts the slots into the superclass fields in that class's parameter order, keeping
 * the root LinearLayout privately. No data is bound and no field is observed, so the only state is
 * a dirty-flag word under this object's lock, set by invalidateAll and cleared by executeBindings.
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

public class KeypadQrBindingImpl extends KeypadQrBinding {

    /**
     * No includes; mapBindings collects only the root and the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.title, 1);
        VIEWS_WITH_IDS.put(ViewIds.txtCurrency, 2);
        VIEWS_WITH_IDS.put(ViewIds.txtAmount, 3);
        // The keypad container takes slot 4; digit keys 1 to 9 follow in slots 5 to 13.
        VIEWS_WITH_IDS.put(ViewIds.keypad, 4);
        VIEWS_WITH_IDS.put(ViewIds.rlKey1, 5);
        VIEWS_WITH_IDS.put(ViewIds.rlKey2, 6);
        VIEWS_WITH_IDS.put(ViewIds.rlKey3, 7);
        VIEWS_WITH_IDS.put(ViewIds.rlKey4, 8);
        VIEWS_WITH_IDS.put(ViewIds.rlKey5, 9);
        VIEWS_WITH_IDS.put(ViewIds.rlKey6, 10);
        VIEWS_WITH_IDS.put(ViewIds.rlKey7, 11);
        VIEWS_WITH_IDS.put(ViewIds.rlKey8, 12);
        VIEWS_WITH_IDS.put(ViewIds.rlKey9, 13);
        VIEWS_WITH_IDS.put(ViewIds.rlKey00, 14);
        VIEWS_WITH_IDS.put(ViewIds.rlKey0, 15);
        VIEWS_WITH_IDS.put(ViewIds.rlKeyBackSpace, 16);
        VIEWS_WITH_IDS.put(ViewIds.rlCharge, 17);
        VIEWS_WITH_IDS.put(ViewIds.txtGenerateQR, 18);
    }

    /**
     * All bits are set at first, so hasPendingBindings is true until executeBindings runs;
     * invalidateAll sets just 0x1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public KeypadQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private KeypadQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[4] becomes keypad and bindings[18] becomes txtGenerateQR, the first
        // and last view arguments.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[18]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's plain tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first pass.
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
        // Nothing is observed, so every notice is refused and nothing is marked dirty.
        return false;
    }
}
