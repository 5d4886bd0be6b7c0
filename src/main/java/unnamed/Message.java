/*
 * Message with one string field, registered as its class's default instance when the class loads.
 * Operations arrive through dispatch, keyed by the ordinal EnumOrdinals.ordinalOf gives for the
 * integer. Ordinal 0 gives the byte 1, 2 gives the schema info, 3 a new instance, 4 a builder, 5
 * the default instance and 6 the shared parser.
 */
package unnamed;

public final class Message extends ProtoMessage {
  private static final Message DEFAULT_INSTANCE;
  private static volatile MessageParser parser;
  private int bitField;
  private String value = "";

  static {
    Message message = new Message();
    DEFAULT_INSTANCE = message;
    ProtoMessage.registerDefault(Message.class, message);
  }

  // Answers the operation whose ordinal is given; unknown operations throw.
  @Override
  public final Object dispatch(int i, ProtoMessage argument /* Unused */) {
    switch (EnumOrdinals.ordinalOf(i)) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
      case 3:
        return new Message();
      case 4:
        return new MessageWrapper(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked creation under the class lock, so one parser is shared by all callers.
        MessageParser current = parser;
        if (current == null) {
          synchronized (Message.class) {
            current = parser;
            if (current == null) {
              MessageParser created = new DefaultParser(DEFAULT_INSTANCE);
              parser = created;
              current = created;
            }
          }
        }
        return current;
      default:
        throw new NullPointerException();
    }
  }
}
