/*
 * A ChainedException subtype whose two constructors pass straight to the parent, with or without a
 * detail message.
 */
package app.core;

public class MessageRequest extends ChainedException {
    public MessageRequest() {
        super();
    }

    public MessageRequest(String detailMessage) {
        super(detailMessage);
    }
}
