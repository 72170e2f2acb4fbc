/*
 * Connects the bill switch layout, whose root LinearLayout includes the app bar layout, to the
 * view fields of BillSwitchBaseBinding. The constructor maps the inflated tree into a nine-slot
 * array, hands the views to the base class, links the app bar as a contained binding and marks
 * everything dirty. No data expressions are applied to these views: mDirtyFlags tracks only a full
 * invalidation or an app bar change, and executeBindings forwards the work to the app bar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.BR;
import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class BillSwitchBinding extends BillSwitchBaseBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 (the root) includes the qp_appbar layout, whose binding lands in slot 1. Slots 2 to 8
    // hold the views found by id, so mapBindings fills 1 + 1 + 7 = 9 slots.
    sIncludes.setIncludes(0, 
        new String[] {"qp_appbar"},
        new int[] {1},
        new int[] {AppLayouts.qp_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.txtBusinessName, 2);
    sViewsWithIds.put(ViewIds.txtMaxAmount, 3);
    sViewsWithIds.put(ViewIds.txtMID, 4);
    sViewsWithIds.put(ViewIds.txtTID, 5);
    sViewsWithIds.put(ViewIds.txtVersion, 6);
    sViewsWithIds.put(ViewIds.btnBillSwitch, 7);
    sViewsWithIds.put(ViewIds.switchBill, 8);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2. Bit 0x1
   * marks an app bar change, 0x2 a full invalidation, and zero means nothing is pending.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public BillSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BillSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed local field, which onFieldChange handles as id 0 for the app
    // bar. Each cast takes the slot given in sViewsWithIds, so txtMID comes from bindings[4] and
    // txtMaxAmount from bindings[3].
    super(bindingComponent, root, 1
      , (app.binding.AbstractAppbarBinding) bindings[1]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.Switch) bindings[8]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      );
    // Makes the app bar binding report to this one, so a rebind it requests is forwarded here
    // rather than scheduled alone.
    setContainedBinding(this.appbar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings used to place the root at slot 0; the keyed tag set
    // next is separate.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first binding pass; this also invalidates the app bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the app bar too means a full rebind also refreshes the included layout.
    appbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags can be clear while the app bar still has work waiting, so both are
    // checked.
    if (appbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included app bar observes the same lifecycle as this binding.
    appbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAppbar((app.binding.AbstractAppbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppbar(app.binding.AbstractAppbarBinding Appbar, int fieldId) {
    // Only a whole-object change of the app bar (BR._all) marks this binding dirty and returns
    // true. Any other field id returns false and asks for no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before executeBindingsOn(appbar), so an app bar change raised during that call sets 0x1 again and
      // is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(appbar);
  }
}
