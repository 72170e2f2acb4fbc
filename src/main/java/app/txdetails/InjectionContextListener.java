package app.txdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InjectionContextListener implements OnContextAvailableListener {
	public final TxDetailsBaseActivity this$0;

	public InjectionContextListener(TxDetailsBaseActivity this$0) {

		this.this$0 = this$0;

	}

	@Override
	public void onContextAvailable(Context context) {
		this$0.inject();
	}

}
