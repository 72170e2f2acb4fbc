/*
 * Declares the view handles of an amount-entry screen: an alert text, the included app bar's
 * binding, a submit button, an amount edit field, the root linear layout and two text views. Its
 * one constructor passes the binding component, root view and observed-field count up to
 * ViewDataBinding, then stores each handle; AmountInputBindingImpl supplies the actual views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AmountInputBinding extends ViewDataBinding {
  public final TextView alertLayout;

  public final AbstractAppbarBinding appbar;

  public final Button btnSubmit;

  public final EditText edtAmount;

  public final LinearLayout masterLayout;

  public final TextView txtAmount;

  public final TextView txtRefundInfo;

  public AmountInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertLayout, AbstractAppbarBinding appbar, Button btnSubmit, EditText edtAmount,
      LinearLayout masterLayout, TextView txtAmount, TextView txtRefundInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLayout = alertLayout;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.edtAmount = edtAmount;
    this.masterLayout = masterLayout;
    this.txtAmount = txtAmount;
    this.txtRefundInfo = txtRefundInfo;
  }
}
