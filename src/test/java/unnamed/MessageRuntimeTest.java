/*
 * Tests the CallRecord message, whose eight fields are all needed for isInitialized: a full round
 * trip, a record missing one field, and truncated input. bytesOf is the shared serializer that
 * MessageRoundTripTest also uses.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class MessageRuntimeTest {

	/**
	 * Writes through PacketWriter into an in-memory stream and returns all the bytes written.
	 */
	static byte[] bytesOf(MessageLite message) throws Exception {
		PacketWriter writer = PacketWriter.create(new ByteArrayOutputStream());
		message.writeTo(writer);
		return writer.toByteArray();
	}

	/**
	 * Sets every field but bonus, so callers decide whether the record is complete.
	 */
	private static CallRecordBuilder withoutBonus() {
		return CallRecord.newBuilder().setScore(1).setGrade(-2).setRank(300).setCount(4).setTime(100000).setSeat(2).setFlag(0);
	}

	@Test
	public void callRecordComesBackWithItsEightFields() throws Exception {
		CallRecordBuilder builder = CallRecord.newBuilder();
		// buildPartial skips the required-field check, so the test can assert isInitialized
		// itself.
		builder.mergeFrom(bytesOf(withoutBonus().setBonus(-7).buildPartial()));
		CallRecord back = builder.buildPartial();
		assertTrue(back.isInitialized());
		assertArrayEquals(new int[] {1, -2, 300, 4, 100000, 2, 0, -7}, new int[] {back.getScore(), back.getGrade(),
				back.getRank(), back.getCount(), back.getTime(), back.getSeat(), back.getFlag(), back.getBonus()});
	}

	@Test
	public void callRecordWithoutARequiredFieldIsNotInitialized() throws Exception {
		CallRecord partial = withoutBonus().buildPartial();
		assertFalse(partial.isInitialized());
		CallRecordBuilder builder = CallRecord.newBuilder();
		builder.mergeFrom(bytesOf(partial));
		// Parsing the partial bytes does not supply the missing bonus, so the merged record stays
		// uninitialized.
		assertFalse(builder.buildPartial().isInitialized());
	}

	@Test(expected = InvalidProtocolBufferException.class)
	public void truncatedBytesThrow() throws Exception {
		byte[] bytes = bytesOf(withoutBonus().setBonus(-7).buildPartial());
		// Dropping the last byte cuts the final field short, and the annotation expects the merge
		// to throw InvalidProtocolBufferException.
		CallRecord.newBuilder().mergeFrom(Arrays.copyOf(bytes, bytes.length - 1));
	}
}
