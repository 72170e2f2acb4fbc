/*
 * Holds two handles, the included app bar's binding and a FrameLayout, which the constructor
 * stores after passing the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AppbarFrameBinding extends ViewDataBinding {
  public final AbstractAppbarBinding appbar;

  public final FrameLayout frame;

  public AppbarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractAppbarBinding appbar, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.frame = frame;
  }
}
