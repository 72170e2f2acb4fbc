/*
 * Immutable library name and version pair, with both parts required to be non-null. Equality and
 * hashing use exactly these two fields.
 */
package library.info;

public final class LibraryVersion extends LibraryVersionBase {

  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // Each argument is checked before its field is assigned, so a null name fails before the
    // version is looked at.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LibraryVersionBase with the same name and version counts as equal, not only another
    // LibraryVersion.
    if (o instanceof LibraryVersionBase) {
      LibraryVersionBase that = (LibraryVersionBase) o;
      return
          (this.libraryName.equals(that.getLibraryName()))
          && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash multiplies by 1000003 and then XORs in each field, in the same order equals checks
    // them.
    int h$;
    h$ = 1;
    h$ *= 1000003;
    h$ ^= this.libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= this.version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LibraryVersion{");
    sb.append("libraryName=").append(this.libraryName).append(", ");
    sb.append("version=").append(this.version);
    sb.append("}");
    return sb.toString();
  }

}
