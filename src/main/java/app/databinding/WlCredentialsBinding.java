/*
 * Abstract data-binding base for a credentials view showing two texts, wlMid and wlOperatorPin.
 * Each text has a row and a copy icon, and the view also has an exit button and a container. Its
 * one layout variable, a User, is stored in mUser by the subclass's setUser, and
 * WlCredentialsBindingImpl copies that user's two values into textWlmid and textWlpin.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.model.User;

public abstract class WlCredentialsBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  public final AppCompatButton buttonExit;

  public final LinearLayout container;

  public final ImageView copyWlmid;

  public final ImageView copyWlpin;

  public final LinearLayout layoutWlmid;

  public final LinearLayout layoutWlpin;

  public final TextView textWlmid;

  public final TextView textWlpin;

  /**
   * The user last passed to setUser. When it is null, the rebind sets both texts to null.
   */
  public User mUser;

  public WlCredentialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonExit, LinearLayout container, ImageView copyWlmid, ImageView copyWlpin,
      LinearLayout layoutWlmid, LinearLayout layoutWlpin, TextView textWlmid, TextView textWlpin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonExit = buttonExit;
    this.container = container;
    this.copyWlmid = copyWlmid;
    this.copyWlpin = copyWlpin;
    this.layoutWlmid = layoutWlmid;
    this.layoutWlpin = layoutWlpin;
    this.textWlmid = textWlmid;
    this.textWlpin = textWlpin;
  }

  public abstract void setUser(User user);
}
