// Stand-in for the game's hall server (login, player info, nickname, phone bind) and position server
// (room list, player counts, room entry), answering from the accounts it keeps. It stands in for the SMS too:
// each bind code it sends is printed (phone and code) to the console.
package stubs;

import static stubs.TcpListener.parse;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import stubs.TcpListener.Client;
import unnamed.*;

public final class HallServer {
	private static final int TASK_GAMES = 10;
	private static final Random random = new Random();
	/** Each signed-in account's hall link. */
	private static final Map<Account, Client> links = new ConcurrentHashMap<Account, Client>();

	/**
	 * Grants goods as the billing side does: pushes NotifyMsg item {id, add, value} (1 VIP, 2 coins, 3 beans,
	 * value the new balance) to the account's hall link; result 0 shows the client's tip, 2 updates silently.
	 */
	public static void grant(Account a, int result, int id, long add, long value) {
		if (id == 1) {
			a.vipType = 2;
		}
		Client c = links.get(a);
		try {
			if (c != null) {
				c.send(25482, NotifyMsg.newBuilder().setContent(NotifyContent.newBuilder().setResult(result).setText("")
						.addAmount(add).addValue(value).addId(id).build()).build());
			}
		} catch (IOException e) {
			links.remove(a, c);
		}
	}

	/** Test hook: drops the account's hall link, as a broken network would. */
	public static void dropLink(Account a) throws IOException {
		links.remove(a).socket.close();
	}

	public static boolean linked(Account a) {
		return links.containsKey(a);
	}

	static void hall(Client c, int cmd, byte[] body) throws IOException {
		Account a = c.account;
		switch (cmd) {
		case 25473: {
			LoginReq r = parse(LoginReq.newBuilder(), body).build();
			a = c.account = Account.get(r.getAccount());
			a.setUserId(Account.platformId(a.name));
			a.token = r.getCert();
			links.put(a, c);
			c.reply(cmd, LoginAck.newBuilder().setResult(0).setPositionIp(Servers.get("host"))
					.setPositionPort(Servers.port("position_port")).setMemberSeconds(a.memberSeconds)
					.setCreateTime(a.createTime).setVipType(a.vipType).setHeadImgUrl("").setBean(a.beans)
					.setNickName(a.nickName).setBalance(a.coins).build());
			break;
		}
		case 25478: {
			PlayerInfoReq r = parse(PlayerInfoReq.newBuilder(), body).build();
			Account t = Account.byUserId(r.getUserId());
			c.reply(cmd, t == null && a == null ? PlayerInfoAck.newBuilder().setResult(1).build() : playerInfo(t == null ? a : t));
			break;
		}
		case 25479: {
			String nick = parse(ModifyInfoReq.newBuilder(), body).build().getNickName();
			boolean ok = a != null && nick.length() > 0;
			if (ok) {
				a.nickName = nick;
			}
			c.reply(cmd, ModifyPlayerInfoAck.newBuilder().setResult(ok ? 0 : 1).setNickName(nick).build());
			break;
		}
		case 25483: {
			String phone = parse(BindReq.newBuilder(), body).build().getPhone();
			Account owner = Account.byPhone(phone);
			int result = a == null || !phone.matches("\\d{11}") ? 3 : a.phone.length() > 0 ? 4 : owner != null ? 2 : 0;
			if (result == 0) {
				a.pendingPhone = phone;
				a.code = String.valueOf(100000 + random.nextInt(900000));
				System.out.println("[HallServer] 短信验证码 " + phone + ": " + a.code);
			}
			c.reply(cmd, BindAck.newBuilder().setResult(result).build());
			break;
		}
		case 25484: {
			String code = parse(VerifyReq.newBuilder(), body).build().getToken();
			boolean ok = a != null && a.code.length() > 0 && a.code.equals(code);
			if (ok) {
				a.phone = a.pendingPhone;
				a.code = "";
			}
			c.reply(cmd, VerifyAck.newBuilder().setResult(ok ? 0 : 1).build());
			break;
		}
		default:
			break;
		}
	}

