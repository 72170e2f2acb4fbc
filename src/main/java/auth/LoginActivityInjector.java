package auth;

import com.obbevel.taponphone.ui.auth.LoginActivity;

/**
 * Hilt entry point that injects the fields of LoginActivity.
 */
public interface LoginActivityInjector {
    /**
     * BaseActivity.inject calls this at most once per activity instance.
     */
    void injectLoginActivity(LoginActivity activity);
}
