package app.cymero;

import android.content.Context;

import contextaware.OnAttachListener;

/**
 * Triggers injection when the activity's context attaches, before the activity is used.
 */
public class AttachInjector implements OnAttachListener {
    public final CymeRoBaseActivity activity;

    public AttachInjector(CymeRoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        activity.injectIfNeeded();
    }
}
