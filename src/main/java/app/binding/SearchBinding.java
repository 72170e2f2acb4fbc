/*
 * Connects the search layout to TransactionsBinding: a root LinearLayout holding a search field
 * and icon, a RecyclerView, and an error block with an image and a text. There are no data
 * expressions or observed fields. The binding state is therefore one dirty bit, which
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class SearchBinding extends TransactionsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and slots 1 to 6 hold the views found by id, hence the 7 passed to
        // mapBindings. With no included layouts, sIncludes stays null.
        sViewsWithIds.put(ViewIds.edtSearch, 1);
        sViewsWithIds.put(ViewIds.imgSearch, 2);
        sViewsWithIds.put(ViewIds.rcView, 3);
        sViewsWithIds.put(ViewIds.errorLayout, 4);
        sViewsWithIds.put(ViewIds.imgError, 5);
        sViewsWithIds.put(ViewIds.txtError, 6);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1, the only bit used here.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 declares no observed fields. Arguments follow TransactionsBinding's parameter
        // order, so rcView comes from bindings[3], errorLayout from bindings[4] and txtError from
        // bindings[6].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to place the root at slot 0.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass; with no expressions, that pass only clears the dirty bit.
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
        // With no observed fields, no change report asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
