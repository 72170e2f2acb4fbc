package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import app.lorvoro.ui.ViewIds;

/**
 * Binds the app bar (qp_appbar) included by the LorvoRo screens. It holds no variables; the root
 * mainLayout is slot 0 and the other views are found by id.
 */
public class AppbarBindingImpl extends AbstractAppbarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slots 1 to 3 are found by view id; slot 0 is the root, found without an id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.imgLeft, 1);
		sViewsWithIds.put(ViewIds.imgRight, 2);
		sViewsWithIds.put(ViewIds.title, 3);
	}

	public AppbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 is the number of slots, the root plus three views; it must stay one above the highest
		// slot used.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private AppbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 local fields, since the layout observes no variables; each cast must match the slot
		// numbers mapped above.
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (ImageView) bindings[2]
				, (RelativeLayout) bindings[0]
				, (TextView) bindings[3]
		);
		// The layout tag was only needed by mapBindings; clearing it frees the view's tag.
		this.mainLayout.setTag(null);
		// Lets DataBindingUtil.getBinding(root) find this binding again.
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Flag 0 is the only flag; setting it asks for a single binding pass.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observed variables, no field change ever needs a rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Nothing is bound; a pass only clears the flags, so hasPendingBindings then reports
			// false.
			mDirtyFlags = 0L;
		}
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): null
	flag mapping end*/
}
