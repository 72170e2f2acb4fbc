/*
 * Abstract base that holds the splash layout's button and two images as public final fields, set
 * once from the views its subclass located; it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {

    public final AppCompatButton buttonAllow;
    public final ImageView imageView1;
    public final ImageView imageViewLogo;

    public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonAllow
        , ImageView imageView1
        , ImageView imageViewLogo
    ) {
        // The arguments are positional, and SplashActivityBinding passes slot 3 first, then slots
        // 1 and 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAllow = buttonAllow;
        this.imageView1 = imageView1;
        this.imageViewLogo = imageViewLogo;
    }

}
