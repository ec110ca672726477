/*
 * Runs a short exchange with the hall's position server over one shared connection. A caller
 * starts it with connectPlayerLogin or connectEnterRoom, which record a pending action and open
 * the socket. onConnectSuccess then sends a login request, and dispatchMessage routes each reply
 * code to a handler. After login, the pending action picks the next request: room list then
 * counts, counts alone, or enter-room. The handlers fill GameConfig's static room and game fields,
 * post integer events on EventBus, and disconnect when a sequence finishes or login fails; an
 * enter-room success hands over to HallRoomSocketConn.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;

public class HallPositionSocketConn extends BaseSocketConn {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static HallPositionSocketConn instance = null;
	/**
	 * Player details from a login reply, stored only when the result is 1; reset() clears them on
	 * every new connection.
	 */
	private static String playerName = "";
	private static int playerLevel = 0;
	private static int playerGold = 0;
	public static int playerRank = 0;
	/**
	 * 1 after connectPlayerLogin, 2 after connectEnterRoom; handleLoginResponse reads it to choose
	 * the follow-up request and clears it to 0 on success.
	 */
	private static int pendingAction = 0;
	/**
	 * Set once a room list has been parsed; nothing here clears it, so later login-only
	 * connections request just the counts.
	 */
	private static boolean roomListLoaded = false;
	/**
	 * Room parameters copied into the enter-room request; connectPlayerLogin zeroes them.
	 */
	private int roomType;
	private int roomLevel;
	private int roomMode;
	private int gameType;
	private int actionCallType;

	private void handleLoginResponse(byte[] data) {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"onOGAckPlayerLogin");
		LoginResponseBuilder builder = LoginResponse.newBuilder();
		try {
			builder.mergeFrom(data);
			LoginResponse response = builder.build();
			Integer result = Integer.valueOf(response.getResult());
			String name = response.getPlayerName();
			Integer level = Integer.valueOf(response.getPlayerLevel());
			Integer gold = Integer.valueOf(response.getPlayerGold());
			Integer rank = Integer.valueOf(response.getPlayerRank());
			response.getReserved();
			// Results 0, 1 and 3 count as success; any other value takes the failure path.
			boolean success = (result.intValue() == 0)
					|| (result.intValue() == 1) || (result.intValue() == 3);
			if (success) {
				// Example: result 1 sets paused and keeps the player fields; result 3 succeeds
				// with paused false, so the fields stay as reset() left them ("" and 0).
				if (result.intValue() == 1)
					GameConfig.paused = true;
				else
					GameConfig.paused = false;
				if (GameConfig.paused) {
					playerName = name;
					playerLevel = level.intValue();
					playerGold = gold.intValue();
					playerRank = rank.intValue();
				}
				// With pendingAction 1 and roomListLoaded false, sendRoomInfo runs, and its reply
				// then triggers sendRoomsCounts on the same socket.
				if (pendingAction == 1)
					if (roomListLoaded)
						sendRoomsCounts();
					else
						sendRoomInfo();
				else if (pendingAction == 2)
					sendEnterRoom();
				else {
					EventBus.getInstance().post(Integer.valueOf(1114124));
					disconnect();
				}
				// Cleared after every successful reply, whichever branch ran; the failure and
				// exception paths leave it set.
				pendingAction = 0;
			} else {
				EventBus.getInstance().post(Integer.valueOf(1114124));
				disconnect();
				MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.network_unvailable));
			}
		} catch (Exception e) {
			// A parse error posts 1114124 but, unlike the failure branch, neither disconnects nor
			// shows a message.
			EventBus.getInstance().post(Integer.valueOf(1114124));
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
					"onOGAckPlayerLogin exception" + e.getMessage());
			e.printStackTrace();
		}
	}

	private void handleRoomInfo(byte[] data) {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"onOGAckRoomInfo");
		RoomInfoResponseBuilder builder = RoomInfoResponse.newBuilder();
		try {
			builder.mergeFrom(data);
			RoomInfoResponse response = builder.build();
			if (response.getResult() == 0) {
				int count = response.getRoomCount();
				// The list is replaced wholesale, so entries from an earlier fetch, including
				// their counts, are lost.
				GameConfig.entries = new ArrayList<ScheduleEntry>();
				for (int i = 0; i < count; i++) {
					Room room = response.getRoom(i);
					ScheduleEntry entry = new ScheduleEntry();
					entry.name = room.getName();
					entry.type = room.getType();
					entry.startTime = room.getStartTime();
					entry.endTime = room.getEndTime();
					entry.delay = room.getDelay();
					entry.sortKey = room.getSortKey();
					entry.index = room.getIndex();
					entry.id = room.getId();
					entry.group = room.getGroup();
					entry.label = room.getLabel();
					entry.category = room.getCategory();
					entry.priority = room.getPriority();
					entry.minLevel = room.getMinLevel();
					// active is computed once here, from the coin balance at the moment the list
					// is parsed.
					entry.active = entry.isWithin(UserInfo2.getCoinBalance());
					entry.maxLevel = room.getStats().getMaxLevel();
					entry.rewardCount = room.getStats().getRewardCount();
					entry.playerCount = room.getStats().getPlayerCount();
					entry.timestamp = room.getTimestamp();
					GameConfig.entries.add(entry);
					Logger.debug("\troom.gametype = " + entry.category);
					Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
							"onOGAckRoomInfo  room.roomlevel" + "="
									+ entry.id + "/" + "room.roomname" + "="
									+ entry.name + "/" + entry.category + "/"
									+ entry.type + "/" + entry.priority + "/"
									+ entry.startTime + "/" + entry.endTime
									+ "/" + entry.delay);
				}
				// The flag is set before the counts request, so even if that request fails, later
				// logins skip the full list.
				roomListLoaded = true;
				sendRoomsCounts();
			} else {
				// A nonzero result posts 1114124 and shows a message but keeps the socket open.
				EventBus.getInstance().post(Integer.valueOf(1114124));
				MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.network_unvailable));
			}
		} catch (Exception e) {
			EventBus.getInstance().post(Integer.valueOf(1114124));
			Logger.log(
					DeviceType.DEV_ALL,
					LogModule.MODULE_SOCKET,
					"onOGAckRoomInfo exception"
							+ e.getMessage());
			e.printStackTrace();
		}
	}

	private void handleRoomsCounts(byte[] data) {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"onOGAckRoomsCounts");
		RoomsCountsResponseBuilder builder = RoomsCountsResponse.newBuilder();
		try {
			builder.mergeFrom(data);
			RoomsCountsResponse response = builder.build();
			int count = response.getCount();
			// Counts may arrive before any room list; an empty list lets the loop run with nothing
			// to match.
			if (GameConfig.entries == null)
				GameConfig.entries = new ArrayList<ScheduleEntry>();
			for (int i = 0; i < count; i++) {
				RoomCount room = response.getRoomCount(i);
				int roomId = room.getRoomId();
				int playerCount = room.getPlayerCount();
				// Linear search for the first entry with the same id. Example: entries with ids 10
				// and 20, and counts (20, 37) and (30, 5), set entry 20's flags to 37 and ignore
				// id 30.
				for (int j = 0; j < GameConfig.entries.size(); j++) {
					if (GameConfig.entries.get(j).id != roomId)
						continue;
					GameConfig.entries.get(j).flags = playerCount;
					Logger.log(DeviceType.DEV_ALL,
							LogModule.MODULE_SOCKET, "onOGAckRoomsCounts "
									+ GameConfig.entries.get(j).name + " playercount ="
									+ playerCount);
					break;
				}
			}
			// Counts end the sequence: the socket closes, then 1114123 signals that
			// GameConfig.entries is ready.
			disconnect();
			EventBus.getInstance().post(Integer.valueOf(1114123));
		} catch (Exception e) {
			EventBus.getInstance().post(Integer.valueOf(1114124));
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
					"onOGAckRoomsCounts exception" + e.getMessage());
			disconnect();
			e.printStackTrace();
		}
	}

	private void handleEnterRoom(byte[] data) {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"onOGAckEnterRoom");
		EnterRoomResponseBuilder builder = EnterRoomResponse.newBuilder();
		try {
			builder.mergeFrom(data);
			EnterRoomResponse response = builder.build();
			Integer result2 = Integer.valueOf(response.getResult());
			String channel = response.getRoomHost();
			Integer gameId = Integer.valueOf(response.getRoomPort());
			Integer roundCount = Integer.valueOf(response.getRoomId());
			Integer gameState = Integer.valueOf(response.getState());
			response.getReserved();
			Integer ruleType = Integer.valueOf(response.getRuleType());
			// Game times are stored before the result is checked, so every parsed reply updates
			// them.
			GameState.getInstance().setGameTimes(response.getGameTimes());
			Logger.debug("[onOGAckEnterRoom]"
					+ GameState.getInstance().getGameTimes() + "/"
					+ gameState);
			Logger.debug("onOGAckEnterRoom" + "  var_result="
					+ result2);
			// 0 connects to the room. 4 or 5 store the same room data but show a prompt carrying
			// events 1114185 and 1114195. 1 starts a quick charge. 7 shows the full message with
			// 1114195. Any other result shows it and dismisses the Scheduler.
			if (result2.intValue() != 0)
				if ((result2.intValue() == 4) || (result2.intValue() == 5)) {
					GameConfig.channel = channel;
					GameConfig.gameId = gameId.intValue();
					GameConfig.roundCount = roundCount.intValue();
					GameConfig.state = gameState.intValue();
					GameConfig.stage = 0;
					GameConfig.ruleType = ruleType.intValue();
					MessageBoxManager
							.getInstance()
							.showMessageWithEvent(
									OGWorld.instance.getString(R.string.need_quick_charge),
									Integer.valueOf(1114185),
									Integer.valueOf(1114195));
				} else if (result2.intValue() == 1) {
					// The entry is looked up by ruleType; if none matches, the result 1 case does
					// nothing visible.
					ScheduleEntry entry = GameConfig.findById(ruleType.intValue());
					if (entry != null)
						QuickChargeModule.getInstance().startQuickCharge(
								UserInfo2.getCoinBalance(), entry.startTime, 1);
				} else if (result2.intValue() == 7) {
					MessageBoxManager.getInstance().showMessage(
							OGWorld.instance.getString(R.string.game_room_full),
							Integer.valueOf(1114195));
				} else {
					MessageBoxManager.getInstance().showSimpleMessage(
							OGWorld.instance.getString(R.string.game_room_full));
					Scheduler.getInstance().dismiss();
				}
			else {
				GameConfig.channel = channel;
				GameConfig.gameId = gameId.intValue();
				GameConfig.roundCount = roundCount.intValue();
				GameConfig.state = gameState.intValue();
				GameConfig.stage = 0;
				GameConfig.ruleType = ruleType.intValue();
				// Hands over to the room connection using the stored host and port, with 1114124
				// as its failure event.
				HallRoomSocketConn.getInstance().connect(
						GameConfig.channel, GameConfig.gameId,
						Integer.valueOf(1114124));
			}
			// Every parsed result closes this connection, including the success case once the room
			// connection has been started.
			disconnect();
		} catch (Exception e) {
			// A parse error only logs: no event is posted and the socket stays open.
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
					"onOGAckEnterRoom exception" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Lazily created, with no synchronization; every later call returns the same object.
	 */
	public static HallPositionSocketConn getInstance() {
		if (instance == null)
			instance = new HallPositionSocketConn();
		return instance;
	}

	/**
	 * Like the other send methods, this returns false when there is no socket or the write throws,
	 * and otherwise returns socket.send's result. A throw also posts 1114124.
	 */
	private boolean sendPlayerLogin() {
		boolean send = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"sendOGReqPlayerLogin");
		String accountName = UserInfo2.getAccountName();
		String token = UserInfo2.getSessionToken();
		String imei = AppUtils.getImei();
		String machineCode = AppUtils.getChannelName();
		if (socket != null) {
			LoginRequestBuilder lb = LoginRequest.newBuilder();
			lb.setUserName(accountName);
			lb.setToken(token);
			// Login type 1 is fixed for every request built here.
			lb.setLoginType(1);
			lb.setDeviceId(imei);
			lb.setChannelName(machineCode);
			LoginRequest req = lb.build();
			try {
				PacketWriter output = PacketWriter.create(socket.getOutputStream());
				req.writeTo(output);
				// The request is serialized through PacketWriter and sent as command 25605; the
				// reply arrives as 134243333.
				send = socket.send(25605, 0, output.toByteArray(), false);
			} catch (Exception e) {
				EventBus.getInstance().post(Integer.valueOf(1114124));
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
						"sendOGReqPlayerLogin exception" + e.getMessage());
				e.printStackTrace();
			}
		}
		return send;
	}

	private boolean sendRoomInfo() {
		boolean send = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"sendOGReqRoomInfo");
		String accountName = UserInfo2.getAccountName();
		String machineCode = AppUtils.getChannelName();
		if (socket != null) {
			RoomInfoRequestBuilder rb = RoomInfoRequest.newBuilder();
			rb.setUserName(accountName);
			rb.setChannelName(machineCode);
			RoomInfoRequest req = rb.build();
			try {
				PacketWriter output = PacketWriter.create(socket.getOutputStream());
				req.writeTo(output);
				// Sent as command 25608; the reply arrives as 134243336 and is handled by
				// handleRoomInfo.
				send = socket.send(25608, 0, output.toByteArray(), false);
			} catch (Exception e) {
				EventBus.getInstance().post(Integer.valueOf(1114124));
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
						"sendOGReqRoomInfo exception" + e.getMessage());
				e.printStackTrace();
			}
		}
		return send;
	}

	private boolean sendRoomsCounts() {
		boolean send = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"sendOGReqRoomsCounts");
		String machineCode = AppUtils.getChannelName();
		if (socket != null) {
			RoomsCountsRequestBuilder rb = RoomsCountsRequest.newBuilder();
			rb.setChannelName(machineCode);
			RoomsCountsRequest req = rb.build();
			try {
				PacketWriter output = PacketWriter.create(socket.getOutputStream());
				req.writeTo(output);
				// Sent as command 25606; the reply arrives as 134243334.
				send = socket.send(25606, 0, output.toByteArray(), false);
			} catch (Exception e) {
				EventBus.getInstance().post(Integer.valueOf(1114124));
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
						"sendOGReqRoomsCounts exception" + e.getMessage());
				e.printStackTrace();
			}
		}
		return send;
	}

	private boolean sendEnterRoom() {
		boolean send = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
				"sendOGReqEnterRoom");
		if (socket != null) {
			String accountName = UserInfo2.getAccountName();
			String userId = UserInfo2.getUserId();
			String imei = AppUtils.getImei();
			Integer var_roomtype = Integer.valueOf(roomType);
			Integer var_roommode = Integer.valueOf(roomMode);
			String machineCode = AppUtils.getChannelName();
			Integer var_roomlevel = Integer.valueOf(roomLevel);
			Integer mGameType = Integer.valueOf(gameType);
			Integer mActionCallType = Integer.valueOf(actionCallType);
			// GameConfig.state receives roomType here; handleEnterRoom later overwrites it with
			// the reply's state when the result is 0, 4 or 5.
			GameConfig.mode = mGameType.intValue();
			GameConfig.state = var_roomtype.intValue();
			GameConfig.status = mActionCallType.intValue();
			Logger.debug("____._____HallData.mGameType=" + GameConfig.mode + "/mActionCallType=" + mActionCallType + " var_roomlevel=" + var_roomlevel);
			EnterRoomRequestBuilder rb = EnterRoomRequest.newBuilder();
			rb.setUserName(accountName);
			rb.setUserId(userId);
			rb.setClientType(1);
			rb.setDeviceId(imei);
			// The room level fills both setRoomLevel and setLevel.
			rb.setRoomLevel(var_roomlevel.intValue());
			rb.setRoomMode(var_roommode.intValue());
			rb.setChannelName(machineCode);
			rb.setLevel(var_roomlevel.intValue());
			rb.setActionCallType(mActionCallType.intValue());
			rb.setGameType(mGameType.intValue());
			EnterRoomRequest req = rb.build();
			try {
				PacketWriter output = PacketWriter.create(socket.getOutputStream());
				req.writeTo(output);
				// Sent as command 25607; the reply arrives as 134243335.
				send = socket.send(25607, 0, output.toByteArray(), false);
			} catch (Exception e) {
				EventBus.getInstance().post(Integer.valueOf(1114124));
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
						"sendOGReqEnterRoom exception" + e.getMessage());
				e.printStackTrace();
			}
		}
		return send;
	}

	/**
	 * Runs on each connect so that stale player data and a stale paused flag from a previous login
	 * never carry over.
	 */
	private void reset() {
		GameConfig.paused = false;
		playerName = "";
		playerLevel = 0;
		playerGold = 0;
		playerRank = 0;
	}

	@Override
	public String getConnName() {
		return "HallPositionSocketConn";
	}

	@Override
	public boolean dispatchMessage(int m_nCmd, byte[] m_pData) {
		// Never changes, so dispatchMessage always returns false; the handlers call disconnect
		// themselves.
		boolean shouldDisconnect = false;
		Logger.debug(getConnName() + "OnMsg: " + "nType=" + m_nCmd);
		switch (m_nCmd) {
		// Reply codes map to handlers: 134243333 login, 134243334 counts, 134243335 enter room,
		// 134243336 room list. Any other code is only logged.
		case 134243333:
			handleLoginResponse(m_pData);
			break;
		case 134243334:
			handleRoomsCounts(m_pData);
			break;
		case 134243335:
			handleEnterRoom(m_pData);
			break;
		case 134243336:
			handleRoomInfo(m_pData);
			break;
		default:
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
					"HallPositionSocketConn.onMsg" + " unknown msg:"
							+ m_nCmd);
			break;
		}

		return shouldDisconnect;
	}

	/**
	 * Stores the room parameters that sendEnterRoom reads after a successful login.
	 */
	public boolean connectEnterRoom(String var_host, int var_port,
			int var_roomlevel, int var_roomtype, int var_roommode,
			int var_gametype, int var_actionCallType, int var_failEvent) {
		// pendingAction must be set before connect, because the login reply reads it to choose
		// sendEnterRoom.
		pendingAction = 2;
		roomLevel = var_roomlevel;
		roomType = var_roomtype;
		roomMode = var_roommode;
		gameType = var_gametype;
		actionCallType = var_actionCallType;
		return connect(var_host, var_port, var_failEvent);
	}

	public boolean connectPlayerLogin(String var_host, int var_port,
			int var_failEvent) {
		// Zeroing the room fields keeps values from an earlier enter-room call out of a later
		// request.
		pendingAction = 1;
		roomType = 0;
		roomMode = 0;
		roomLevel = 0;
		gameType = 0;
		actionCallType = 0;
		return connect(var_host, var_port, var_failEvent);
	}

	@Override
	public void onConnectSuccess() {
		Logger.debug(getConnName() + "OnConnectSuccess ");
		// reset must run before the login request so that the reply handler starts from cleared
		// player fields.
		reset();
		sendPlayerLogin();
	}

	@Override
	public boolean isConnected() {
		// Reports only whether a socket object exists, not whether the server has answered.
		return socket != null;
	}
}
