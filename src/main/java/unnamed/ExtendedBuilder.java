/*
 * Builder that only forwards its message to the CacheSession constructor.
 */
package unnamed;

public final class ExtendedBuilder extends CacheSession {
  public ExtendedBuilder(ProtoMessage message) {
    super(message);
  }
}
