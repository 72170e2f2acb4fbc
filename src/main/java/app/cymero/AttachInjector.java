/*
 * Ties activity injection to the moment a context becomes available. CymeRoBaseActivity registers
 * this listener in its constructor, and each callback runs injectIfNeeded, which injects only
 * once.
 */
package app.cymero;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AttachInjector implements OnContextAvailableListener {
    public final CymeRoBaseActivity activity;

    public AttachInjector(CymeRoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
