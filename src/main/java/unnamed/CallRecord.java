/*
 * Holds one record of eight optional int32 fields, from score to bonus, each paired with a
 * has-flag that CallRecordBuilder sets when it writes the value. isInitialized demands all eight
 * flags. getSerializedSize sums and caches the encoded size of the set fields, and writeTo emits
 * them in field order 1 to 8 through a PacketWriter. A shared default instance serves as the empty
 * record that the builder's mergeFrom skips.
 */
package unnamed;

import java.io.IOException;

public final class CallRecord extends AbstractMessage {

	/**
	 * Created through the private constructor, which skips initFields; the static block calls
	 * initFields afterwards, once ProtoDescriptor.init() has run.
	 */
	private static final CallRecord DEFAULT_INSTANCE = new CallRecord(true);
	/**
	 * Copies each set field of prototype into a fresh builder; fields unset in prototype stay
	 * unset.
	 */
	public static CallRecordBuilder newBuilder(CallRecord prototype) {
		return newBuilder().mergeFrom(prototype);
	}
	public static CallRecord getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
    public static CallRecordBuilder newBuilder() {
        return CallRecordBuilder.newBuilder();
    }
	static {
		ProtoDescriptor.init();
		DEFAULT_INSTANCE.initFields();
	}
	private CallRecord(boolean noInit) {
	}

	/**
	 * Fields are package-private so CallRecordBuilder can write them directly. A getter returns 0
	 * both when a field is unset and when it is set to 0, so use the has-method to tell the two
	 * apart.
	 */
	boolean hasScore;
	int score = 0;

	boolean hasGrade;
	int grade = 0;

	boolean hasRank;
	int rank = 0;

	boolean hasCount;
	int count = 0;

	boolean hasTime;
	int time = 0;

	boolean hasSeat;
	int seat = 0;

	boolean hasFlag;
	int flag = 0;

	boolean hasBonus;
	int bonus = 0;

	CallRecord() {
		initFields();
	}

	public boolean hasScore() {
		return hasScore;
	}

	public int getScore() {
		return score;
	}

	public boolean hasGrade() {
		return hasGrade;
	}

	public int getGrade() {
		return grade;
	}

	public boolean hasRank() {
		return hasRank;
	}

	public int getRank() {
		return rank;
	}

	public boolean hasCount() {
		return hasCount;
	}

	public int getCount() {
		return count;
	}

	public boolean hasTime() {
		return hasTime;
	}

	public int getTime() {
		return time;
	}

	public boolean hasSeat() {
		return hasSeat;
	}

	public int getSeat() {
		return seat;
	}

	public boolean hasFlag() {
		return hasFlag;
	}

	public int getFlag() {
		return flag;
	}

	public boolean hasBonus() {
		return hasBonus;
	}

	public int getBonus() {
		return bonus;
	}

	/**
	 * Returns false as soon as any of the eight flags is false, so a record with seven fields set
	 * is still uninitialized; the values themselves are never checked.
	 */
	public final boolean isInitialized() {

		if (!hasScore)
			return false;

		if (!hasGrade)
			return false;

		if (!hasRank)
			return false;

		if (!hasCount)
			return false;

		if (!hasTime)
			return false;

		if (!hasSeat)
			return false;

		if (!hasFlag)
			return false;

		if (!hasBonus)
			return false;

		return true;
	}

	private void initFields() {
	}

	/**
	 * -1 means not yet computed; the first getSerializedSize call stores the sum, and later calls
	 * return that stored value even if fields change afterwards.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Field numbers 1 to 8 must match writeTo and the tags read in
		// CallRecordBuilder.mergeFromStreamTyped; unset fields add nothing, so an empty record has
		// size 0.
		if (hasScore()) {
			size += PacketWriter.computeInt32Size(1, getScore());
		}

		if (hasGrade()) {
			size += PacketWriter.computeInt32Size(2, getGrade());
		}

		if (hasRank()) {
			size += PacketWriter.computeInt32Size(3, getRank());
		}

		if (hasCount()) {
			size += PacketWriter.computeInt32Size(4, getCount());
		}

		if (hasTime()) {
			size += PacketWriter.computeInt32Size(5, getTime());
		}

		if (hasSeat()) {
			size += PacketWriter.computeInt32Size(6, getSeat());
		}

		if (hasFlag()) {
			size += PacketWriter.computeInt32Size(7, getFlag());
		}

		if (hasBonus()) {
			size += PacketWriter.computeInt32Size(8, getBonus());
		}

		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(PacketWriter output) throws IOException {
		// Fills the size cache before anything is written; fields then go out in ascending number
		// order, the same order getSerializedSize sums them in.
		getSerializedSize();
		if (hasScore()) {
			output.writeInt32(1, getScore());
		}

		if (hasGrade()) {
			output.writeInt32(2, getGrade());
		}

		if (hasRank()) {
			output.writeInt32(3, getRank());
		}

		if (hasCount()) {
			output.writeInt32(4, getCount());
		}

		if (hasTime()) {
			output.writeInt32(5, getTime());
		}

		if (hasSeat()) {
			output.writeInt32(6, getSeat());
		}

		if (hasFlag()) {
			output.writeInt32(7, getFlag());
		}

		if (hasBonus()) {
			output.writeInt32(8, getBonus());
		}

	}
}
