package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the bill-switch layout without an app bar (BillSwitchBaseBinding less appbar).
 */
public abstract class BillSwitchPlainBaseBinding extends ViewDataBinding {
  @NonNull public final RelativeLayout btnBillSwitch;
  @NonNull public final Switch switchBill;
  @NonNull public final TextView txtBusinessName;
  @NonNull public final TextView txtMID;
  @NonNull public final TextView txtMaxAmount;
  @NonNull public final TextView txtTID;
  @NonNull public final TextView txtVersion;

  /**
   * The generated Impl passes the views in this parameter order; swapping two of the same type
   * binds them silently wrong.
   */
  protected BillSwitchPlainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnBillSwitch, Switch switchBill, TextView txtBusinessName, TextView txtMID,
      TextView txtMaxAmount, TextView txtTID, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBillSwitch = btnBillSwitch;
    this.switchBill = switchBill;
    this.txtBusinessName = txtBusinessName;
    this.txtMID = txtMID;
    this.txtMaxAmount = txtMaxAmount;
    this.txtTID = txtTID;
    this.txtVersion = txtVersion;
  }
}
