package app.receipt;

import android.content.Context;

/**
 * Runs the activity's inject() once a context becomes available.
 */
public class InjectionCallback implements a.b_2 {

    public final BaseActivity baseActivity;

    public InjectionCallback(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void a(Context context) {
        baseActivity.inject();
    }
}
