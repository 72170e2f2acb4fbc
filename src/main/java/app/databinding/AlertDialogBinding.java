/*
 * Holds the views of the dialog_main layout: title and message text, an input field, a text view
 * in the alert area, and the button row with its positive and negative buttons. The constructor
 * only stores views that a subclass has already resolved, and passes the component, the root and
 * the observed-field count up to ViewDataBinding. inflate is the entry point that builds the
 * layout and returns its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.ui.widget.PreventEditText;

public abstract class AlertDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView alertLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPositive;

  @NonNull
  public final PreventEditText edittextInput;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  static {
      DEFAULT_VALUE = 0;
  }

  public AlertDialogBinding(Object bindings, View root, int index0
      , android.widget.TextView alertLayout
      , android.widget.LinearLayout btnLayout
      , androidx.appcompat.widget.AppCompatButton buttonNegative
      , androidx.appcompat.widget.AppCompatButton buttonPositive
      , com.obbevel.taponphone.ui.widget.PreventEditText edittextInput
      , android.widget.TextView txtMessage
      , android.widget.TextView txtTitle
) {
      super(bindings, root, index0);
      this.alertLayout= alertLayout;
      this.btnLayout= btnLayout;
      this.buttonNegative= buttonNegative;
      this.buttonPositive= buttonPositive;
      this.edittextInput= edittextInput;
      this.txtMessage= txtMessage;
      this.txtTitle= txtTitle;
    }

  public static AlertDialogBinding inflate(android.view.LayoutInflater inflater) {
      // A null parent with attach set to false leaves the inflated root detached, so the caller
      // must place it in a dialog or window; the last null means no custom binding component.
      return ViewDataBinding.inflateInternal(inflater, com.obbevel.taponphone.R.layout.dialog_main, null, false, null);
  }
}
