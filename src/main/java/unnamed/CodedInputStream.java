/*
 * Decodes protobuf wire format from a byte array by moving pos toward limit. limit starts at the
 * end of the given range and is narrowed while a nested message is read, so every read and skip is
 * bounded by it. A message reads tags in a loop, reads the value for each known tag or passes it
 * to skipField, and stops when readTag returns 0. readMessage wraps that loop for a nested field
 * and then restores the outer limit.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads protobuf wire format from a byte array. Reading past the end, or past the limit of the
 * nested message being read, throws InvalidProtocolBufferException.
 */
public final class CodedInputStream {
	private final byte[] buffer;
	/**
	 * Index of the next byte to read; readByte, skip and readLength never move it past limit.
	 */
	private int pos;
	/**
	 * Exclusive end for reads: the end of the input range, or the end of the nested message being
	 * read.
	 */
	private int limit;
	/**
	 * The last value readTag returned, 0 at an end; checkLastTagWas compares against it.
	 */
	private int lastTag;

	private CodedInputStream(byte[] buffer, int pos, int limit) {
		this.buffer = buffer;
		this.pos = pos;
		this.limit = limit;
	}

	public static CodedInputStream newInstance(byte[] data, int start, int length) {
		// limit is the exclusive end start + length; for example, start 4 with length 10 reads
		// bytes 4 to 13.
		return new CodedInputStream(data, start, start + length);
	}

	/**
	 * Returns 0 at the end of the input or of the current nested message.
	 */
	public int readTag() {
		// Reaching limit exactly is the normal end; setting lastTag to 0 lets readMessage's
		// checkLastTagWas(0) pass.
		if (pos == limit) {
			return lastTag = 0;
		}
		lastTag = readInt32();
		// The field number is the tag shifted right by 3, and field 0 is rejected; for example,
		// tag 5 is field 0 with wire type 5.
		if (lastTag >>> 3 == 0) {
			throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
		}
		return lastTag;
	}

	public void checkLastTagWas(int value) {
		if (lastTag != value) {
			throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
		}
	}

	public int readInt32() {
		// Keeps the low 32 bits of the 64-bit varint, so a negative int32 that was written as 10
		// bytes reads back correctly.
		return (int) readInt64();
	}

	/**
	 * A varint of up to 10 bytes; negative numbers take all 10.
	 */
	public long readInt64() {
		// Each byte adds 7 bits, lowest group first, until a byte with the top bit clear ends the
		// number. Example: bytes 0xAC 0x02 give 0x2C | 0x02 << 7 = 300.
		long result = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = readByte();
			result |= (long) (b & 0x7F) << shift;
			// A byte is negative as a Java byte exactly when its continuation bit is set.
			if (b >= 0) {
				return result;
			}
		}
		// Ten bytes, covering shifts 0 to 63, all with the continuation bit set are treated as
		// malformed.
		throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
	}

	public String readString() {
		// readLength has already checked size against limit, so the String constructor stays in
		// range; the bytes decode as UTF-8.
		int size = readLength();
		String value = new String(buffer, pos, size, StandardCharsets.UTF_8);
		pos += size;
		return value;
	}

	public ByteString readBytes() {
		int size = readLength();
		ByteString value = ByteString.copyRange(buffer, pos, size);
		// pos advances past the bytes only after they have been taken.
		pos += size;
		return value;
	}

	/**
	 * Reads a length-delimited message into message.
	 */
	void readMessage(AbstractMessage message) {
		int length = readLength();
		// The outer limit is saved so the nested limit, pos + length, bounds message.merge; a read
		// past it throws the truncated error.
		int oldLimit = limit;
		limit = pos + length;
		message.merge(this);
		// Requires the nested read to have ended at its limit, where readTag returns 0, and not on
		// an end-group tag.
		checkLastTagWas(0);
		limit = oldLimit;
	}

	/**
	 * Skips the field whose tag was just read. Returns false for an end-group tag.
	 */
	public boolean skipField(int tag) {
		// The low 3 bits are the wire type: 0 varint, 1 fixed 8 bytes, 2 length-delimited, 3 start
		// group, 4 end group, 5 fixed 4 bytes.
		switch (tag & 7) {
		case 0:
			readInt64();
			return true;
		case 1:
			skip(8);
			return true;
		case 2:
			skip(readLength());
			return true;
		case 3:
			// Skips fields until a matching end group; an end-group tag makes skipField return
			// false and stops the loop with that tag in lastTag.
			for (int t = readTag(); t != 0 && skipField(t); t = readTag()) {
			}
			// The end tag must have the same field number with wire type 4; for example, start tag
			// 0x0B (field 1) needs end tag 0x0C.
			checkLastTagWas((tag >>> 3) << 3 | 4);
			return true;
		case 4:
			// An end group tells the caller to stop skipping, and no bytes are consumed.
			return false;
		case 5:
			skip(4);
			return true;
		default:
			throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
		}
	}

	private int readLength() {
		int size = readInt32();
		// A length varint above Integer.MAX_VALUE becomes a negative int through readInt32 and is
		// rejected here.
		if (size < 0) {
			throw new InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
		}
		// The check compares against limit - pos, which cannot overflow the way pos + size could.
		if (size > limit - pos) {
			throw truncated();
		}
		return size;
	}

	private void skip(int size) {
		// Uses the same bound as readLength, so all the fixed 4 or 8 bytes must lie before limit.
		if (size > limit - pos) {
			throw truncated();
		}
		pos += size;
	}

	private byte readByte() {
		// pos cannot pass limit, so a read stops exactly at the end of the range.
		if (pos == limit) {
			throw truncated();
		}
		return buffer[pos++];
	}

	/**
	 * Shared by every bounds check, in readByte, skip and readLength, so truncation always reports
	 * the same message.
	 */
	private static InvalidProtocolBufferException truncated() {
		return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
	}
}
