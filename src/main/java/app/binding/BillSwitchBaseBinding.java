/*
 * Holds the views of the bill switch screen for data binding: an included app bar binding, a
 * clickable row with a switch, and five text views. A subclass finds these views in the inflated
 * tree and passes them to the constructor. The fields are final, so a binding keeps the same view
 * instances for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BillSwitchBaseBinding extends ViewDataBinding {

  /**
   * A nested binding for the included app bar, not a view; its rebinds are driven through the
   * subclass's executeBindings.
   */
  @NonNull public final AbstractAppbarBinding appbar;
  @NonNull public final RelativeLayout btnBillSwitch;
  @NonNull public final Switch switchBill;
  @NonNull public final TextView txtBusinessName;
  @NonNull public final TextView txtMID;
  @NonNull public final TextView txtMaxAmount;
  @NonNull public final TextView txtTID;
  @NonNull public final TextView txtVersion;

  public BillSwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractAppbarBinding appbar, RelativeLayout btnBillSwitch, Switch switchBill,
      TextView txtBusinessName, TextView txtMID, TextView txtMaxAmount, TextView txtTID,
      TextView txtVersion) {
    // _localFieldCount sizes the base class's table of observed fields; BillSwitchBinding passes 1
    // for the app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnBillSwitch = btnBillSwitch;
    this.switchBill = switchBill;
    this.txtBusinessName = txtBusinessName;
    this.txtMID = txtMID;
    this.txtMaxAmount = txtMaxAmount;
    this.txtTID = txtTID;
    this.txtVersion = txtVersion;
  }
}
