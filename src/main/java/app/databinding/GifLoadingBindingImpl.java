/*
 * Binds dialog_progress, which has no bound expressions. The constructor maps the root and two
 * id'd views into a three-slot array, passes slots 1 and 2 to GifLoadingBinding, and registers
 * itself on the root tag. Its single dirty bit only records that the initial pass is pending;
 * executeBindings clears it and touches no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

public class GifLoadingBindingImpl extends GifLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_animation, 1);
        sViewsWithIds.put(R.id.txtMessage, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GifLoadingBindingImpl(@NonNull DataBindingComponent bindings, @NonNull View root) {

        // Three slots: 0 for the root plus the two ids registered in sViewsWithIds.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private GifLoadingBindingImpl(DataBindingComponent bindings, View root, Object[] bindings_)
    {
        super(bindings, root, 0
                , (pl.droidsonroids.gif.GifImageView) bindings_[1]
                , (android.widget.TextView) bindings_[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings_[0];
        // The slot-0 view carries no expression, so its binding tag is cleared once it is mapped.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
