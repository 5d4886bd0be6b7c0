/*
 * Copy-on-write builder over a BillingMessage. It edits a working instance obtained from the
 * immutable default instance; build and clone freeze that instance and hand it out, after which
 * ensureMutableInstance must run before any further edit so the frozen message is copied instead
 * of changed.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfe;

public abstract class MessageBuilder implements Cloneable {

    public final BillingMessage defaultInstance;
    public BillingMessage instance;

    public MessageBuilder(BillingMessage messageType) {
        this.defaultInstance = messageType;
        if (messageType.isMutable()) {
            Failures.illegalState("Default instance must be immutable.");
            throw null;
        }
        this.instance = (BillingMessage) messageType.invoke(4);
    }

    public static void mergeInto(Object obj, Object obj2) {
        SchemaRegistry.INSTANCE.schemaFor(obj.getClass()).mergeFrom(obj, obj2);
    }

    public final BillingMessage build() {
        BillingMessage message = this.instance;
        if (message.isMutable()) {
            message.makeImmutable();
            message = this.instance;
        }
        message.getClass();
        // Freezing happens before the initialization check, so a failing build still leaves the
        // working instance immutable.
        if (BillingMessage.isInitialized(message, true)) {
            return message;
        }
        throw new zzfe();
    }

    public final void ensureMutableInstance() {
        if (this.instance.isMutable()) {
            return;
        }
        copyOnWrite();
    }

    public final void copyOnWrite() {
        BillingMessage message = (BillingMessage) this.defaultInstance.invoke(4);
        // Merges the current values into the fresh instance through the schema registered for its
        // class, then swaps it in; the old frozen instance stays untouched.
        mergeInto(message, this.instance);
        this.instance = message;
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.invoke(5);
        BillingMessage message = this.instance;
        if (message.isMutable()) {
            message.makeImmutable();
            message = this.instance;
        }
        builder.instance = message;
        return builder;
    }
}
