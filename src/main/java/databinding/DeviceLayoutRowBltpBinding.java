package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

/**
 * Binding of one row of the Bluetooth device list (device_layout_row_bltp): the row layout with
 * the device's name and address. It holds no variables.
 */
public class DeviceLayoutRowBltpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the row layout itself, exposed as layout. Ids start at 1.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.address, 2);
    }

    @NonNull
    public final TextView address;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView name;

    public DeviceLayoutRowBltpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the highest slot plus one. It must grow with every view added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceLayoutRowBltpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.address = (TextView) bindings[2];
        // The row's root and layout are the same view.
        this.layout = (LinearLayout) bindings[0];
        // Its layout tag is cleared after mapBindings used it.
        this.layout.setTag(null);
        this.name = (TextView) bindings[1];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices since the row has no variables.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to run; clearing the flags ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
