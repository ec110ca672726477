package unnamed;

/**
 * Thrown when a message that lacks a required field is checked.
 */
public class MessageBuilderWrapper extends RuntimeException {
	public MessageBuilderWrapper(MessageLite message) {
		super("Message missing required fields: " + message.getClass().getSimpleName());
	}
}
