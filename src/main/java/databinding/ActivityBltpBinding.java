package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.taponphone.R;

/**
 * Binding of the Bluetooth printer screen (activity_bltp): the status line, the device list and
 * the test-print button. It holds no variables.
 */
public class ActivityBltpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The 4 passed to mapBindings is the highest slot
        // plus one; adding a view means raising it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.buttonPrint, 3);
    }

    @NonNull
    public final Button buttonPrint;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    public ActivityBltpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills bindings[] by slot: 0 the root, 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityBltpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout observes nothing, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.buttonPrint = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.textView = (TextView) bindings[1];
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit and schedules the first, empty rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables. The field starts as all ones until the
                // constructor resets it here.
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
            // Nothing to bind; clearing the flags is what makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
