/*
 * Bridges the androidx context-available callback to InjectableHomeActivity.inject.
 */
package app.home.actions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity's dependencies once its context becomes available. */
public class InjectOnAttachListener implements OnContextAvailableListener {
    public final InjectableHomeActivity<?, ?> activity;

    public InjectOnAttachListener(InjectableHomeActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // inject() keeps its own flag, so a second context callback does not inject again.
        activity.inject();
    }
}
