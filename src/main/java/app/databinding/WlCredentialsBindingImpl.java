/*
 * Concrete credentials binding that copies the user's wlMid and wlOperatorPin into two TextViews.
 * The constructor maps eight views: the container in slot 0, the two texts in slots 1 and 2, and
 * id-only views in slots 3 to 7. It then invalidates everything. setUser sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under a lock and rewrites
 * both texts whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.model.User;

import com.obbevel.taponphone.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lorvoro.ui.BR;

public class WlCredentialsBindingImpl extends WlCredentialsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.button_exit, 3);
    sViewsWithIds.put(R.id.layout_wlmid, 4);
    sViewsWithIds.put(R.id.copy_wlmid, 5);
    sViewsWithIds.put(R.id.layout_wlpin, 6);
    sViewsWithIds.put(R.id.copy_wlpin, 7);
  }

  /**
   * Starts with every bit set so that a bind is pending before the first invalidateAll() call.
   */
  private long dirtyFlags = -1;

  public WlCredentialsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the slot count, one past the highest index (7) used for copy_wlpin.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WlCredentialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[3]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.container.setTag(null);
    this.textWlmid.setTag(null);
    this.textWlpin.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2, which the 0x3 mask in executeBindings treats the same as a
      // new user.
      dirtyFlags = 0x2L;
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
  public void setUser(User User) {
    this.mUser = User;
    synchronized(this) {
      // ORs in 0x1 under the lock, so a pending invalidateAll bit is kept.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String textViewAndroidTextGetUserWlMid = null;
    String textWlpinTextGetUserWlOperatorPin = null;
    User user = mUser;

    // Both bits lead to the same work. For example, flags of 0x1 give 0x1 & 0x3 = 1, so the
    // getters are read when the user is not null and both values stay null otherwise.
    if ((dirtyFlags & 0x3L) != 0) {
      if (user != null) {
        // read user.wlMid
        textViewAndroidTextGetUserWlMid = user.getWlMid();
        // read user.wlOperatorPin
        textWlpinTextGetUserWlOperatorPin = user.getWlOperatorPin();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both texts are always set together, so a null user clears both.
      TextViewBindingAdapter.setText(this.textWlmid, textViewAndroidTextGetUserWlMid);
      TextViewBindingAdapter.setText(this.textWlpin, textWlpinTextGetUserWlOperatorPin);
    }
  }
}
