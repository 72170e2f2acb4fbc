/*
 * Holds the views of a payment status screen for data binding: an included app bar binding, a
 * print button, a status image and a logo image, three row layouts for bill number, mobile number
 * and trade id, and six text views. ReceiptBinding, the subclass shown here, finds these views in
 * the inflated tree and passes them to the constructor. Each field is final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LorvoRoPaymentStatusBinding extends ViewDataBinding {

  /**
   * A nested binding for the included app bar, not a view. A subclass forwards invalidation,
   * lifecycle and execution to it, as ReceiptBinding does.
   */
  @NonNull public final AbstractAppbarBinding appbar;
  @NonNull public final Button btnPrint;
  @NonNull public final ImageView imgPayableLogo;
  @NonNull public final ImageView imgStatus;
  @NonNull public final RelativeLayout layoutBillNo;
  @NonNull public final RelativeLayout layoutMobileNo;
  @NonNull public final RelativeLayout layoutTradeId;
  @NonNull public final TextView txtAmount;
  @NonNull public final TextView txtBillNo;
  @NonNull public final TextView txtMainInfo;
  @NonNull public final TextView txtMainTitle;
  @NonNull public final TextView txtMobileNo;
  @NonNull public final TextView txtStatusMessage;
  @NonNull public final TextView txtxTradeId;

  public LorvoRoPaymentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractAppbarBinding appbar, Button btnPrint, ImageView imgPayableLogo, ImageView imgStatus,
      RelativeLayout layoutBillNo, RelativeLayout layoutMobileNo, RelativeLayout layoutTradeId,
      TextView txtAmount, TextView txtBillNo, TextView txtMainInfo, TextView txtMainTitle,
      TextView txtMobileNo, TextView txtStatusMessage, TextView txtxTradeId) {
    // _localFieldCount sizes the base class's table of observed fields; ReceiptBinding passes 1
    // for the app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnPrint = btnPrint;
    this.imgPayableLogo = imgPayableLogo;
    this.imgStatus = imgStatus;
    this.layoutBillNo = layoutBillNo;
    this.layoutMobileNo = layoutMobileNo;
    this.layoutTradeId = layoutTradeId;
    this.txtAmount = txtAmount;
    this.txtBillNo = txtBillNo;
    this.txtMainInfo = txtMainInfo;
    this.txtMainTitle = txtMainTitle;
    this.txtMobileNo = txtMobileNo;
    this.txtStatusMessage = txtStatusMessage;
    this.txtxTradeId = txtxTradeId;
  }
}
