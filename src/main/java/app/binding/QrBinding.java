/*
 * Connects the QR payment layout, whose root LinearLayout includes the app bar layout, to the view
 * fields of QrBaseBinding. The constructor maps the tree into a twelve-slot array, hands the views
 * to the base class, links the app bar as a contained binding and marks everything dirty. No data
 * expressions are applied here. mDirtyFlags records only a full invalidation or an app bar change,
 * and executeBindings passes the work to the app bar binding.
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

public class QrBinding extends QrBaseBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = new IncludedLayouts(12);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 (the root) includes qp_appbar, whose binding lands in slot 1. Slots 2 to 11 hold the
    // ten views found by id, so mapBindings fills 1 + 1 + 10 = 12 slots.
    sIncludes.setIncludes(0, 
        new String[] {"qp_appbar"},
        new int[] {1},
        new int[] {AppLayouts.qp_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.txtLorvoroPmnts, 2);
    sViewsWithIds.put(ViewIds.imgLorvoroLogo, 3);
    sViewsWithIds.put(ViewIds.txtAmount, 4);
    sViewsWithIds.put(ViewIds.imgQR, 5);
    sViewsWithIds.put(ViewIds.txtTime, 6);
    sViewsWithIds.put(ViewIds.txtTransactionID, 7);
    sViewsWithIds.put(ViewIds.btnStatus, 8);
    sViewsWithIds.put(ViewIds.imgLorvoroBankLogo, 9);
    sViewsWithIds.put(ViewIds.imgLorvoroPayableLogo, 10);
    sViewsWithIds.put(ViewIds.imgLorvoroVisaMasterLogo, 11);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll sets 0x2. Bit 0x1 marks an app
   * bar change, 0x2 a full invalidation, and zero means nothing is pending.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public QrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private QrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed field, handled in onFieldChange as id 0 for the app bar. Casts
    // follow the slot numbers in sViewsWithIds: imgQR is bindings[5], btnStatus bindings[8],
    // txtTransactionID bindings[7].
    super(bindingComponent, root, 1
      , (app.binding.AbstractAppbarBinding) bindings[1]
      , (android.widget.Button) bindings[8]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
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
      // Cleared before executeBindingsOn(appbar), so an app bar change raised during that call sets 0x1 again and
      // survives.
      mDirtyFlags = 0;
    }
    // Runs the app bar's pending bindings now, inside this binding's pass.
    executeBindingsOn(appbar);
  }
}
