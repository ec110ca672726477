/*
 * Keeps its single int in its own fields and measures and writes itself, instead of passing a
 * layout string up as the other messages do.
 */
package unnamed;

import java.io.IOException;

/**
 * A message with one int32 field, value, numbered 1. LordInfoBuilder fills it.
 */
public final class LordInfo extends AbstractMessage {
	private static final LordInfo DEFAULT_INSTANCE = new LordInfo();

	/**
	 * While false, value is left out of both the size and the output, so an unset instance such as
	 * the default one writes zero bytes.
	 */
	boolean hasValue;
	int value;

	LordInfo() {
	}

	public static LordInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public boolean hasValue() {
		return hasValue;
	}

	public int getValue() {
		return value;
	}

	@Override
	public int getSerializedSize() {
		return hasValue ? PacketWriter.computeInt32Size(1, value) : 0;
	}

	@Override
	public void writeTo(PacketWriter output) throws IOException {
		if (hasValue) {
			output.writeInt32(1, value);
		}
	}
}
