/*
 * A hall reply carrying a result int at index 0 and two strings, the region name at 1 and the
 * region code at 2.
 */
package unnamed;

/**
 * Hall: region push, 134243213.
 */
public final class RegionAck extends AbstractMessage {
	RegionAck() {
		super("iss");
	}

	public static RegionAckBuilder newBuilder() {
		return new RegionAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getRegionName() { return stringAt(1); }
	public String getRegionCode() { return stringAt(2); }
}
