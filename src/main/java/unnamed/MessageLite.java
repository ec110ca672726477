/*
 * Implemented by messages such as LordInfo, which compute their size and write their fields to a
 * PacketWriter.
 */
package unnamed;

import java.io.IOException;

/**
 * A message that can be measured and written.
 */
public interface MessageLite {
	int getSerializedSize();

	void writeTo(PacketWriter output) throws IOException;

	boolean isInitialized();
}
