/*
 * Declares the filter screen views as final fields: the included app bar binding and the start
 * date, end date and submit buttons. ButtonsBinding supplies them after mapping its layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TransactionsFilterBinding extends ViewDataBinding {

	// views
	@NonNull
	public final AbstractAppbarBinding appbar;
	@NonNull
	public final Button btnEndDate;
	@NonNull
	public final Button btnStartDate;
	@NonNull
	public final Button btnSubmit;

	/**
	 * The parameter order puts the end date before the start date, so callers must pass the
	 * buttons in that order.
	 */
	public TransactionsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
		, AbstractAppbarBinding appbar
		, Button btnEndDate
		, Button btnStartDate
		, Button btnSubmit
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appbar = appbar;
		this.btnEndDate = btnEndDate;
		this.btnStartDate = btnStartDate;
		this.btnSubmit = btnSubmit;
	}
}
