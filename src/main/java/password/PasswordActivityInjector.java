package password;

import com.obbevel.taponphone.ui.password.PasswordActivity;

/**
 * Hilt entry point that injects the fields of PasswordActivity.
 */
public interface PasswordActivityInjector {
    /**
     * The activity component must implement this, or the cast in inject() fails.
     */
    void injectPasswordActivity(PasswordActivity activity);
}
