/*
 * Reacts to a switch toggle by writing the new state into one of three settings, chosen by kind.
 * Kinds 0 and 1 read the HomeActivity view model's current UserPreference, set order tracking or
 * biometric to the switch state, and then call clearSession on the view model. Any other kind
 * treats the target as ProfileSettings, sets its bill-transaction flag and saves it.
 */
package app.home.actions;

import android.widget.CompoundButton;

import com.obbevel.lorvoro.LorvoRoProfileActivity;
import com.obbevel.taponphone.ui.home.HomeActivity;

import app.model.UserPreference;
import checks.Checks;
import settings.ProfileSettings;

public final class HomeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 0 and 1 may be paired with a HomeActivity target; any other value reaches the default
     * branch, whose cast to ProfileSettings throws ClassCastException for an activity.
     */
    public final int kind;
    public final Object target;

    public HomeCheckedChangeListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    public HomeCheckedChangeListener(ProfileSettings profile) {
        this.kind = 2;
        this.target = profile;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        switch (kind) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                Checks.checkNotNullParameter(activity, "this$0");
                UserPreference preference = activity.getViewModel().getUserPreference().getValue();
                // With no preference loaded yet, the toggle is dropped and nothing is stored.
                if (preference == null)
                    break;
                else {
                    preference.setOrderTracking(state);
                    // clearSession() stores the changed preference; the session itself stays.
                    activity.getViewModel().clearSession();
                    break;
                }
            }
            case 1: {
                HomeActivity activity = (HomeActivity) target;
                Checks.checkNotNullParameter(activity, "this$0");
                UserPreference preference = activity.getViewModel().getUserPreference().getValue();
                if (preference == null)
                    break;
                else {
                    preference.setBiometric(state);
                    activity.getViewModel().clearSession();
                    break;
                }
            }
            default: {
                ProfileSettings settings = (ProfileSettings) target;
                settings.isBillTransaction = state;
                settings.save();
            }
        }
    }
}
