/*
 * Serializes messages by walking a field-kind string, where field k+1 is sized and written with
 * the codec its letter names. A repeated field gets one tag per element. Parsing maps each tag
 * back to a letter, checks its wire type, and stores the value in the same values array the
 * getters read. Copies share nested messages, so parsing into a nested field always works on a
 * fresh copy.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Base of every message. A message declares its fields as a table of kinds, one letter per field
 * numbered 1..n: i int32 (enums too, as their wire value), l int64, s string, b bytes, m message;
 * upper case marks a repeated field. Size, write and merge run over that table, and the getters
 * read the values array (null = unset, a list for a repeated field). Hand-written messages such as
 * CallRecord pass no table and override size and write themselves.
 */
public abstract class AbstractMessage implements MessageLite, Cloneable {
	private final String kinds;
	// the default instance of each message field's type
	private final AbstractMessage[] types;
	Object[] values;

	protected AbstractMessage() {
		this("");
	}

	/**
	 * nested lists the default instances for the m and M letters in order, so it needs exactly one
	 * per such letter. For example, AchieveGroup's "iiM" takes one, for field 3.
	 */
	protected AbstractMessage(String kinds, AbstractMessage... nested) {
		this.kinds = kinds;
		values = new Object[kinds.length()];
		types = new AbstractMessage[kinds.length()];
		for (int k = 0, t = 0; k < types.length; k++) {
			if (Character.toLowerCase(kinds.charAt(k)) == 'm') {
				types[k] = nested[t++];
			}
		}
	}

	public boolean isInitialized() {
		return true;
	}

	public void checkInitialized() {
		if (!isInitialized()) {
			throw new UninitializedMessageException(this);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = 0;
		for (int k = 0; k < values.length; k++) {
			// items yields nothing for an unset field, one value for a scalar and each element for
			// a list. So a repeated field costs one tag per element, and the default branch covers
			// m.
			for (Object v : items(k)) {
				switch (Character.toLowerCase(kinds.charAt(k))) {
				case 'i': size += PacketWriter.computeInt32Size(k + 1, (Integer) v); break;
				case 'l': size += PacketWriter.computeInt64Size(k + 1, (Long) v); break;
				case 's': size += PacketWriter.computeStringSize(k + 1, (String) v); break;
				case 'b': size += PacketWriter.computeBytesSize(k + 1, (ByteString) v); break;
				default: size += PacketWriter.computeMessageSize(k + 1, (MessageLite) v);
				}
			}
		}
		return size;
	}

	/**
	 * Writes the set fields in field-number order.
	 */
	@Override
	public void writeTo(PacketWriter output) throws IOException {
		for (int k = 0; k < values.length; k++) {
			for (Object v : items(k)) {
				switch (Character.toLowerCase(kinds.charAt(k))) {
				case 'i': output.writeInt32(k + 1, (Integer) v); break;
				case 'l': output.writeInt64(k + 1, (Long) v); break;
				case 's': output.writeString(k + 1, (String) v); break;
				case 'b': output.writeBytes(k + 1, (ByteString) v); break;
				default: output.writeMessage(k + 1, (MessageLite) v);
				}
			}
		}
	}

	/**
	 * Reads fields until the end of input. A later value of a scalar field replaces the earlier
	 * one, a repeated field appends, a nested message merges into the one already held. Fields
	 * that are unknown or have an unexpected wire type are skipped; an end-group tag stops.
	 */
	void merge(CodedInputStream input) {
		for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
			// The field number is tag >>> 3 and the wire type is tag & 7; i and l expect varint 0,
			// the other kinds length-delimited 2. Example: tag 26 is field 3 with wire type 2, so
			// k is 2, and under "iiM" that field is a message and is read.
			int k = (tag >>> 3) - 1;
			char kind = k < values.length ? Character.toLowerCase(kinds.charAt(k)) : '?';
			if (kind == '?' || (tag & 7) != (kind == 'i' || kind == 'l' ? 0 : 2)) {
				if (!input.skipField(tag)) {
					return;
				}
				continue;
			}
			Object v;
			switch (kind) {
			case 'i': v = input.readInt32(); break;
			case 'l': v = input.readInt64(); break;
			case 's': v = input.readString(); break;
			case 'b': v = input.readBytes(); break;
			default:
				// Merges into a copy of the held message or the default one, so neither the shared
				// default instance nor a message shared with an earlier copy changes.
				AbstractMessage sub = (values[k] instanceof AbstractMessage ? (AbstractMessage) values[k] : types[k]).copy();
				input.readMessage(sub);
				v = sub;
			}
			if (Character.isUpperCase(kinds.charAt(k))) {
				add(k, v);
			} else {
				values[k] = v;
			}
		}
	}

	@SuppressWarnings("unchecked")
	final void add(int k, Object v) {
		if (values[k] == null) {
			values[k] = new ArrayList<Object>();
		}
		((List<Object>) values[k]).add(v);
	}

	/**
	 * A copy of the same type with its own values and lists; nested messages are shared.
	 */
	final AbstractMessage copy() {
		try {
			AbstractMessage m = (AbstractMessage) super.clone();
			// Cloning the array alone would share the lists, so each list is copied as well; add
			// on the copy then never reaches this message.
			m.values = values.clone();
			for (int k = 0; k < values.length; k++) {
				if (values[k] instanceof List) {
					m.values[k] = new ArrayList<Object>((List<?>) values[k]);
				}
			}
			return m;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	private List<?> items(int k) {
		Object v = values[k];
		return v == null ? Collections.emptyList() : v instanceof List ? (List<?>) v : Collections.singletonList(v);
	}

	protected final boolean has(int k) {
		return values[k] != null;
	}

	protected final int intAt(int k) {
		// Unset scalars read as 0, 0L, empty text or ByteString.EMPTY, the same case in which has
		// gives false.
		return values[k] == null ? 0 : (Integer) values[k];
	}

	protected final long longAt(int k) {
		return values[k] == null ? 0L : (Long) values[k];
	}

	protected final String stringAt(int k) {
		return values[k] == null ? "" : (String) values[k];
	}

	protected final ByteString bytesAt(int k) {
		return values[k] == null ? ByteString.EMPTY : (ByteString) values[k];
	}

	@SuppressWarnings("unchecked")
	protected final <T> T messageAt(int k) {
		// An unset message field reads as the shared default instance passed to the constructor.
		return (T) (values[k] == null ? types[k] : values[k]);
	}

	/**
	 * An unset field, or a wire value that fromValue does not know, gives first.
	 */
	protected final <E> E enumAt(int k, IntFunction<E> fromValue, E first) {
		E e = values[k] == null ? null : fromValue.apply((Integer) values[k]);
		return e == null ? first : e;
	}

	protected final int countOf(int k) {
		return items(k).size();
	}

	@SuppressWarnings("unchecked")
	protected final <T> T itemAt(int k, int index) {
		return (T) items(k).get(index);
	}

	@SuppressWarnings("unchecked")
	protected final <T> List<T> listOf(int k) {
		// The list is read-only, and an unset field gives an empty list.
		return Collections.unmodifiableList((List<T>) items(k));
	}
}
