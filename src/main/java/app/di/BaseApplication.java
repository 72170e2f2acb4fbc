/*
 * Application base that builds AppComponent on demand and runs injection before the platform's
 * onCreate work.
 */
package app.di;

import android.app.Application;

import com.obbevel.taponphone.HiltApplication;

/**
 * Owns the lazily created singleton component that generatedComponent() exposes to Hilt.
 */
public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * The supplier runs only when the manager first needs the component; it wraps this application
   * in the ApplicationContextModule that supplies every Context the component hands out.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
      new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponent.Builder().applicationContextModule(
              new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Builds the component on first use and calls inject before super.onCreate(); the cast to
   * HiltApplication throws ClassCastException if the running subclass is another type.
   */
  @Override
  public void onCreate() {
    ((ApplicationEntryPoint) componentManager.generatedComponent()).inject((HiltApplication) this);
    super.onCreate();
  }
}
