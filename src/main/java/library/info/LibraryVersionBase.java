/*
 * Abstract name and version pair that LibraryVersion implements and that components are registered
 * under.
 */
package library.info;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LibraryVersionBase {
  public abstract String getLibraryName();
  public abstract String getVersion();
}
