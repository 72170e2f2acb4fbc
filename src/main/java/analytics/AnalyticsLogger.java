package analytics;

import android.os.Bundle;

/**
 * Sink for named analytics events; ServiceAdapter of kind 8 forwards each one to an
 * AnalyticsConnector.
 */
public interface AnalyticsLogger {

  /**
   * Logs given event and data bundle.
   *
   * @param name event name
   * @param params event data
   */
  void logEvent(String name, Bundle params);
}