	private static PlayerInfoAck playerInfo(Account t) {
		int total = t.wins + t.losses;
		int score = t.wins * 2 + t.losses;
		PlayerInfoAckBuilder b = PlayerInfoAck.newBuilder().setResult(0).setInfoType(0)
				.setRoleInfo(RoleInfo.newBuilder().setRoleName(t.name).setNickName(t.nickName).setCustomNickName(t.nickName)
						.setHeadImgName("").setVipType(t.vipType).setMemberSeconds(t.memberSeconds).setCreateTime(t.createTime)
						.setHeadImg("").setNetType(1).build())
				.setProfile(ProfileInfo.newBuilder().setLevelScore(score).setLevelValue(1 + score / 20)
						.setLevelTitleRaw(1 + score / 20).setTotalCount(total).setDrawCount(0).setLoseCount(t.losses)
						.setStreak(t.streak).setWinRateRaw(total == 0 ? 0 : t.wins * 100 / total).setWinCountRaw(t.wins)
						.setMaxStreak(t.maxStreak).setEscapeCount(0).setRunCount(0).build());
		for (int category = 1; category <= 3; category++) {
			GameInfoItemBuilder item = GameInfoItem.newBuilder().setGameId(category).setScore(score).setWinCount(t.wins)
					.setLoseCount(t.losses).setBetCount(total).setBeanValue(t.beans).setCoinValue(t.coins);
			for (RoomServer.Level room : RoomServer.ROOMS) {
				if (room.category == category) {
					// a task's game type counts happy 1, classic 2, laizi 3 (RoomPanel)
					item.addTask(TaskInfo.newBuilder().setRoomLevel(room.id).setGameCount(Math.min(TASK_GAMES, t.roomGames.getOrDefault(room.id, 0)))
							.setGameTotal(TASK_GAMES).setGameType(category == 3 ? 3 : 3 - category).build());
				}
			}
			b.addGameInfo(item.build());
		}
		return b.build();
	}

	static void position(Client c, int cmd, byte[] body) throws IOException {
		switch (cmd) {
		case 25605: {
			LoginRequest r = parse(LoginRequest.newBuilder(), body).build();
			Account a = c.account = Account.get(r.getUserName());
			// the position server takes the session token that the account signed in to the hall with
			c.reply(cmd, LoginResponse.newBuilder().setResult(a.token.equals(r.getToken()) ? 0 : 2).setPlayerName(a.nickName).setPlayerLevel(0)
					.setPlayerGold((int) a.coins).setPlayerRank(0).build());
			break;
		}
		case 25608: {
			RoomInfoResponseBuilder b = RoomInfoResponse.newBuilder().setResult(0);
			for (RoomServer.Level room : RoomServer.ROOMS) {
				b.addRoom(Room.newBuilder().setId(room.id).setName(room.name).setType(room.id % 10).setCategory(room.category)
						.setStartTime(room.minCoins).setEndTime(room.maxCoins).setSortKey(room.id).setIndex(room.id % 10)
						.setStats(RoomStats.newBuilder().setPlayerCount(RoomServer.playerCount(room.id)).build()).build());
			}
			c.reply(cmd, b.build());
			break;
		}
		case 25606: {
			RoomsCountsResponseBuilder b = RoomsCountsResponse.newBuilder();
			for (RoomServer.Level room : RoomServer.ROOMS) {
				b.addRoomCount(RoomCount.newBuilder().setRoomId(room.id).setPlayerCount(RoomServer.playerCount(room.id)).build());
			}
			c.reply(cmd, b.build());
			break;
		}
		case 25607: {
			EnterRoomRequest r = parse(EnterRoomRequest.newBuilder(), body).build();
			Account a = Account.get(r.getUserName());
			RoomServer.Level room = r.getRoomLevel() != 0 ? RoomServer.room(r.getRoomLevel()) : RoomServer.pick(r.getGameType(), a.coins);
			EnterRoomResponseBuilder b = EnterRoomResponse.newBuilder().setGameTimes(1);
			if (room == null) {
				b.setResult(7);
			} else {
				b.setResult(a.coins < room.minCoins ? 1 : 0).setRoomHost(Servers.get("host")).setRoomPort(Servers.port("room_port"))
						.setRoomId(room.id).setState(r.getRoomMode()).setRuleType(room.id);
			}
			c.reply(cmd, b.build());
			break;
		}
		default:
			break;
		}
	}
}
