package app.txdetails;

import com.obbevel.taponphone.ui.details.TxDetailsActivity;

// Injection entry point for TxDetailsActivity.
public interface TxDetailsInjector {
    /**
     * The activity component is cast to this to fill TxDetailsActivity's injected fields.
     */
    void inject(TxDetailsActivity txDetailsActivity);
}
