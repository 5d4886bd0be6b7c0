/*
 * Defines a lite message for scan settings with four private fields, whose constructor sets report
 * delay -1, callback and match mode 1000, and flags 0. dispatch answers the base class's
 * operations by ordinal. It returns an initialization byte, schema info, a new instance, a
 * builder, the shared default, or a lazily built parser.
 */
package unnamed;

public final class ScanSettings extends LiteMessage {
    private int flags;
    private long reportDelayMillis;
    private int callbackType;
    private int matchMode;
    private static final ScanSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ScanSettings defaultInstance = new ScanSettings();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens at class load, before dispatch can hand DEFAULT_INSTANCE out.
        registerDefaultInstance(ScanSettings.class, defaultInstance);
    }

    public ScanSettings() {
        this.reportDelayMillis = -1L;
        this.callbackType = 1000;
        this.matchMode = 1000;
    }

    @Override
    public final Object dispatch(int operation, LiteMessage instance) {
        MessageParser local;
        switch (StringHelper.ordinalOf(operation)) {
            case 0:
                // Ordinal 1 has no case and falls to the default branch with any other unknown
                // ordinal.
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", ConstraintType.verifier, "", ConstraintType.verifier});
            case 3:
                return new ScanSettings();
            case 4:
                return new ScanSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created once, on first request
                local = PARSER;
                if (local == null) {
                    // This is double-checked locking: the volatile PARSER makes a parser published
                    // by one thread visible to others, and threads that race here receive the same
                    // instance.
                    synchronized (ScanSettings.class) {
                        local = PARSER;
                        if (local == null) {
                            local = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = local;
                        }
                    }
                }
                return local;
            default:
                // throw null raises a NullPointerException for any unhandled ordinal.
                throw null;
        }
    }
}
