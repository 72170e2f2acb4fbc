/*
 * Holds a picker screen's title text and three selectable row layouts; PaymentOptionBinding fills
 * it with views found in the inflated tree. The fields are final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PickerBinding extends ViewDataBinding {

  public static final int NONE = 0;
  @NonNull public final RelativeLayout rowAlipay;
  @NonNull public final RelativeLayout rowCard;
  @NonNull public final RelativeLayout rowLorvoRo;
  @NonNull public final TextView txtTitle;

  public PickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rowAlipay, RelativeLayout rowCard, RelativeLayout rowLorvoRo,
      TextView txtTitle) {
    // PaymentOptionBinding passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rowAlipay = rowAlipay;
    this.rowCard = rowCard;
    this.rowLorvoRo = rowLorvoRo;
    this.txtTitle = txtTitle;
  }
}
