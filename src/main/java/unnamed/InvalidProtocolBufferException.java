/*
 * Carries only a description; as a RuntimeException it need not be declared or caught.
 */
package unnamed;

/**
 * Thrown when bytes cannot be read as a message. Unchecked, so merges need no throws clause.
 */
public class InvalidProtocolBufferException extends RuntimeException {
	public InvalidProtocolBufferException(String description) {
		super(description);
	}
}
