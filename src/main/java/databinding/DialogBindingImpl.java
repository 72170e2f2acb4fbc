package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import app.lorvoro.ui.ViewIds;

/**
 * Binds qp_dialog. It holds no variables; slot 0 is the root and slots 1 to 11 are found by id.
 */
public class DialogBindingImpl extends DialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids come from ViewIds. Each slot number here must match the bindings[] index cast for
        // that view in the private constructor.
        sViewsWithIds.put(ViewIds.imgLogo, 1);
        sViewsWithIds.put(ViewIds.txtTitle, 2);
        sViewsWithIds.put(ViewIds.progressBar, 3);
        sViewsWithIds.put(ViewIds.txtMessage, 4);
        sViewsWithIds.put(ViewIds.edtBox, 5);
        sViewsWithIds.put(ViewIds.btnLayout, 6);
        sViewsWithIds.put(ViewIds.btnOk, 7);
        sViewsWithIds.put(ViewIds.btnYes, 8);
        sViewsWithIds.put(ViewIds.btnNo, 9);
        sViewsWithIds.put(ViewIds.btnConfirm, 10);
        sViewsWithIds.put(ViewIds.btnCancel, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 (the root) plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DialogBinding's parameter order (btnCancel first, slot 11). Swapping
        // two Button slots would not fail any cast and would silently wire the wrong buttons.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (LinearLayout) bindings[6]
            , (Button) bindings[9]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (EditText) bindings[5]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root layout. It is kept only to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit and requests the first, empty rebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to run. Clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
