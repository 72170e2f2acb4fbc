/*
 * Binds a change-password layout that has no bound expressions. mapBindings fills an eight-slot
 * array using the id table, and the constructor passes the seven id-mapped views to
 * ChangePasswordBinding while keeping the root LinearLayout from slot 0. The dirty flag only
 * records whether a rebind is pending: invalidateAll sets it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

public class PasswordActivityBinding extends ChangePasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.curveTitleView, 1);
        sViewsWithIds.put(R.id.button_back, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.editTextCurrentPassword, 4);
        sViewsWithIds.put(R.id.editTextNewPassword, 5);
        sViewsWithIds.put(R.id.editTextConfirmPassword, 6);
        sViewsWithIds.put(R.id.button_submit, 7);
    }
    // views
    private final LinearLayout mboundView0;

    public PasswordActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PasswordActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ChangePasswordBinding's parameter order: the back button from slot 2,
        // the submit button from 7, the container from 3, the title view from 1, then the confirm
        // (6), current (4) and new (5) password fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
