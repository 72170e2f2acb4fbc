/*
 * Holds a single shared instance and has no state or methods.
 */
package app.di;

public final class ProvidersHolder {
  public static final ProvidersHolder INSTANCE = new ProvidersHolder();
}
