/*
 * Encodes fields as a protobuf tag followed by a payload. Varint fields use wire type 0; strings,
 * bytes and nested messages use wire type 2 with a varint length prefix. The compute*Size methods
 * match the write methods byte for byte, which lets a message report its size before it is
 * written, as writeMessage needs for its length prefix.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf wire format into the stream it is created on. The connections hand out a
 * ByteArrayOutputStream, and toByteArray returns what was written into it.
 */
public final class PacketWriter {
	private final OutputStream out;

	private PacketWriter(OutputStream out) {
		this.out = out;
	}

	public static PacketWriter create(OutputStream out) {
		return new PacketWriter(out);
	}

	/**
	 * Throws ClassCastException unless create was given a ByteArrayOutputStream.
	 */
	public byte[] toByteArray() {
		return ((ByteArrayOutputStream) out).toByteArray();
	}

	public void writeInt32(int field, int value) throws IOException {
		writeTag(field, 0);
		writeVarint(value);
	}

	public void writeInt64(int field, long value) throws IOException {
		writeTag(field, 0);
		writeVarint(value);
	}

	public void writeString(int field, String value) throws IOException {
		// The length prefix counts UTF-8 bytes, not chars, so a two-byte character such as é adds
		// 2. A null value throws NullPointerException.
		writeRaw(field, value.getBytes(StandardCharsets.UTF_8));
	}

	public void writeBytes(int field, ByteString value) throws IOException {
		writeRaw(field, value.toByteArray());
	}

	public void writeMessage(int field, MessageLite value) throws IOException {
		writeTag(field, 2);
		// The prefix comes from getSerializedSize, so writeTo must write exactly that many bytes
		// or the enclosing message will be misread.
		writeVarint(value.getSerializedSize());
		value.writeTo(this);
	}

	public static int computeInt32Size(int field, int value) {
		// The tag size uses field << 3 without the wire type, which only fills the three freed low
		// bits and never changes the varint length. For example, field 1 with value 150 takes 1 +
		// 2 = 3 bytes.
		return varintSize(field << 3) + varintSize(value);
	}

	public static int computeInt64Size(int field, long value) {
		return varintSize(field << 3) + varintSize(value);
	}

	public static int computeStringSize(int field, String value) {
		return rawSize(field, value.getBytes(StandardCharsets.UTF_8).length);
	}

	public static int computeBytesSize(int field, ByteString value) {
		return rawSize(field, value.size());
	}

	public static int computeMessageSize(int field, MessageLite value) {
		return rawSize(field, value.getSerializedSize());
	}

	private void writeRaw(int field, byte[] bytes) throws IOException {
		writeTag(field, 2);
		writeVarint(bytes.length);
		out.write(bytes);
	}

	private void writeTag(int field, int wireType) throws IOException {
		writeVarint(field << 3 | wireType);
	}

	// An int is sign-extended first, so a negative int32 takes 10 bytes, as protobuf writes it.
	private void writeVarint(long value) throws IOException {
		// Low seven bits go out first, with bit 7 set on all but the last byte. For example, 300
		// writes 0xAC then 0x02, and 150 writes 0x96 then 0x01.
		while ((value & ~0x7FL) != 0) {
			out.write((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		out.write((int) value);
	}

	private static int rawSize(int field, int length) {
		return varintSize(field << 3) + varintSize(length) + length;
	}

	private static int varintSize(long value) {
		int size = 1;
		while ((value & ~0x7FL) != 0) {
			size++;
			value >>>= 7;
		}
		return size;
	}
}
