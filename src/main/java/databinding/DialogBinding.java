package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the LorvoRo dialog (qp_dialog): title, message, input box, progress and the
 * button row whose buttons LorvoRoDialog shows per dialog kind.
 */
public abstract class DialogBinding extends ViewDataBinding {
  /**
   * Every view is non-null: each id must exist in qp_dialog, or the binding cannot be built.
   */
  @NonNull public final Button btnCancel;
  @NonNull public final Button btnConfirm;
  @NonNull public final LinearLayout btnLayout;
  @NonNull public final Button btnNo;
  @NonNull public final Button btnOk;
  @NonNull public final Button btnYes;
  @NonNull public final EditText edtBox;
  @NonNull public final ImageView imgLogo;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView txtMessage;
  @NonNull public final TextView txtTitle;

  /**
   * Views arrive in alphabetical field order, not slot order. Callers must pair each slot with its
   * own parameter.
   */
  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, LinearLayout btnLayout, Button btnNo, Button btnOk,
      Button btnYes, EditText edtBox, ImageView imgLogo, ProgressBar progressBar,
      TextView txtMessage, TextView txtTitle) {
    // _localFieldCount is the number of observed fields; DialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.btnYes = btnYes;
    this.edtBox = edtBox;
    this.imgLogo = imgLogo;
    this.progressBar = progressBar;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }
}
