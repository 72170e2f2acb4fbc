/*
 * Holds the views of the app bar layout (a left image, a right image, the enclosing relative
 * layout and a title text) as final fields set once by the constructor. Concrete bindings pass in
 * the views they found in the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAppbarBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ImageView imgLeft;
	@NonNull
	public final ImageView imgRight;
	@NonNull
    public final RelativeLayout mainLayout;
	@NonNull
	public final TextView title;

	public AbstractAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView imgLeft
		, ImageView imgRight
		, RelativeLayout mainLayout
		, TextView title
	) {
		// The base class gets the binding component, the root view and the count of observed local
		// fields before any view is stored.
		super(_bindingComponent, _root, _localFieldCount);
		this.imgLeft = imgLeft;
		this.imgRight = imgRight;
		this.mainLayout = mainLayout;
		this.title = title;
	}
}
