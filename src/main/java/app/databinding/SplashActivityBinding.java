/*
 * Binds the splash layout, which has no variables or binding expressions. It only locates the root
 * and three views by id and hands the three views to SplashBinding. The dirty flag exists only so
 * hasPendingBindings() reports true from invalidateAll() until executeBindings(), which writes
 * nothing and just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

public class SplashActivityBinding extends SplashBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the three views that have ids into slots 1-3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.imageViewLogo, 2);
        sViewsWithIds.put(R.id.button_allow, 3);
    }

    private final ConstraintLayout rootConstraintLayout;

    public SplashActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root and the three views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SplashActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        // Tagging the root with this binding lets the binding be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings() report pending work until the next executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
