/*
 * An unchecked exception whose text names only the simple class name of the incomplete message,
 * not which of its fields are missing.
 */
package unnamed;

/**
 * Thrown when a message that lacks a required field is checked.
 */
public class UninitializedMessageException extends RuntimeException {
	public UninitializedMessageException(MessageLite message) {
		super("Message missing required fields: " + message.getClass().getSimpleName());
	}
}
