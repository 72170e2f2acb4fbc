/*
 * Binds a login layout. The static id table assigns slot numbers, mapBindings fills a twelve-slot
 * array from the inflated tree, and the constructor passes those views to LoginBinding. The only
 * bound expression writes a fixed version string into textVersion. invalidateAll marks that
 * expression dirty, and requestRebind later runs executeBindings, which clears the flags under the
 * lock and then applies the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import util.CurrencyFormatter;

public class LoginActivityBinding extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns. Slots 0 and 1 are not in this
     * table: they hold the root and textVersion, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.layout_alert, 2);
        sViewsWithIds.put(R.id.imageView8, 3);
        sViewsWithIds.put(R.id.imageViewLogo, 4);
        sViewsWithIds.put(R.id.textViewName, 5);
        sViewsWithIds.put(R.id.edittext_bank, 6);
        sViewsWithIds.put(R.id.edittext_username, 7);
        sViewsWithIds.put(R.id.edittext_password, 8);
        sViewsWithIds.put(R.id.slider_button_unlock, 9);
        sViewsWithIds.put(R.id.textViewSignupText, 10);
        sViewsWithIds.put(R.id.textViewSignup, 11);
    }
    // views
    private final LinearLayout mboundView0;

    public LoginActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 6
        // (edittext_bank) comes first, then slot 8 (edittext_password), then slot 7
        // (edittext_username).
        super(bindingComponent, root, 0
            , (com.obbevel.taponphone.ui.widget.PreventEditText) bindings[6]
            , (com.obbevel.taponphone.ui.widget.PreventEditText) bindings[8]
            , (com.obbevel.taponphone.ui.widget.PreventEditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ncorti.slidetoact.SlideToActView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textVersion.setTag(null);
        // Stores this binding on the root view so that code holding only the view can map it back
        // to this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setConsts(CurrencyFormatter Consts) {
        this.mConsts = Consts;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the version text is written on the first bind and after
        // each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.textVersion, "v1.3.1.L");
        }
    }

}
