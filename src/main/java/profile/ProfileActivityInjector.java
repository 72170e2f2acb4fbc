package profile;

import com.obbevel.taponphone.ui.profile.ProfileActivity;

/**
 * Injection entry point for ProfileActivity, implemented by the generated activity component.
 */
public interface ProfileActivityInjector {
    /**
     * The activity component must implement this, or the cast in inject() fails.
     */
    void injectProfileActivity(ProfileActivity activity);
}
