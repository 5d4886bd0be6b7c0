/*
 * Message type holding a name string and a value string, both starting empty. A shared default
 * instance is registered with LiteMessage when the class loads.
 */
package unnamed;

public final class StringPairMessage extends LiteMessage {

    private static final StringPairMessage DEFAULT_INSTANCE;

    private int bitField;

    private String name;

    private String value;

    static {
        final StringPairMessage defaultInstance = DEFAULT_INSTANCE = new StringPairMessage();

        LiteMessage.registerDefault(StringPairMessage.class, defaultInstance);
    }

    public StringPairMessage() {
        final String s = "";
        this.name = s;
        this.value = s;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final Object dynamicMethod(final int n) {
        // Request codes start at 1, so n is shifted to a zero-based case. For example, n 6 returns
        // the default instance, n 5 a builder around it, n 4 a new instance, n 3 the message info
        // and n 1 the byte 1. For n 2 or any unlisted code, throw null raises a
        // NullPointerException.
        switch (n - 1) {
        default:
            throw null;
        case 5:
            return StringPairMessage.DEFAULT_INSTANCE;
        case 4:
            return new MessageBuilder(StringPairMessage.DEFAULT_INSTANCE);
        case 3:
            return new StringPairMessage();
        case 2:
            return new MessageInfo(StringPairMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
        case 0:
            return Byte.valueOf((byte)1);
        }
    }

    public final String getValue() {
        return this.value;
    }
}
