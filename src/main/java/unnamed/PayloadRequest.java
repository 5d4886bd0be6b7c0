/*
 * A lite message with an optional sub-message, an int count and a byte payload. The static
 * parseFrom and newBuilder methods both go through one shared default instance. The static
 * initializer registers that default with LiteMessage before any parse or builder call can reach
 * it. dispatch answers the framework's numbered requests with an initialization flag, a field
 * layout, a new instance, a builder, the default instance, or a parser that is created on first
 * use.
 */
package unnamed;

public final class PayloadRequest extends LiteMessage {
    private static final PayloadRequest DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    /**
     * Presence bits: setSubMessage sets 0x1, so a sub-message that was set can be told apart from
     * the default that the getter returns.
     */
    private int bitField0;
    private SubMessage subMessage;
    private int count;
    private ByteSequence payload;

    public PayloadRequest() {
        this.payload = ByteSequence.EMPTY;
    }

    static {
        LiteMessage.registerDefault(PayloadRequest.class, DEFAULT_INSTANCE = new PayloadRequest());
    }

    public static PayloadRequest parseFrom(ByteSequence data, ParseRegistry registry) {
        return (PayloadRequest) LiteMessage.parseMessage(PayloadRequest.DEFAULT_INSTANCE, data, registry);
    }

    public static PayloadRequestBuilder newBuilder() {
        return (PayloadRequestBuilder) PayloadRequest.DEFAULT_INSTANCE.newBuilderInstance();
    }

    public final SubMessage getSubMessage() {
        // Never returns null; an unset sub-message reads as SubMessage's default instance.
        return this.subMessage == null ? SubMessage.defaultInstance() : this.subMessage;
    }

    public final int getCount() {
        return this.count;
    }

    public final ByteSequence getPayload() {
        return this.payload;
    }

    public final void setSubMessage(SubMessage value) {
        this.subMessage = value;
        this.bitField0 |= 0x1;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setPayload(ByteSequence value) {
        // getClass() throws NullPointerException on a null argument before the assignment, so
        // payload keeps its old value.
        value.getClass();
        this.payload = value;
    }

    @Override
    public final Object dispatch(int methodToInvoke, LiteMessage arg) {
        switch (MethodOrdinals.ordinal(methodToInvoke)) {
            case 0:
                // Ordinal 0 is the initialization query; byte 1 reports the message as
                // initialized.
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", "", ""};
                PayloadRequest defaultInstance = PayloadRequest.DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objArr);
            case 3:
                return new PayloadRequest();
            case 4:
                return new PayloadRequestBuilder(PayloadRequest.DEFAULT_INSTANCE);
            case 5:
                return PayloadRequest.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser published inside the
                // lock is visible to all threads. The second read inside the lock stops two racing
                // threads from each creating a parser.
                MessageParser parser = PayloadRequest.PARSER;
                if (parser == null) {
                    synchronized (PayloadRequest.class) {
                        parser = PayloadRequest.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(PayloadRequest.DEFAULT_INSTANCE);
                            PayloadRequest.PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
