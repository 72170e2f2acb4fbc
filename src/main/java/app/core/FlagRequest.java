/*
 * Request that sends an integer and a flag: the constructor builds its settings, and prepare later
 * writes both values as strings into the inherited params map.
 */
package app.core;

import common.CoroutineScopes;
import util.LookupStrings;

/**
 * Request that sends an integer value and a boolean flag as parameters.
 */
public class FlagRequest extends SessionRequestBase {

  private final int limit;
  private final boolean enabled;

  public FlagRequest(int limit, boolean enabled) {
    super(createBuilder(limit, enabled));
    this.limit = limit;
    this.enabled = enabled;
  }

  private static jobs.RequestBuilder createBuilder(int limit, boolean enabled) {
    jobs.RequestBuilder builder = new jobs.RequestBuilder(10);
    // The key appends both values to a fixed prefix, so limit 5 with true gives the prefix
    // followed by 5true.
    builder.key = CoroutineScopes.decode(441, "") + limit + enabled;
    return builder;
  }

  @Override
  public void prepare() {

    params.put(LookupStrings.lookup("uedg", 4), String.valueOf(limit));

    params.put(CoroutineScopes.decode(138, ""), String.valueOf(enabled));
  }
}
