package analytics;

import android.os.Bundle;

/**
 * Gets informed about analytics events.
 */
public interface AnalyticsListener {

  /**
   * The method to handle new coming events.
   *
   * @param name event name
   * @param params event data
   */
  void onAnalyticsEvent(String name, Bundle params);
}
