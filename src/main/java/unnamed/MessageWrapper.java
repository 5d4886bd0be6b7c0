/*
 * Builder over a given ProtoMessage, adding nothing beyond ProtoMessageBuilder.
 */
package unnamed;

public final class MessageWrapper extends ProtoMessageBuilder {
    public MessageWrapper(ProtoMessage message) {
        super(message);
    }
}
