/*
 * Room start message made of ints, two strings, a long and, last, a list of PlayerMessage. Each
 * letter of the layout is one field in getter index order: i is an int, s a string, l a long and M
 * a message list, whose default instance follows the layout.
 */
package unnamed;

/**
 * Room: start game push, 25220.
 */
public final class StartGameReq extends AbstractMessage {
	StartGameReq() {
		super("issiiiliM", PlayerMessage.getDefaultInstance());
	}

	public static StartGameReqBuilder newBuilder() {
		return new StartGameReqBuilder();
	}

	public int getRoomId() { return intAt(0); }
	public String getUserId() { return stringAt(1); }
	public String getGameHost() { return stringAt(2); }
	public int getGamePort() { return intAt(3); }
	public int getScore() { return intAt(4); }
	public int getCount() { return intAt(5); }
	public long getLastTime() { return longAt(6); }
	public int getStatus() { return intAt(7); }
	public int getPlayerCount() { return countOf(8); }
	public PlayerMessage getPlayer(int index) { return itemAt(8, index); }
}
