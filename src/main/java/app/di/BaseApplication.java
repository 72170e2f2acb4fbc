package app.di;

import android.app.Application;

import com.obbevel.taponphone.HiltApplication;

/**
 * Owns the lazily created singleton component that g() exposes to Hilt.
 */
public abstract class BaseApplication extends Application implements g8.b_2 {
  private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
      new dagger.hilt.android.internal.managers.e_2() {
      });

  @Override
  public final Object g() {
    return componentManager.g();
  }

  @Override
  public void onCreate() {
    ((ApplicationEntryPoint) componentManager.g()).inject((HiltApplication) this);
    super.onCreate();
  }
}
