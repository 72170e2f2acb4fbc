/*
 * Holds the views of a numeric keypad screen: a title, currency and amount texts, one
 * RelativeLayout per digit key from 0 to 9, plus the rlKey00, backspace and charge keys. The
 * constructor passes the binding component, root view and observed-field count to ViewDataBinding
 * and stores each view once; no state changes after that.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class KeypadBinding extends ViewDataBinding {
  public final RelativeLayout rlCharge;

  public final RelativeLayout rlKey0;

  public final RelativeLayout rlKey00;

  public final RelativeLayout rlKey1;

  public final RelativeLayout rlKey2;

  public final RelativeLayout rlKey3;

  public final RelativeLayout rlKey4;

  public final RelativeLayout rlKey5;

  public final RelativeLayout rlKey6;

  public final RelativeLayout rlKey7;

  public final RelativeLayout rlKey8;

  public final RelativeLayout rlKey9;

  public final RelativeLayout rlKeyBackSpace;

  public final TextView title;

  public final TextView txtAmount;

  public final TextView txtCurrency;

  /**
   * Arguments are taken in field-name order, not view order, so KeypadBindingImpl must reorder its
   * array slots to match.
   */
  public KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlCharge, RelativeLayout rlKey0, RelativeLayout rlKey00,
      RelativeLayout rlKey1, RelativeLayout rlKey2, RelativeLayout rlKey3, RelativeLayout rlKey4,
      RelativeLayout rlKey5, RelativeLayout rlKey6, RelativeLayout rlKey7, RelativeLayout rlKey8,
      RelativeLayout rlKey9, RelativeLayout rlKeyBackSpace, TextView title, TextView txtAmount,
      TextView txtCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCharge = rlCharge;
    this.rlKey0 = rlKey0;
    this.rlKey00 = rlKey00;
    this.rlKey1 = rlKey1;
    this.rlKey2 = rlKey2;
    this.rlKey3 = rlKey3;
    this.rlKey4 = rlKey4;
    this.rlKey5 = rlKey5;
    this.rlKey6 = rlKey6;
    this.rlKey7 = rlKey7;
    this.rlKey8 = rlKey8;
    this.rlKey9 = rlKey9;
    this.rlKeyBackSpace = rlKeyBackSpace;
    this.title = title;
    this.txtAmount = txtAmount;
    this.txtCurrency = txtCurrency;
  }
}
