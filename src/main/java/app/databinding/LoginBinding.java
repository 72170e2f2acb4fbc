/*
 * Abstract data-binding base for the login screen that holds final references to its three
 * PreventEditText inputs, the slide-to-unlock control, the logo and alert views, and the version,
 * name and signup texts. It has one layout variable, a CurrencyFormatter stored in mConsts. Only
 * setConsts is declared for setting it, and its body belongs to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ncorti.slidetoact.SlideToActView;
import com.obbevel.taponphone.ui.widget.PreventEditText;

import util.CurrencyFormatter;

public abstract class LoginBinding extends ViewDataBinding {
  public final PreventEditText edittextBank;

  public final PreventEditText edittextPassword;

  public final PreventEditText edittextUsername;

  public final ImageView imageView8;

  public final ImageView imageViewLogo;

  public final LinearLayout layoutAlert;

  public final SlideToActView sliderButtonUnlock;

  public final TextView textVersion;

  public final TextView textViewName;

  public final TextView textViewSignup;

  public final TextView textViewSignupText;

  /**
   * Layout variable named consts. Its field holds whatever the subclass's setConsts stores and may
   * be null.
   */
  public CurrencyFormatter mConsts;

  /**
   * Stores each view once after the base class records the component, root and observed-field
   * count.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreventEditText edittextBank, PreventEditText edittextPassword,
      PreventEditText edittextUsername, ImageView imageView8, ImageView imageViewLogo,
      LinearLayout layoutAlert, SlideToActView sliderButtonUnlock, TextView textVersion,
      TextView textViewName, TextView textViewSignup, TextView textViewSignupText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextBank = edittextBank;
    this.edittextPassword = edittextPassword;
    this.edittextUsername = edittextUsername;
    this.imageView8 = imageView8;
    this.imageViewLogo = imageViewLogo;
    this.layoutAlert = layoutAlert;
    this.sliderButtonUnlock = sliderButtonUnlock;
    this.textVersion = textVersion;
    this.textViewName = textViewName;
    this.textViewSignup = textViewSignup;
    this.textViewSignupText = textViewSignupText;
  }

  public abstract void setConsts(CurrencyFormatter consts);
}
