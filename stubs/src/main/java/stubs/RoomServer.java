// Stand-in for the game's room server: room entry, quick start (seats the player with two bots and
// hands the table to the game server stand-in), free coins and props; also holds the room list.
package stubs;

import static stubs.TcpListener.parse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.TcpListener.Client;
import unnamed.*;

final class RoomServer {
	/** One room: id = room level, category = game type (1 classic, 2 happy, 3 laizi). */
	static final class Level {
		final int id, category, base;
		final String name;
		final long minCoins, maxCoins;

		Level(int category, int i) {
			this.category = category;
			id = category * 10 + i + 1;
			name = new String[] { "新手场", "初级场", "中级场", "高级场" }[i];
			minCoins = new long[] { 0, 3000, 20000, 100000 }[i];
			maxCoins = new long[] { 50000, 300000, 2000000, 99999999 }[i];
			base = new int[] { 10, 50, 200, 1000 }[i];
		}
	}

	static final Level[] ROOMS = new Level[12];
	static {
		for (int k = 0; k < ROOMS.length; k++) {
			ROOMS[k] = new Level(k / 4 + 1, k % 4);
		}
	}
	private static final int FREE_COINS = 1000, FREE_TIMES = 3;
	// the room each live room link is in
	private static final Map<Client, Level> present = new ConcurrentHashMap<Client, Level>();

	static Level room(int id) {
		for (Level l : ROOMS) {
			if (l.id == id) {
				return l;
			}
		}
		return null;
	}

	/** The richest room of the category the coins reach, or null. */
	static Level pick(int category, long coins) {
		Level best = null;
		for (Level l : ROOMS) {
			if (l.category == category && l.minCoins <= coins) {
				best = l;
			}
		}
		return best;
	}

	/** Players in a room: each live link sits with two bots. */
	static int playerCount(int id) {
		int n = 0;
		for (Map.Entry<Client, Level> e : present.entrySet()) {
			if (e.getKey().socket.isClosed()) {
				present.remove(e.getKey());
			} else if (e.getValue().id == id) {
				n += 3;
			}
		}
		return n;
	}

	static void handle(Client c, int cmd, byte[] body) throws IOException {
		Account a = c.account;
		switch (cmd) {
		case 25217: {
			EnterRoomReq r = parse(EnterRoomReq.newBuilder(), body).build();
			a = c.account = Account.get(r.getAccountName());
			a.setUserId(r.getUserId());
			Level room = room(r.getRoomId());
			if (room != null) {
				c.state = room;
				present.put(c, room);
			}
			c.reply(cmd, EnterRoomAck.newBuilder().setResult(room == null ? 6 : a.coins < room.minCoins ? 4 : 0).setGold(a.coins).build());
			break;
		}
		case 25219:
			c.reply(cmd, QuickStartAck.newBuilder().setResult(a == null || c.state == null ? 1 : 0).build());
			if (a != null && c.state != null) {
				c.send(25220, new GameServer.Table(a, (Level) c.state).startMessage());
			}
			break;
		case 25238: {
			boolean ok = a != null && a.freeCoinsTaken < FREE_TIMES;
			if (ok) {
				a.freeCoinsTaken++;
				a.coins += FREE_COINS;
			}
			c.reply(cmd, GetFreeCoinsAck.newBuilder().setResult(ok ? 0 : 1).setCount(ok ? a.freeCoinsTaken : 0)
					.setAmount(ok ? FREE_COINS : 0).setGold(a == null ? 0 : a.coins).build());
			break;
		}
		case 25247: {
			GameProp prop = parse(GamePropReq.newBuilder(), body).build().getProp();
			int price = prop.getGroup() == 1 ? (prop.getType() <= 2 ? 200 : 400) : prop.getGroup() == 2 ? 50 : prop.getGroup() == 3 ? 2000 : 0;
			int result = a == null || price == 0 ? 3 : a.beans < price ? 2 : 0;
			if (result == 0) {
				a.beans -= price;
				GameServer.Table table = GameServer.tables.get(a.userId);
				if (prop.getGroup() == 2 && table != null && table.client != null) {
					table.review();
				}
			}
			// The ack names the prop as the client reads it: its type is the group asked for, its tier the type.
			c.reply(cmd, GamePropAck.newBuilder().setResult(result)
					.addItem(GameProp.newBuilder().setGroup(prop.getGroup()).setType(prop.getGroup()).setTier(prop.getType()).build()).build());
			break;
		}
		case 25226:
			c.reply(cmd, IdleMsg.newBuilder().setFlag(0).build());
			break;
		default:
			break;
		}
	}
}
