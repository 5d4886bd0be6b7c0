package unnamed;

/**
 * Hands out the shared MessageSerializer.INSTANCE as a ValueSerializer.
 */
public final class MessageSerializerHolder {
  public final ValueSerializer serializer() {
    return MessageSerializer.INSTANCE;
  }
}
