/*
 * Abstract data-binding base for the home screen that holds one final reference for each view in
 * the layout, including the drawer, the navigation view, the bottom-bar buttons, the settings rows
 * and two switches. The subclass constructor fills every reference once, and callers then reach
 * views directly through these fields. The single layout variable, the home view model, is stored
 * in mViewmodel by the subclass's setViewmodel, and the subclass reads it when it rebinds the
 * switches.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.obbevel.taponphone.ui.home.HomeViewModel;

/**
 * The fields are final and never reassigned, so the views they point at stay fixed for the
 * binding's whole life; only mViewmodel changes after construction.
 */
public abstract class HomeBinding extends ViewDataBinding {
  public final LinearLayout bottomBarView;

  public final ImageView buttonNotification;

  public final LinearLayout buttonOpenTransactions;

  public final LinearLayout buttonSale;

  public final ImageView buttonSettings;

  public final LinearLayout buttonSettlement;

  public final LinearLayout buttonTransactionHistory;

  public final LinearLayout buttonWallet;

  public final LinearLayout curveView;

  public final DrawerLayout drawerLayout;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final LinearLayout layoutAlert;

  public final LinearLayout layoutBiometric;

  public final LinearLayout layoutLogout;

  public final LinearLayout layoutPassword;

  public final LinearLayout layoutPrinter;

  public final LinearLayout layoutProfile;

  public final LinearLayout layoutWallet;

  public final NavigationView mainNavView;

  public final Switch switchBiometric;

  public final Switch switchOrderTracking;

  /**
   * Holds the view model last passed to setViewmodel. It may be null, and in that case the rebind
   * in HomeBindingImpl unchecks both switches.
   */
  public HomeViewModel mViewmodel;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * each view in the matching field.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBarView, ImageView buttonNotification, LinearLayout buttonOpenTransactions,
      LinearLayout buttonSale, ImageView buttonSettings, LinearLayout buttonSettlement,
      LinearLayout buttonTransactionHistory, LinearLayout buttonWallet, LinearLayout curveView,
      DrawerLayout drawerLayout, ImageView imageView8, ImageView imageView9,
      LinearLayout layoutAlert, LinearLayout layoutBiometric, LinearLayout layoutLogout,
      LinearLayout layoutPassword, LinearLayout layoutPrinter, LinearLayout layoutProfile,
      LinearLayout layoutWallet, NavigationView mainNavView, Switch switchBiometric,
      Switch switchOrderTracking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarView = bottomBarView;
    this.buttonNotification = buttonNotification;
    this.buttonOpenTransactions = buttonOpenTransactions;
    this.buttonSale = buttonSale;
    this.buttonSettings = buttonSettings;
    this.buttonSettlement = buttonSettlement;
    this.buttonTransactionHistory = buttonTransactionHistory;
    this.buttonWallet = buttonWallet;
    this.curveView = curveView;
    this.drawerLayout = drawerLayout;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.layoutAlert = layoutAlert;
    this.layoutBiometric = layoutBiometric;
    this.layoutLogout = layoutLogout;
    this.layoutPassword = layoutPassword;
    this.layoutPrinter = layoutPrinter;
    this.layoutProfile = layoutProfile;
    this.layoutWallet = layoutWallet;
    this.mainNavView = mainNavView;
    this.switchBiometric = switchBiometric;
    this.switchOrderTracking = switchOrderTracking;
  }

  /**
   * Implemented by HomeBindingImpl, which stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewmodel(HomeViewModel viewmodel);
}
