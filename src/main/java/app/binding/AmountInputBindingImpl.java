/*
 * Builds the amount-entry binding from an inflated view tree. Static tables give each id-bearing
 * view and the included app bar a slot in an array that mapBindings fills, and the private
 * constructor casts those slots into the superclass fields. Afterwards one dirty-flag word, read
 * and written under this object's lock, tracks whether a rebind is pending, and every refresh path
 * also reaches the app bar binding so parent and child stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.BR;
import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class AmountInputBindingImpl extends AmountInputBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Seven slots: 0 is the root, 1 the qp_appbar include declared on the root, and 2 to 6 the
        // views put below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"qp_appbar"}, new int[]{1}, new int[]{AppLayouts.qp_appbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.alertLayout, 2);
        VIEWS_WITH_IDS.put(ViewIds.txtAmount, 3);
        VIEWS_WITH_IDS.put(ViewIds.txtRefundInfo, 4);
        // Example: the view with id ViewIds.edtAmount goes to slot 5, and the constructor casts
        // bindings[5] to EditText for edtAmount.
        VIEWS_WITH_IDS.put(ViewIds.edtAmount, 5);
        VIEWS_WITH_IDS.put(ViewIds.btnSubmit, 6);
    }

    /**
     * All bits are set at first; later, bit 0x1 marks an app bar change and 0x2 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public AmountInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private AmountInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (AbstractAppbarBinding) bindings[1]
                , (Button) bindings[6]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Makes the app bar binding a child of this one, so this binding's executeBindings runs
        // the child's pending work.
        this.setContainedBinding(this.appbar);
        this.masterLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Assignment, not OR, so an earlier 0x1 bit is dropped; the full invalidation covers
            // it.
            mDirtyFlags = 0x2L;
        }
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppbar((AbstractAppbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppbar(AbstractAppbarBinding AppbarBinding, int fieldId) {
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
        super.setLifecycleOwner(lifecycleOwner);
        appbar.setLifecycleOwner(lifecycleOwner);
    }

}
