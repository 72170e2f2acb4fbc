/*
 * Binds dialog_main, which has no bound expressions. It maps each view of the inflated tree into a
 * slot array, hands the slots to AlertDialogBinding, and tags the root with itself. Because
 * nothing is bound, its dirty flag only records whether the first binding pass has run, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

public class AlertDialogBindingImpl extends AlertDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers decide the array positions read in the constructor. Index 0 is
        // reserved for the root, so seven ids need the array of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtMessage, 2);
        sViewsWithIds.put(R.id.edittext_input, 3);
        sViewsWithIds.put(R.id.alertLayout, 4);
        sViewsWithIds.put(R.id.btnLayout, 5);
        sViewsWithIds.put(R.id.button_positive, 6);
        sViewsWithIds.put(R.id.button_negative, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Every bit starts set, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AlertDialogBindingImpl(@NonNull DataBindingComponent bindings, @NonNull View root) {

        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    private AlertDialogBindingImpl(DataBindingComponent bindings, View root, Object[] bindings_)
    {
        // Each cast must match the slot assigned in sViewsWithIds, for example txtTitle at slot 1
        // and buttonPositive at slot 6; a wrong index would throw ClassCastException or wire the
        // wrong view.
        super(bindings, root, 0
                , (android.widget.TextView) bindings_[4]
                , (android.widget.LinearLayout) bindings_[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings_[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings_[6]
                , (com.obbevel.taponphone.ui.widget.PreventEditText) bindings_[3]
                , (android.widget.TextView) bindings_[2]
                , (android.widget.TextView) bindings_[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings_[0];
        this.mboundView0.setTag(null);
        // Storing the binding under the dataBinding tag lets the library find it again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
