/*
 * Entry point AppComponent implements so BaseApplication.onCreate can inject the application.
 */
package app.di;

import com.obbevel.taponphone.HiltApplication;

public interface ApplicationEntryPoint {
  void inject(HiltApplication hiltApplication);
}
