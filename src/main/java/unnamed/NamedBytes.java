/*
 * Pairs a name with a byte array and compares both by content. Only exactly this class counts as
 * equal, and hashCode uses the same name and array contents.
 */
package unnamed;

import java.util.Arrays;

public final class NamedBytes extends NamedValue {
  public final byte[] data;

  public NamedBytes(String name, byte[] data) {
    super(name);
    this.data = data;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj != null) {
        if (NamedBytes.class != obj.getClass()) {
          return false;
        }
        NamedBytes namedBytes = (NamedBytes) obj;
        if (!this.name.equals(namedBytes.name) || !Arrays.equals(this.data, namedBytes.data)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Equals 17*31*31 + name.hashCode()*31 + the array hash, since 527 is 17*31, so equal objects
    // get equal hashes.
    return Arrays.hashCode(this.data) + ((name.hashCode() + 527) * 31);
  }
}
