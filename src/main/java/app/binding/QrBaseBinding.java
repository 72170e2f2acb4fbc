/*
 * Holds the views of a QR payment screen for data binding: an included app bar binding, a status
 * button, the QR image, four logo images and four text views, among them amount, time and
 * transaction id. QrBinding is the concrete subclass. It finds these views in the inflated tree
 * and passes them in, and the final fields keep them for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QrBaseBinding extends ViewDataBinding {

  /**
   * A nested binding for the included app bar, not a view. The subclass keeps it in step on
   * invalidation, lifecycle and execution.
   */
  @NonNull public final AbstractAppbarBinding appbar;
  @NonNull public final Button btnStatus;
  @NonNull public final ImageView imgQR;
  @NonNull public final ImageView imgLorvoroBankLogo;
  @NonNull public final ImageView imgLorvoroLogo;
  @NonNull public final ImageView imgLorvoroPayableLogo;
  @NonNull public final ImageView imgLorvoroVisaMasterLogo;
  @NonNull public final TextView txtAmount;
  @NonNull public final TextView txtLorvoroPmnts;
  @NonNull public final TextView txtTime;
  @NonNull public final TextView txtTransactionID;

  public QrBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractAppbarBinding appbar, Button btnStatus, ImageView imgQR, ImageView imgLorvoroBankLogo,
      ImageView imgLorvoroLogo, ImageView imgLorvoroPayableLogo, ImageView imgLorvoroVisaMasterLogo,
      TextView txtAmount, TextView txtLorvoroPmnts, TextView txtTime, TextView txtTransactionID) {
    // QrBinding passes 1 here, one observed field for the app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnStatus = btnStatus;
    this.imgQR = imgQR;
    this.imgLorvoroBankLogo = imgLorvoroBankLogo;
    this.imgLorvoroLogo = imgLorvoroLogo;
    this.imgLorvoroPayableLogo = imgLorvoroPayableLogo;
    this.imgLorvoroVisaMasterLogo = imgLorvoroVisaMasterLogo;
    this.txtAmount = txtAmount;
    this.txtLorvoroPmnts = txtLorvoroPmnts;
    this.txtTime = txtTime;
    this.txtTransactionID = txtTransactionID;
  }
}
