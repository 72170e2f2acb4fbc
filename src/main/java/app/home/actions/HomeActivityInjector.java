/*
 * The generated component is cast to this single entry point, which injects a HomeActivity's
 * dependencies.
 */
package app.home.actions;

import com.obbevel.taponphone.ui.home.HomeActivity;

public interface HomeActivityInjector {
    void inject(HomeActivity activity);
}
