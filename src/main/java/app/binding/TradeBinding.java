/*
 * Binds one transaction row that has no includes and no observed fields. The constructor maps the
 * tree into seven slots, with the root at 0 and the six named views at 1 to 6, and passes them to
 * AbstractTradeBinding in that class's parameter order. Since nothing is observed, onFieldChange
 * always returns false and executeBindings only clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import app.lorvoro.ui.ViewIds;

public class TradeBinding extends AbstractTradeBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.mainLayout, 1);
		sViewsWithIds.put(ViewIds.txtTradeId, 2);
		sViewsWithIds.put(ViewIds.txtDate, 3);
		sViewsWithIds.put(ViewIds.txtAmount, 4);
		sViewsWithIds.put(ViewIds.txtStatus, 5);
		sViewsWithIds.put(ViewIds.progressBar, 6);
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;

	public TradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
		);
	}

	private TradeBinding(
			DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	) {
		// The local field count is 0 because nothing is observed. Slots map back to views through
		// the ids above; for example, slot 6 is the progress bar and slot 2 is the trade id text.
		super(
				bindingComponent,
				root,
				0,
				(LinearLayout) bindings[1],
				(ProgressBar) bindings[6],
				(TextView) bindings[4],
				(TextView) bindings[3],
				(TextView) bindings[5],
				(TextView) bindings[2]
		);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Field initializers have run by this point, so the all-ones start value is replaced by
		// bit 0x1, which triggers the first rebind.
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The switch is empty, so any local field id falls through to false.
		switch (localFieldId) {
		}
		return false;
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
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): null
	flag mapping end*/
}
