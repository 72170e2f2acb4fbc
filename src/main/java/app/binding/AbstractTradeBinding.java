/*
 * Exposes the views of one transaction row as final fields: its layout, its progress bar and its
 * id, date, amount and status texts. It also inflates the row layout through the data binding
 * library. The concrete row binding maps the inflated views and hands them to this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTradeBinding extends ViewDataBinding {

	public static final int VARIANT_DEFAULT = 0;
	// views
	@NonNull
	public final LinearLayout mainLayout;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final TextView txtAmount;
	@NonNull
	public final TextView txtDate;
	@NonNull
	public final TextView txtStatus;
	@NonNull
	public final TextView txtTradeId;

	public AbstractTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout mainLayout
		, ProgressBar progressBar
		, TextView txtAmount
		, TextView txtDate
		, TextView txtStatus
		, TextView txtTradeId
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mainLayout = mainLayout;
		this.progressBar = progressBar;
		this.txtAmount = txtAmount;
		this.txtDate = txtDate;
		this.txtStatus = txtStatus;
		this.txtTradeId = txtTradeId;
	}

	@NonNull
	public static AbstractTradeBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// No binding component is passed. attachToRoot follows LayoutInflater rules: when it is
		// false the row is measured against root but not added to it, which suits adapters that
		// attach rows themselves.
		return ViewDataBinding.inflateInternal(inflater, com.obbevel.taponphone.R.layout.qp_adapter_transaction, root, attachToRoot, null);
	}
}
