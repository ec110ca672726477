package unnamed;

/**
 * Immutable array of bytes.
 */
public final class ByteString {
    /**
     * The singleton empty instance.
     */
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    /** Internal lazily computed hash code for the byte string. */
    private volatile int hash = 0; // defaults to 0, as per the JVM spec.
    /**
     * Never handed out. Construction and toByteArray both copy, so the contents cannot change
     * afterwards.
     */
    private final byte[] data;

    /** Private constructor. Called by other methods. */
    private ByteString(byte[] data) {
        this.data = data;
    }

    /**
     * Copies the given bytes into a {@code ByteString}.
     */
    public static ByteString copyFrom(byte[] bytes) {
        return copyRange(bytes, 0, bytes.length);
    }

    /**
     * Copies the given bytes into a {@code ByteString}.
     */
    public static ByteString copyRange(byte[] bytes, int offset, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new ByteString(copy);
    }

    /**
     * Returns the number of bytes.
     */
    public int size() {
        return data.length;
    }

    /**
     * @return a new byte[] instance that contains a copy of the content of this {@code ByteString}
     */
    public byte[] toByteArray() {
        final int size = data.length;
        byte[] result = new byte[size];
        System.arraycopy(data, 0, result, 0, size);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }

        ByteString other = (ByteString) o;
        final int thisSize = data.length;
        if (thisSize != other.data.length) {
            return false;
        }

        final byte[] thisBits = data;
        final byte[] otherBits = other.data;

        for (int i = 0; i < thisSize; i++) {
            if (thisBits[i] != otherBits[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Computes the hash code for the {@code ByteString}. This is lazily computed and memoized.
     */
    @Override
    public int hashCode() {
        // 0 means not yet computed. A real hash of 0, such as for EMPTY, is stored as 1 so it is
        // not recomputed. Concurrent callers can at most compute the same value twice.
        int h = hash;
        if (h == 0) {
            byte[] thisBits = data;
            final int size = data.length;
            h = size;
            for (int i = 0; i < size; i++) {
                // Bytes are signed, so each one adds a value in -128..127.
                h = h * 31 + thisBits[i];
            }
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }
}
