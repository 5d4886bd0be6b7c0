/*
 * Lite protobuf-style message holding a rate and a presence bit field, with one shared default
 * instance registered when the class loads. dynamicMethod dispatches on a method number to return
 * an init flag, a schema, a new instance, a builder or the default. newBuilder goes through that
 * dispatch.
 */
package unnamed;

public final class SettingsProto extends LiteMessage {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField;
    private Object payload;
    private int rate;
    private int state = 0;

    static {
        SettingsProto settings = new SettingsProto();
        DEFAULT_INSTANCE = settings;
        LiteMessage.registerDefault(SettingsProto.class, settings);
    }

    public static void setRate(SettingsProto settings, int value) {
        // Stores one less than the argument, so setRate(s, 3) leaves rate at 2; bit 1 of bitField
        // marks rate as set.
        settings.rate = value - 1;
        settings.bitField |= 1;
    }

    public static SettingsProtoBuilder newBuilder() {
        // Method 5 becomes case 4 below, a builder seeded with the default instance.
        return (SettingsProtoBuilder) ((MessageBuilder) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", SettingsEnums.VERIFIER, PrimaryPayload.class, SecondaryPayload.class};
                return new MessageSchema(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
