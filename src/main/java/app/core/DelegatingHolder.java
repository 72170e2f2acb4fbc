/*
 * Holds a delegate and a random source; only the delegate is exposed.
 */
package app.core;

import java.security.SecureRandom;

public class DelegatingHolder implements Delegate {
  private Delegate delegate;
  private SecureRandom random;

  public Delegate getDelegate() {
    return delegate;
  }
}
