/*
 * Injects the activity's dependencies once a context becomes available, by calling the activity's
 * inject method; the supplied context itself is not used.
 */
package app.txdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InjectionContextListener implements OnContextAvailableListener {
	public final TxDetailsBaseActivity activity;

	public InjectionContextListener(TxDetailsBaseActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onContextAvailable(Context context) {
		activity.inject();
	}

}
