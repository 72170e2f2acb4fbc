/*
 * Binds the filter screen: a root linear layout that includes the app bar layout and holds the
 * start date, end date and submit buttons. The constructor maps the inflated tree into a five-slot
 * array, hands the buttons and the included app bar binding to TransactionsFilterBinding, then
 * marks everything dirty. The app bar is the only observed field (local field 0), and a change to
 * it sets dirty bit 0x1. invalidateAll sets bit 0x2. executeBindings clears the bits and rebinds
 * the app bar, since this binding sets no values itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obbevel.taponphone.R;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.BR;
import app.lorvoro.ui.ViewIds;

public class ButtonsBinding extends TransactionsFilterBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// There are five slots: 0 is the root, 1 is the app bar included at root index 0, and 2 to
		// 4 are the buttons registered below.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0, new String[]{"qp_appbar"}, new int[]{1}, new int[]{AppLayouts.qp_appbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.btnStartDate, 2);
		sViewsWithIds.put(ViewIds.btnEndDate, 3);
		sViewsWithIds.put(ViewIds.btnSubmit, 4);
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;

	public ButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
		);
	}

	private ButtonsBinding(
			DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	) {
		// Slots are read by the indices registered in the static block, so bindings[3] is the end
		// date button and bindings[2] is the start date button, matching the superclass parameter
		// order.
		super(
				bindingComponent,
				root,
				1,
				(AbstractAppbarBinding) bindings[1],
				(Button) bindings[3],
				(Button) bindings[2],
				(Button) bindings[4]
		);
		// Registers appbar as contained in this binding; the methods below forward invalidation,
		// the lifecycle owner and pending checks to it.
		this.setContainedBinding(this.appbar);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
		executeBindingsOn(this.appbar);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeAppbar((AbstractAppbarBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeAppbar(AbstractAppbarBinding appbar, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.appbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (appbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only bit 1, the whole-binding flag; the app bar gets its own invalidation on
			// the next line.
			mDirtyFlags = 0x2L;
		}
		appbar.invalidateAll();
		requestRebind();
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): appbar
		flag 1 (0x2L): null
	flag mapping end*/
}
