/*
 * Concrete navigation-menu binding with no variables and no observed fields. Its rebind work is
 * only to clear the pending flag. The constructor maps four views, with the NavigationView root in
 * slot 0 and the three rows in slots 1 to 3, then calls invalidateAll. invalidateAll sets bit 0x1
 * so that hasPendingBindings reports true until executeBindings resets the flags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.navigation.NavigationView;
import com.obbevel.taponphone.R;

public class NavMenuBindingImpl extends NavMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_profile, 1);
    sViewsWithIds.put(R.id.layout_password, 2);
    sViewsWithIds.put(R.id.layout_logout, 3);
  }

  private long dirtyFlags = -1;

  public NavMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private NavMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 observed-field count is why onFieldChange always returns false. The casts depend on
    // the slot numbers in sViewsWithIds.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (NavigationView) bindings[0]
        );
    this.mainNavView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    // With nothing bound there is nothing to compute, so the only effect is that
    // hasPendingBindings returns false afterwards.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
