/*
 * Listener that, when the activity's context becomes available, calls inject() on the BaseActivity
 * it was built with.
 */
package app.receipt;

import android.content.Context;

public class InjectionCallback implements androidx.activity.contextaware.OnContextAvailableListener {

    public final BaseActivity baseActivity;

    public InjectionCallback(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        baseActivity.inject();
    }
}
