/*
 * Assembles a CallRecord by writing straight into one owned message object. Setters store a value
 * and its flag, mergeFrom copies only the flagged fields of another record, and
 * mergeFromStreamTyped decodes tagged int32 values from a CodedInputStream. buildPartial hands the
 * message over and clears the builder's reference, so the builder cannot be reused afterwards. The
 * base-class hooks buildPartialBase, cloneBase, clone and both stream merges forward to the typed
 * methods.
 */
package unnamed;

public final class CallRecordBuilder extends AbstractBuilder {

    /**
     * Null after buildPartial; any setter, or a mergeFrom that copies a set field, then throws
     * NullPointerException.
     */
    private CallRecord message;

    private CallRecordBuilder() {
    }

    static CallRecordBuilder newBuilder() {
        CallRecordBuilder builder = new CallRecordBuilder();
        builder.message = new CallRecord();
        return builder;
    }

    @Override
    public AbstractMessageBuilder buildPartialBase() {
        return cloneTyped();
    }

    @Override
    public AbstractMessageBuilder mergeFromStream(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry) {
        return mergeFromStreamTyped(input, extensionRegistry);
    }

    /**
     * Each setter stores both the value and its has-flag, so setting 0 still marks the field
     * present and counts toward isInitialized and the serialized size.
     */
    public CallRecordBuilder setScore(int value) {
        message.hasScore = true;
        message.score = value;
        return this;
    }

    /**
     * Skips the shared default instance by identity. Otherwise each flagged field in other
     * overwrites the same field here, and fields unset in other leave this builder's values alone.
     * Example: with score 5 here and only grade 2 set in other, the result has score 5 and grade
     * 2.
     */
    public CallRecordBuilder mergeFrom(CallRecord other) {
        if (other != CallRecord.getDefaultInstance()) {

            if (other.hasScore()) {
                setScore(other.getScore());
            }

            if (other.hasGrade()) {
                setGrade(other.getGrade());
            }

            if (other.hasRank()) {
                setRank(other.getRank());
            }

            if (other.hasCount()) {
                setCount(other.getCount());
            }

            if (other.hasTime()) {
                setTime(other.getTime());
            }

            if (other.hasSeat()) {
                setSeat(other.getSeat());
            }

            if (other.hasFlag()) {
                setFlag(other.getFlag());
            }

            if (other.hasBonus()) {
                setBonus(other.getBonus());
            }

        }
        return this;
    }

    public CallRecordBuilder setGrade(int value) {
        message.hasGrade = true;
        message.grade = value;
        return this;
    }

    @Override
    public AbstractBuilder cloneBase() {
        return cloneTyped();
    }

    @Override
    public Mergeable mergeFromStreamBase(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) {
        return mergeFromStreamTyped(input, extensionRegistry);
    }

    /**
     * Copies through a fresh builder and mergeFrom, so the copy has its own CallRecord with the
     * same set fields and later setter calls on either builder do not reach the other.
     */
    public CallRecordBuilder cloneTyped() {
        return newBuilder().mergeFrom(message);
    }

    /**
     * Loops until a tag of 0. Each tag is the field number times 8 with wire type 0, so tag 8 is
     * field 1 (score) and tag 64 is field 8 (bonus), and a repeated tag overwrites the earlier
     * value. Any other tag goes to parseUnknownField, and a false result stops parsing and returns
     * the builder as filled so far.
     */
    public CallRecordBuilder mergeFromStreamTyped(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 8: {
                    setScore(input.readInt32());
                    break;
                }

                case 16: {
                    setGrade(input.readInt32());
                    break;
                }

                case 24: {
                    setRank(input.readInt32());
                    break;
                }

                case 32: {
                    setCount(input.readInt32());
                    break;
                }

                case 40: {
                    setTime(input.readInt32());
                    break;
                }

                case 48: {
                    setSeat(input.readInt32());
                    break;
                }

                case 56: {
                    setFlag(input.readInt32());
                    break;
                }

                case 64: {
                    setBonus(input.readInt32());
                    break;
                }

                default: {
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public Object clone() {
        return cloneTyped();
    }

    /**
     * Transfers ownership of the message: the builder drops its reference, so a second call throws
     * IllegalStateException. No initialization check runs here, so the record may lack fields that
     * CallRecord.isInitialized requires.
     */
    public CallRecord buildPartial() {
        if (message == null) {

            throw new IllegalStateException(
                    "build() has already been called on this Builder.");
        }
        CallRecord returnMe = message;
        message = null;
        return returnMe;
    }

    public CallRecordBuilder setRank(int value) {
        message.hasRank = true;
        message.rank = value;
        return this;
    }

    public CallRecordBuilder setCount(int value) {
        message.hasCount = true;
        message.count = value;
        return this;
    }

    public CallRecordBuilder setTime(int value) {
        message.hasTime = true;
        message.time = value;
        return this;
    }

    public CallRecordBuilder setSeat(int value) {
        message.hasSeat = true;
        message.seat = value;
        return this;
    }

    public CallRecordBuilder setFlag(int value) {
        message.hasFlag = true;
        message.flag = value;
        return this;
    }

    public CallRecordBuilder setBonus(int value) {
        message.hasBonus = true;
        message.bonus = value;
        return this;
    }
}
