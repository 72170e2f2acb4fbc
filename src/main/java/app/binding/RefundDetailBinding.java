/*
 * Declares the view handles of a refund detail screen: the included app bar's binding, print and
 * refund buttons, a status image and text, text views for amounts, dates, transaction, trade, bill
 * and mobile numbers, and RelativeLayouts for refund, refund date, bill number, mobile number and
 * trade id. The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each handle once.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevel.lorvoro.utils.FontFitTextView;

public abstract class RefundDetailBinding extends ViewDataBinding {
  /**
   * Binding of the included app bar layout, not a plain view; the subclass makes it a contained
   * binding.
   */
  public final AbstractAppbarBinding appbar;

  public final Button btnPrint;

  public final Button btnRefund;

  public final ImageView imgStatus;

  public final RelativeLayout layoutBillNo;

  public final RelativeLayout layoutMobileNo;

  public final RelativeLayout layoutRefund;

  public final RelativeLayout layoutRefundDate;

  public final RelativeLayout layoutTradeId;

  public final TextView txtAmount;

  public final TextView txtBillNo;

  public final FontFitTextView txtDate;

  public final TextView txtMobileNo;

  public final TextView txtRefundAmount;

  public final FontFitTextView txtRefundDate;

  public final TextView txtStatus;

  public final TextView txtTradeId;

  public final TextView txtTransactionID;

  /**
   * Arguments follow field-name order, and the subclass reorders its array slots to match, casting
   * the two date slots to FontFitTextView.
   */
  public RefundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractAppbarBinding appbar, Button btnPrint, Button btnRefund, ImageView imgStatus,
      RelativeLayout layoutBillNo, RelativeLayout layoutMobileNo, RelativeLayout layoutRefund,
      RelativeLayout layoutRefundDate, RelativeLayout layoutTradeId, TextView txtAmount,
      TextView txtBillNo, FontFitTextView txtDate, TextView txtMobileNo, TextView txtRefundAmount,
      FontFitTextView txtRefundDate, TextView txtStatus, TextView txtTradeId,
      TextView txtTransactionID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnPrint = btnPrint;
    this.btnRefund = btnRefund;
    this.imgStatus = imgStatus;
    this.layoutBillNo = layoutBillNo;
    this.layoutMobileNo = layoutMobileNo;
    this.layoutRefund = layoutRefund;
    this.layoutRefundDate = layoutRefundDate;
    this.layoutTradeId = layoutTradeId;
    this.txtAmount = txtAmount;
    this.txtBillNo = txtBillNo;
    this.txtDate = txtDate;
    this.txtMobileNo = txtMobileNo;
    this.txtRefundAmount = txtRefundAmount;
    this.txtRefundDate = txtRefundDate;
    this.txtStatus = txtStatus;
    this.txtTradeId = txtTradeId;
    this.txtTransactionID = txtTransactionID;
  }
}
