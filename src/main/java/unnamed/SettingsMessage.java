/*
 * Message holding a version, a name, a second string field and a TrackDetails config. Each setter
 * records the field's presence in bitField: 1 for version, 2 for name and 8 for config. newBuilder
 * and dispatch follow the same ordinal scheme as the other messages, with case 4 creating the
 * SettingsMessageBuilder that newBuilder's cast expects.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage {
  private static final SettingsMessage DEFAULT_INSTANCE;
  private static volatile MessageParser parser;
  /**
   * Presence bits written by the setters: 1 for version, 2 for name, 8 for config.
   */
  private int bitField;
  private int version;
  private TrackDetails config;
  private String name = "";
  private String dillusional = "";

  static {
    SettingsMessage settingsMessage = new SettingsMessage();
    DEFAULT_INSTANCE = settingsMessage;
    ProtoMessage.registerDefault(SettingsMessage.class, settingsMessage);
  }

  public static SettingsMessageBuilder newBuilder() {
    return (SettingsMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
  }

  public final void setName(String name) {
    // Throws on a null name before anything changes, so neither the bit nor the field is set.
    name.getClass();
    this.bitField |= 2;
    this.name = name;
  }

  public final void setVersion(int version) {
    this.version = version;
    this.bitField |= 1;
  }

  public final void setConfig(TrackDetails trackDetails) {
    this.config = trackDetails;
    this.bitField |= 8;
  }

  // Answers the operation whose ordinal is given; unknown operations throw.
  @Override
  public final Object dispatch(int i, ProtoMessage argument) {
    switch (EnumOrdinals.ordinalOf(i)) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", ConstraintType.KIND_24, "", "", "" });
      case 3:
        return new SettingsMessage();
      case 4:
        return new SettingsMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser current = parser;
        if (current == null) {
          synchronized (SettingsMessage.class) {
            current = parser;
            if (current == null) {
              MessageParser created = new DefaultParser(DEFAULT_INSTANCE);
              parser = created;
              current = created;
            }
          }
        }
        // Shared parser, created once under the class lock.
        return current;
      default:
        throw new NullPointerException();
    }
  }
}
