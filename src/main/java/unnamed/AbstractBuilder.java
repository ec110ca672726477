/*
 * Bridges builder calls to one held message. set and add write its values, and mergeFromStream
 * reads bytes into it. buildMessage swaps in a copy, so the returned message stays fixed.
 */
package unnamed;

/**
 * Base of the message builders. A builder made on a table-driven message fills that message
 * through set and add, merges bytes into it, and build hands it over, keeping a copy to go on
 * with. Hand-written builders such as CallRecordBuilder override the bridges below.
 */
public abstract class AbstractBuilder extends AbstractMessageBuilder {
	private AbstractMessage message;

	protected AbstractBuilder() {
	}

	protected AbstractBuilder(AbstractMessage message) {
		this.message = message;
	}

	@Override
	public AbstractMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		message.merge(input);
		return this;
	}

	@Override
	public AbstractMessageBuilder copyBuilder() {
		return buildPartialBase();
	}

	public AbstractMessageBuilder buildPartialBase() {
		return cloneBase();
	}

	/**
	 * A builder of the same type holding a copy of this one's fields.
	 */
	public AbstractBuilder cloneBase() {
		try {
			// The subclass needs a no-argument constructor; the fresh message that constructor
			// makes is then replaced by a copy of this builder's message.
			AbstractBuilder copy = getClass().getDeclaredConstructor().newInstance();
			copy.message = message.copy();
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public Mergeable mergeFromStreamBase(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	/**
	 * Skips an unknown field; false when the tag ends a group.
	 */
	protected boolean parseUnknownField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) {
		return input.skipField(tag);
	}

	/**
	 * Sets field k (0-based); null clears it.
	 */
	protected final void set(int k, Object value) {
		message.values[k] = value;
	}

	protected final void add(int k, Object value) {
		message.add(k, value);
	}

	/**
	 * Example: set(0, 5) then build gives m1, then set(0, 7) then build gives m2. m1 still reads 5
	 * because the builder now writes into a copy's own values array and lists.
	 */
	protected final AbstractMessage buildMessage() {
		AbstractMessage built = message;
		message = built.copy();
		return built;
	}
}
