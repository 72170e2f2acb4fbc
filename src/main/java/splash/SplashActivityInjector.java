package splash;

import com.obbevel.taponphone.ui.splash.SplashActivity;

/**
 * Hilt entry point that injects the fields of SplashActivity.
 */
public interface SplashActivityInjector {
    /**
     * The cast in the splash screen's inject fails unless the component implements this.
     */
    void injectSplashActivity(SplashActivity activity);
}
