/*
 * Connects the receipt layout, whose root LinearLayout includes the app bar layout, to the fields
 * of LorvoRoPaymentStatusBinding. The constructor maps the inflated tree into a fifteen-slot
 * array, hands the views to the base class in that class's parameter order, links the app bar as a
 * contained binding and marks everything dirty. No data expressions are applied to these views.
 * mDirtyFlags records only a full invalidation (0x2) or an app bar change (0x1), and
 * executeBindings passes the work to the app bar binding.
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

public class ReceiptBinding extends LorvoRoPaymentStatusBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 (the root) includes qp_appbar, whose binding lands in slot 1. Slots 2 to 14 hold the
    // thirteen views found by id, so mapBindings fills 1 + 1 + 13 = 15 slots.
    sIncludes.setIncludes(0, 
        new String[] {"qp_appbar"},
        new int[] {1},
        new int[] {AppLayouts.qp_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.imgStatus, 2);
    sViewsWithIds.put(ViewIds.txtMainTitle, 3);
    sViewsWithIds.put(ViewIds.txtMainInfo, 4);
    sViewsWithIds.put(ViewIds.layoutBillNo, 5);
    sViewsWithIds.put(ViewIds.txtBillNo, 6);
    sViewsWithIds.put(ViewIds.layoutMobileNo, 7);
    sViewsWithIds.put(ViewIds.txtMobileNo, 8);
    sViewsWithIds.put(ViewIds.layoutTradeId, 9);
    sViewsWithIds.put(ViewIds.txtxTradeId, 10);
    sViewsWithIds.put(ViewIds.txtAmount, 11);
    sViewsWithIds.put(ViewIds.txtStatusMessage, 12);
    sViewsWithIds.put(ViewIds.imgPayableLogo, 13);
    sViewsWithIds.put(ViewIds.btnPrint, 14);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll sets 0x2. Zero means no pass
   * is pending for this binding itself.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed field, handled in onFieldChange as id 0 for the app bar. The
    // arguments follow the base constructor's order, not slot order. For example, btnPrint is
    // bindings[14], imgPayableLogo bindings[13] and txtxTradeId bindings[10].
    super(bindingComponent, root, 1
      , (app.binding.AbstractAppbarBinding) bindings[1]
      , (android.widget.Button) bindings[14]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[10]
      );
    // Makes the app bar binding report to this one, so a rebind it requests is forwarded here.
    setContainedBinding(this.appbar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings used to place the root at slot 0; the keyed tag set
    // next is separate.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first pass and, through invalidateAll, invalidates the app bar too.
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
    // This binding's own flags may be clear while the app bar still has work waiting, so both are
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
        // Local field 0 is the only observed slot, the one declared for the app bar; any other id
        // returns false.
        return onChangeAppbar((app.binding.AbstractAppbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppbar(app.binding.AbstractAppbarBinding Appbar, int fieldId) {
    // Only a whole-object change of the app bar (BR._all) sets 0x1 and returns true. Other field
    // ids return false and ask for no rebind.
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
      // Flags are cleared before executeBindingsOn(appbar) runs. An app bar change reported during that call
      // therefore sets 0x1 again and is kept.
      mDirtyFlags = 0;
    }
    // Runs the app bar's pending bindings now, inside this binding's pass.
    executeBindingsOn(appbar);
  }
}
