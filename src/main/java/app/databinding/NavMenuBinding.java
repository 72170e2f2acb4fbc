/*
 * Abstract data-binding base for the navigation menu layout that keeps final references to the
 * navigation view and its profile, password and logout rows. It declares no layout variables, so
 * the binding only gives typed access to these four views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

public abstract class NavMenuBinding extends ViewDataBinding {
  public final LinearLayout layoutLogout;

  public final LinearLayout layoutPassword;

  public final LinearLayout layoutProfile;

  public final NavigationView mainNavView;

  public NavMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLogout, LinearLayout layoutPassword, LinearLayout layoutProfile,
      NavigationView mainNavView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLogout = layoutLogout;
    this.layoutPassword = layoutPassword;
    this.layoutProfile = layoutProfile;
    this.mainNavView = mainNavView;
  }
}
