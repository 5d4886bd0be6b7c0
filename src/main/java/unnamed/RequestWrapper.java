/*
 * Subclass adding nothing; it passes the context to MessageBuilder.
 */
package unnamed;

public final class RequestWrapper extends MessageBuilder {
    public RequestWrapper(MessageContext context) {
        super(context);
    }
}
