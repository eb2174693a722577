/*
 * Holds an immutable record of an OS release string, code name and rooted flag, rejecting null
 * strings when constructed and serving them through the SessionData.OsData getters. Equality,
 * hashing and text output all use the same three values.
 */
package app.device;

public final class AutoValueOsData extends SessionData.OsData {
  public AutoValueOsData(String osRelease, String osCodeName, boolean isRooted) {
    // Nulls are refused here because equals and hashCode call methods on both strings without
    // checking.
    if (osRelease == null) {
      throw new NullPointerException("Null osRelease");
    }
    this.osRelease = osRelease;
    if (osCodeName == null) {
      throw new NullPointerException("Null osCodeName");
    }
    this.osCodeName = osCodeName;
    this.rooted = isRooted;
  }

  public final String osRelease;

  public final String osCodeName;

  public final boolean rooted;

  @Override public final boolean isRooted() {
    return rooted;
  }

  @Override public final String getOsCodeName() {
    return osCodeName;
  }

  @Override public final String getOsRelease() {
    return osRelease;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any OsData, not just this class, so the other side is read through its getters.
    if (o instanceof SessionData.OsData) {
      SessionData.OsData that = (SessionData.OsData) o;
      return (this.osRelease.equals(that.getOsRelease()))
           && (this.osCodeName.equals(that.getOsCodeName()))
           && (this.rooted == that.isRooted());
    }
    return false;
  }

  @Override public final int hashCode() {
    // Folds the fields in order by multiplying, then XOR-ing; 1231 and 1237 match Boolean.hashCode
    // for true and false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= osRelease.hashCode();
    h$ *= 1000003;
    h$ ^= osCodeName.hashCode();
    h$ *= 1000003;
    h$ ^= rooted ? 1231 : 1237;
    return h$;
  }

  @Override public final String toString() {
    return "OsData{"
         + "osRelease=" + osRelease + ", "
         + "osCodeName=" + osCodeName + ", "
         + "isRooted=" + rooted
         + "}";
  }

}
