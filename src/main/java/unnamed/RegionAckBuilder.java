/*
 * Builds a RegionAck; each setter writes the index its getter reads and returns the builder, and
 * build casts the result back.
 */
package unnamed;

public final class RegionAckBuilder extends AbstractBuilder {
	RegionAckBuilder() {
		super(new RegionAck());
	}

	public RegionAckBuilder setResult(int value) { set(0, value); return this; }
	public RegionAckBuilder setRegionName(String value) { set(1, value); return this; }
	public RegionAckBuilder setRegionCode(String value) { set(2, value); return this; }

	public RegionAck build() {
		return (RegionAck) buildMessage();
	}
}
