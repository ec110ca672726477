/*
 * Keeps one shared connection to the room server. It turns each incoming packet into changes to
 * global state and into dialogs, and it builds the outgoing requests. Once connected it asks to
 * enter a room. An enter-room ack with result 0 stores the coin balance and sends a quick-start
 * request. The server's start-game message then fills GameState with the seated players and posts
 * event 801. When coins run short, the flow goes through quick charge or a free-coins request,
 * whose ack replaces the balance and posts 65538. Handlers share state through the static
 * GameConfig and UserInfo2 fields and the GameState singleton, not through fields of this class.
 */
package unnamed;

import android.os.Bundle;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Connection to the hall/room server. dispatchMessage decodes incoming messages by type and the send methods
 * build outgoing requests. tryEnterRoom registers this object with the quick-charge module, so
 * onClose runs when that module closes.
 */
public class HallRoomSocketConn extends BaseSocketConn implements OnCloseListener{

	/**
	 * The single shared connection. getInstance creates it on first use, and nothing in this class
	 * clears or replaces it.
	 */
	private static HallRoomSocketConn instance;

	/**
	 * Creates the instance on the first call and returns the same object afterwards. onClose also
	 * goes through here to check whether the connection is up.
	 */
	public static HallRoomSocketConn getInstance(){
		if (instance == null){
			instance = new HallRoomSocketConn();
		}
		return instance;
	}
	
	@Override
	public String getConnName() {
		return "HallRoomSocketConn";
	}
	
	@Override
	public boolean dispatchMessage(int nType, byte[] buff){
		
		Logger.debug(getConnName()+"OnMsg: nType="+nType);
		switch (nType) {
		case 134242945:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGEnterRoomAck");
			EnterRoomAck var_enterRoomAck;
			EnterRoomAckBuilder builder = EnterRoomAck.newBuilder();
			
			try {
				builder.mergeFrom(buff);
				var_enterRoomAck = builder.build();

				int var_result = var_enterRoomAck.getResult();
				long var_account = var_enterRoomAck.getGold();
				int var_reserved1 = var_enterRoomAck.getReserved1();
				int var_reserved2 = var_enterRoomAck.getReserved2();
				int var_reserved3 = var_enterRoomAck.getReserved3();
				int var_reserved4 = var_enterRoomAck.getReserved4();
				int var_reserved5 = var_enterRoomAck.getReserved5();
				int var_reserved6 = var_enterRoomAck.getReserved6();
				int var_reserved7 = var_enterRoomAck.getReserved7();
				int var_reserved8 = var_enterRoomAck.getReserved8();
				int var_reserved9 = var_enterRoomAck.getReserved9();
				Logger.debug("onOGEnterRoomAck var_result="+var_result);
				// The result picks the path. 0 stores the gold and goes straight on to quick
				// start. 1 stores the gold but sets GameConfig.paused. 4 either asks for free
				// coins or opens quick charge through tryEnterRoom. 5 shows the shortfall dialog.
				// Any other value shows the network error.
				if (var_result == 0) {
					// 登入成功
					UserInfo2.user.coin = var_account;
					sendQuickStartReq();
				}else if (var_result == 1){
					UserInfo2.user.coin = var_account;
					GameConfig.paused = true;
				}else if (var_result == 4){
					if (GameConfig.enabled){
						// The flag is cleared before the request, so the free-coins path runs
						// once. A later result 4 finds the flag false and goes to tryEnterRoom.
						// onClose sets the flag back to true when it is offline.
						GameConfig.enabled = false;
						Scheduler.getInstance().dismiss();
						sendGetFreeCoinsReq();
					}else{
						tryEnterRoom();
					}
				}else if (var_result == 5){
					showInsufficientCoinsDialog();
				}else {
					// 登入失败
					MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.network_err_msg));
				}

				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGEnterRoomAck var_result = "+var_result);

			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGEnterRoomAck exception"+e.getMessage());
				e.printStackTrace();
			}
			break;
		}
		// Quick-start ack. Result 0 does nothing here. Any nonzero result cancels the scheduler
		// and resets a game in progress (isInGame), after choosing one of the outcomes below.
		case 134242947:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGQuickStartAck");
			QuickStartAck var_quickStartAck;
			QuickStartAckBuilder builder = QuickStartAck.newBuilder();
			try {
				builder.mergeFrom(buff);
				var_quickStartAck = builder.build();
				int var_result = var_quickStartAck.getResult();
				Logger.debug("var_result="+var_result);
				
				boolean var_isShowConfigurationBox = true;
				boolean var_isInsufficientCoins = false;
				
				if (var_result != 0) {
					// Only result 4 leaves the configuration-box flag true, which sends it to
					// tryEnterRoom. Result 5 goes to the shortfall dialog. Results 1, 2, 3 and any
					// other nonzero value show room_enterroom_err. For example, result 2 clears
					// the flag and leaves the shortfall flag false, so the error box is shown.
					switch (var_result) {
					case 1:
						var_isShowConfigurationBox = false;
						break;
					case 2:
						var_isShowConfigurationBox = false;
						break;
					case 3:
						var_isShowConfigurationBox = false;
						break;
					case 4:
						break;
					case 5:
						var_isShowConfigurationBox =  false;
						var_isInsufficientCoins =  true;
						break;
					default:
						var_isShowConfigurationBox = false;
						break;
					}
					//retry
					if (var_isShowConfigurationBox) {
						tryEnterRoom();
					}
					else if (var_isInsufficientCoins){
						showInsufficientCoinsDialog();
					}
					else {
						MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.room_enterroom_err));
					}

					// Runs after whichever prompt was chosen, so the scheduler is dismissed on the
					// retry path too.
					Scheduler.getInstance().dismiss();
                    if (GameState.getInstance().isInGame()) {
                        GameController.getInstance().resetGame();
                    }
				}
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGQuickStartAck exception"+e.getMessage());
				e.printStackTrace();
			}
			break;
		}
		case 25220:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGStartGameReq");
			StartGameReq cmd_startGameReq;
			StartGameReqBuilder builder = StartGameReq.newBuilder();
			try {
				builder.mergeFrom(buff);
				cmd_startGameReq = builder.build();

				// The message fields and the GameConfig fields have different names. The room id
				// is stored in roundCount, the game host in accountName and the game port in
				// level. sendEnterRoomReq and sendQuickStartReq later read roundCount as the room
				// id.
				int var_roomId  = cmd_startGameReq.getRoomId();
				String var_userId  = cmd_startGameReq.getUserId();
				String var_accountName  = cmd_startGameReq.getGameHost();
				int var_level  = cmd_startGameReq.getGamePort();
				int var_score  = cmd_startGameReq.getScore();
				int var_count  = cmd_startGameReq.getCount();
				long var_last_time  = cmd_startGameReq.getLastTime();
				int var_status  = cmd_startGameReq.getStatus();
				
				GameConfig.roundCount = var_roomId;
				GameConfig.userId=var_userId;
				GameConfig.accountName=var_accountName;
				GameConfig.level = var_level;
				GameConfig.score = var_score;
				GameConfig.count = var_count ;
				GameConfig.lastTime=var_last_time;
				// lastTime is a long and setLastBid takes an int, so the cast keeps only the low
				// 32 bits of the value.
				GameState.getInstance().setLastBid((int) var_last_time);
				GameConfig.status=var_status;
				
				int var_playerCount = cmd_startGameReq.getPlayerCount();

                // reset runs before the self seat is set and before any player is added. The
                // second loop reads getSelfSeatId, so the first loop has to finish before it
                // starts.
                GameState.getInstance().reset();
                PlayerMessage var_searchPlayerInfo;
				// The first pass only finds the local user's seat by comparing user ids with
				// UserInfo2. If no player matches, the self seat id keeps whatever value reset
				// left.
				for (int i = 0; i < var_playerCount; i++){
                    var_searchPlayerInfo = cmd_startGameReq.getPlayer(i);
                    Logger.debug("un="+UserInfo2.getUserId()+" / "+var_searchPlayerInfo.getUserId());
                    if(var_searchPlayerInfo.getUserId().equals(UserInfo2.getUserId())){
                        Logger.debug("setSelfID="+UserInfo2.getUserId()+" / "+var_searchPlayerInfo.getSeat());
                        GameState.getInstance().setSelfSeatId(var_searchPlayerInfo.getSeat());
                    }
                }

				// The second pass copies each PlayerMessage into a new PlayerInfo. The multiplier
				// is always set to 2 and the position to 0, whatever the message holds.
				for(int i= 0;i<var_playerCount;i++){
					PlayerMessage var_playerInfo = cmd_startGameReq.getPlayer(i);
					PlayerInfo var_playerInfo1 = new PlayerInfo();
					var_playerInfo1.reset();

					Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "var_playerInfo["+i+"].getUsername()"+var_playerInfo.getUserId()
							+" var_playerInfo.getSeatno()"+var_playerInfo.getSeat()
							+"var_playerInfo.getWinCount()"+var_playerInfo.getWinCount()
							+"/setmWin"+var_playerInfo.getWinCount()
							+"/setmDraw"+var_playerInfo.getDrawCount()
							+"/setmLoss"+var_playerInfo.getLossCount()
							+"/vip="+var_playerInfo.getStreak());

					var_playerInfo1.setMultiplier(2);
					var_playerInfo1.setName(var_playerInfo.getUserId());
					var_playerInfo1.setSeatId(var_playerInfo.getSeat());
					var_playerInfo1.setTitle(var_playerInfo.getTitle());
					var_playerInfo1.setBestScore(var_playerInfo.getBestScore());
					var_playerInfo1.setRounds(var_playerInfo.getRounds());
					var_playerInfo1.setMark(var_playerInfo.getMark());
					var_playerInfo1.setWinCount(var_playerInfo.getWinCount());
					var_playerInfo1.setDrawCount(var_playerInfo.getDrawCount());
					var_playerInfo1.setLossCount(var_playerInfo.getLossCount());
					var_playerInfo1.setStreak(var_playerInfo.getStreak());
					var_playerInfo1.setSide(var_playerInfo.getSide());
					var_playerInfo1.setPosition(0);
					var_playerInfo1.setAvatar(AvatarHelper.resolve(var_playerInfo.getAvatar()));
					var_playerInfo1.setTotalGold(var_playerInfo.getTotalGold());

					if (GameConfig.mode == 2){
						var_playerInfo1.setUrl(UserInfo2.getScoreTitle(var_playerInfo.getTotalGold()));
					}else if (GameConfig.mode == 1){
						var_playerInfo1.setUrl(UserInfo2.getScoreTitle(var_playerInfo.getTotalGold()));
					}else{
						var_playerInfo1.setUrl(UserInfo2.getScoreTitle(var_playerInfo.getTotalGold()));
					}


					int var_slefSeatNo = GameState.getInstance().getSelfSeatId();
					int completeCount = var_playerInfo.getCompleteCount();

					int allCount = var_playerInfo.getAllCount();

					// Only for the local player, bidMode takes completeCount and stakeLevel takes
					// the remainder. For example, allCount 5 and completeCount 2 give bidMode 2
					// and stakeLevel 3.
					if (var_playerInfo.getSeat() == var_slefSeatNo) {

						Logger.debug("allCount="+allCount+" completeCount="+completeCount);
						GameState.getInstance().bidMode = completeCount;
						GameState.getInstance().stakeLevel = allCount - completeCount;
					}
					GameState.getInstance().addPlayer(var_playerInfo1);
				}
				// laiziRank is set to -1 after all players are added, and event 801 is posted only
				// once the game state is filled in.
				GameState.getInstance().laiziRank = -1;
				
				EventBus.getInstance().post(801);
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGStartGameReq exception"+e.getMessage());
				e.printStackTrace();
			}

			break;
		}
		case 25236:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGNotifyLeaveGameReq");
			NotifyLeaveGameReq cmd_notifyLeaveGameReq;
			NotifyLeaveGameReqBuilder builder = NotifyLeaveGameReq.newBuilder();
			try {
				builder.mergeFrom(buff);
				cmd_notifyLeaveGameReq = builder.build();
				
				int var_reason = cmd_notifyLeaveGameReq.getReason();
				long var_recommend = cmd_notifyLeaveGameReq.getRecommend();
				
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGNotifyLeaveGameReq:"+var_reason+"/"+var_recommend);
				
				// This branch does not act on the values itself. It forwards reason and recommend
				// in a Bundle on an urgent message 1114184, so whoever reads it must use the keys
				// var_reason and var_recommend.
				Message2 msg = new Message2(1114184);
				msg.markUrgent();
				Bundle bundle = new Bundle();
				bundle.putInt("var_reason", var_reason);
				bundle.putLong("var_recommend", var_recommend);
				msg.setBundle(bundle);
				EventBus.getInstance().post(msg);
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGNotifyLeaveGameReq exception"+e.getMessage());
				e.printStackTrace();
			}
			break;
		}
		case 134242966:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGClientGetFreeCoinsAck ");
			GetFreeCoinsAck var_getFreeCoinsAck;
			GetFreeCoinsAckBuilder builder = GetFreeCoinsAck.newBuilder();
			try {
				builder.mergeFrom(buff);
				var_getFreeCoinsAck = builder.build();
				
				int var_result = var_getFreeCoinsAck.getResult();
				int var_count = var_getFreeCoinsAck.getCount();
				long var_add_gold_amount = var_getFreeCoinsAck.getAmount();
				long var_total_account = var_getFreeCoinsAck.getGold();
				
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGClientGetFreeCoinsAck "+var_result+"/"+var_count+"/"+var_add_gold_amount+"/"+var_total_account);
				
				// Only result 0 has an effect, and other results are only logged. The dialog shows
				// the amount that was added. The local balance is then overwritten with the
				// server's total rather than increased by that amount.
				if (var_result  == 0) {
                    if(GameState.getInstance().isInGame()){
                        // Shows a plain message during a game (isInGame); otherwise the box
                        // cannot be closed and carries 1114180.
                        MessageBoxManager.getInstance().showTitledMessage(OGWorld.instance.getString(R.string.game_free_coin_title), AppUtils.formatTemplate(new String[]{OGWorld.instance.getString(R.string.game_free_coin_tip), String.valueOf(var_add_gold_amount)}));
                    }else{
                        MessageBoxManager.getInstance().showMessageNoClose(OGWorld.instance.getString(R.string.game_free_coin_title), AppUtils.formatTemplate(new String[]{OGWorld.instance.getString(R.string.game_free_coin_tip), String.valueOf(var_add_gold_amount)}), 1114180);
                    }
					UserInfo2.user.coin = var_total_account;
					// update hall
					EventBus.getInstance().post(65538);
				}
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGClientGetFreeCoinsAck exception"+e.getMessage());
				e.printStackTrace();
			}
			break;
		}
		case 25241:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGNotifyKillReq");
			NotifyKillReq var_notifyKillReq;
			NotifyKillReqBuilder builder = NotifyKillReq.newBuilder();
			try {
				builder.mergeFrom(buff);
				var_notifyKillReq = builder.build();
				
				int var_result = var_notifyKillReq.getResult();

				// Shows the kick notice and drops the connection first. Then it resets the game if
				// one is running, or otherwise leaves the game screen for the current mode.
				MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.room_tip_samekick));
				disconnect();

                if(GameState.getInstance().isInGame()){
                    GameController.getInstance().resetGame();
                }else{
                    HallController.getInstance().exitGame(GameConfig.mode);
                }
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGNotifyKillReq exception"+e.getMessage());
				e.printStackTrace();
			}
			break;
		}
		case 25246:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGPlayerTaskNotify");
			PlayerTaskNotify var_playerTaskNOtify;
			PlayerTaskNotifyBuilder builder = PlayerTaskNotify.newBuilder();
			try {
				builder.mergeFrom(buff);
				var_playerTaskNOtify = builder.build();
				
				int var_reserved1 = var_playerTaskNOtify.getReserved1();
				int var_reserved2 = var_playerTaskNOtify.getReserved2();
				int var_reserved3 = var_playerTaskNOtify.getReserved3();
				int var_reserved4 = var_playerTaskNOtify.getReserved4();
				int var_reserved5 = var_playerTaskNOtify.getReserved5();

				int var_taskType = var_playerTaskNOtify.getTaskType();
				long var_reward = var_playerTaskNOtify.getReward();

				// Only task type 1 is handled. In a game it posts 16711718, in the hall it calls
				// checkPendingSend, and both cases then queue the reward message and post 65541.
				if (var_taskType == 1) {
					// 金币
					{
                        if(GameState.getInstance().isInGame()){
                            EventBus.getInstance().post(16711718);
                        }else{
                            HallController.getInstance().checkPendingSend();
                        }
						MessageBoxManager.getInstance().enqueueMessageBoxDefault(OGWorld.instance.getString(R.string.hint_top_message), "恭喜您开启宝箱获得"+var_reward+"金币",320, 210, "none", -1, OGWorld.instance.getString(R.string.latestnews_bottom_btn_message), -1, "none", -1, true, -1);
					}
					EventBus.getInstance().post(65541);
				}
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGPlayerTaskNotify exception"+e.getMessage());
				e.printStackTrace();
			}
			break;
		}
		// Heartbeat replies are only logged.
		case 134242954:{
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "OGID_ROOM_CLIENT_HEARTBEAT " + nType);
			break;
		}
		case 134242975:{
			// Prop acks are handled in onGamePropAck.
			onGamePropAck(buff);
			break;
		}
            default:
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "HallRoomSocketConn.onMsg unknown msg:" + nType);
                break;
        }
		return false;
	}
	
	@Override
	public void onConnectSuccess(){
		Logger.debug(getConnName()+"OnConnectSuccess " + GameConfig.enabled);
		sendEnterRoomReq();
	}
	
	@Override
	public boolean sendIdleMessage(){
		boolean ret = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName()+" sendIdleMSG");
		if (socket != null) {
			try{
				IdleMsgBuilder builder = IdleMsg.newBuilder();
				builder.setFlag(0);
				IdleMsg idleMSG = builder.build();
				PacketWriter writer = PacketWriter.create(socket.getOutputStream());
				idleMSG.writeTo(writer);
				ret = socket.send(25226, 0, writer.toByteArray(), false);
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "HallRoomSocketConn sendIdleMSG exception"+e.getMessage());
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Reads UserInfo2 and GameConfig at the moment of the call, so they must be filled in before
	 * the connection succeeds. Platform, channel and game type are fixed at 1, 1 and 2. Like the
	 * other senders, it serializes through a PacketWriter on the socket's output stream and
	 * returns false if there is no socket or if writing throws.
	 */
	public boolean sendEnterRoomReq() {
		boolean ret = false;

		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGEnterRoomReq OGDataManager.mUser.m_networkTypeIDX"+UserInfo2.user.networkTypeIdx);
		if (socket != null) {
			// getBytes with no argument encodes the session token in the platform's default
			// charset.
			ByteString var_token = ByteString.copyFrom(UserInfo2.getSessionToken().getBytes());
			int var_roomId = GameConfig.roundCount;
			String var_userId = UserInfo2.getUserId();
			String var_nickname = UserInfo2.getNickName();
			String var_headUrl = UserInfo2.getHeadUrl();

			String var_accountName = UserInfo2.user.accountName;
			int var_level = UserInfo2.user.level;

			String var_deviceId = AppUtils.getImei();
			int var_networkType = UserInfo2.user.networkTypeIdx;
			
			EnterRoomReqBuilder builder = EnterRoomReq.newBuilder();
			builder.setToken(var_token);
			builder.setRoomId(var_roomId);
			builder.setUserId(var_userId);
			builder.setNickname(var_nickname);
			builder.setHeadUrl(var_headUrl);
			builder.setPlatform(1);
			builder.setChannel(1);
			builder.setGameType(2);

			builder.setAccountName(var_accountName);
			builder.setLevel(var_level);

			builder.setFlag(0);
			builder.setDeviceId(var_deviceId);
			builder.setNetworkType(var_networkType);
			EnterRoomReq cmd_enterRoomReq = builder.build();
			try {
				PacketWriter writer = PacketWriter.create(socket.getOutputStream());
				cmd_enterRoomReq.writeTo(writer);
				ret = socket.send(25217, 0, writer.toByteArray(), false);
			} catch (Exception e) {
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGEnterRoomReq exception"+e.getMessage());
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Called from the enter-room ack on result 0. It sends the user id and the room id kept in
	 * GameConfig.roundCount as type 25219.
	 */
	public boolean sendQuickStartReq(){
		boolean ret = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGQuickStartReq");
		if (socket != null){
			String var_userId = UserInfo2.getUserId();
			int var_roomId = GameConfig.roundCount;
			
			QuickStartReqBuilder builder = QuickStartReq.newBuilder();
			builder.setUserId(var_userId);
			builder.setRoomId(var_roomId);
			QuickStartReq cmd_quickStartReq = builder.build();
			try{
				PacketWriter writer = PacketWriter.create(socket.getOutputStream());
				cmd_quickStartReq.writeTo(writer);
				ret = socket.send(25219, 0, writer.toByteArray(), false);
			}catch(Exception e){
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGQuickStartReq exception"+e.getMessage());
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Called after an enter-room result 4 and from onClose when coins are still short and the
	 * connection is up. The reply is handled in the 134242966 branch.
	 */
	public boolean sendGetFreeCoinsReq(){
		boolean ret = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGClientGetFreeCoinsReq");
		String var_userId = UserInfo2.getUserId();
		int var_roomId = GameConfig.roundCount;
		if (socket != null){
			GetFreeCoinsReqBuilder builder = GetFreeCoinsReq.newBuilder();
			builder.setUserId(var_userId);
			builder.setRoomId(var_roomId);
			GetFreeCoinsReq cmd_getFreeCoinsReq = builder.build();
			try{
				PacketWriter writer = PacketWriter.create(socket.getOutputStream());
				cmd_getFreeCoinsReq.writeTo(writer);
				ret = socket.send(25238, 0, writer.toByteArray(), false);
			}catch(Exception e){
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGClientGetFreeCoinsReq exception"+e.getMessage());
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Sends only the user id, as type 25248.
	 */
	public boolean sendPurchaseRefresh(){
		boolean ret = false;
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGNotifyPurchaseRefresh");
		if (socket != null){
			String var_userId = UserInfo2.getUserId();
			
			PurchaseRefreshBuilder builder = PurchaseRefresh.newBuilder();
			builder.setUserId(var_userId);
			PurchaseRefresh cmd_purchaseRefresh = builder.build();
			try{
				PacketWriter writer = PacketWriter.create(socket.getOutputStream());
				cmd_purchaseRefresh.writeTo(writer);
				ret = socket.send(25248, 0, writer.toByteArray(), false);
			}catch(Exception e){
				Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGNotifyPurchaseRefresh exception"+e.getMessage());
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * On success only the first item is read, and the bean balance is lowered locally by a
	 * CostPanel price chosen by prop type and tier. For example, type 1 with tier 3 deducts
	 * priceTwo * 2, and type 2 deducts priceOne. For types 1 and 2, messageId stays -1, so no box
	 * is shown.
	 */
	private void onGamePropAck(byte[] buff) {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGGamePropAck");
		GamePropAck var_gamePropAck;
		GamePropAckBuilder builder = GamePropAck.newBuilder();
		try {
			builder.mergeFrom(buff);
			var_gamePropAck = builder.build();
			int result = var_gamePropAck.getResult();
			int messageId = -1;
			if (result == 0){
				GameProp prop = var_gamePropAck.getItem(0);
				switch (prop.getType()) {
					case 1:{
						if (prop.getTier() == 1){
							messageId = -1;
							UserInfo2.setBeanBalance(UserInfo2.getBeanBalance() - CostPanel.priceTwo);
						}else if (prop.getTier() == 2){
							messageId = -1;
							UserInfo2.setBeanBalance(UserInfo2.getBeanBalance() - CostPanel.priceTwo);
						}else{
							messageId = -1;
							UserInfo2.setBeanBalance(UserInfo2.getBeanBalance() - CostPanel.priceTwo * 2);
						}
						break;
					}
					case 2:{
						messageId = -1;
						UserInfo2.setBeanBalance(UserInfo2.getBeanBalance() - CostPanel.priceOne);
						break;
					}
					case 3:{
						messageId = R.string.game_prop_success_tip_clear;
						// Type 3 raises a negative total gold of the local player to zero before
						// priceThree is deducted, and it is the only success case that shows a
						// tip.
						if (GameState.getInstance().getSelfPlayer().getTotalGold() < 0){
							GameState.getInstance().getSelfPlayer().setTotalGold(0L);
						}
						UserInfo2.setBeanBalance(UserInfo2.getBeanBalance() - CostPanel.priceThree);
						break;
					}
				}
			}else if (result == 2){
				messageId = R.string.game_prop_faild_tip_no_money;
			}else if (result == 3){
				messageId = R.string.game_prop_faild_tip;
			}
			if (messageId != -1) {
				MessageBoxManager.getInstance().enqueueMessageBoxDefault(OGWorld.instance.getString(R.string.game_prop_error_nomoney_tip_title),
						OGWorld.instance.getString(messageId), 280, 220, "none", -1, "确定", -1,
						"none", -1, true, -1);
			}
		} catch (Exception e) {
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGGamePropAck exception"+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Maps a UI index to group, type and tier. 0 gives 1/1/1, 1 gives 1/2/1, 2 gives 1/3/2 and 3
	 * gives 2/1/1. 4 sets group 3 and tier 1 with no type, and any other index sends a prop with
	 * no fields set. If socket is null, getOutputStream throws inside the try, and the method
	 * returns false.
	 */
	public boolean sendGamePropReq(int index){
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGGamePropReq");
		boolean ret = false;
		String var_userId = UserInfo2.getUserId();
		GamePropReq cmd_gamePropReq;
		GamePropReqBuilder builder = GamePropReq.newBuilder();
		GamePropBuilder builderProp = GameProp.newBuilder();
		switch (index) {
			case 0:{
				builderProp.setGroup(1);
				builderProp.setType(1);
				builderProp.setTier(1);
				break;
			}
			case 1:{
				builderProp.setGroup(1);
				builderProp.setType(2);
				builderProp.setTier(1);
				break;
			}
			case 2:{
				builderProp.setGroup(1);
				builderProp.setType(3);
				builderProp.setTier(2);
				break;
			}
			case 3:{
				builderProp.setGroup(2);
				builderProp.setType(1);
				builderProp.setTier(1);
				break;
			}
			case 4:{
				builderProp.setGroup(3);
				builderProp.setTier(1);
				break;
			}
			default:
				break;
		}
		builder.setUserId(var_userId);
		builder.setProp(builderProp.build());
		cmd_gamePropReq = builder.build();
		try {
			PacketWriter writer = PacketWriter.create(socket.getOutputStream());
			cmd_gamePropReq.writeTo(writer);
			ret = socket.send(25247, 0, writer.toByteArray(), false);
		} catch (Exception e) {
			Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGGamePropReq exception"+e.getMessage());
			e.printStackTrace();
		}
		return ret;
	}

    /**
     * Queues a box with the room_tip_gotoadvbigger text. The event id 1114191 is passed next to
     * the first button label.
     */
    public void showWarningDialog(long var_goldNum) {
        MessageBoxManager.getInstance().enqueueMessageBoxDefault("提示", OGWorld.instance.getString(R.string.room_tip_gotoadvbigger), 0, 0, "确定",1114191, "none", -1, "取消", -1, false, -1);
    }

	/**
	 * Same box as showWarningDialog, with the room_tip_gotoadvsmaller text.
	 */
	public void showConfirmDialog(long var_goldNum) {
		MessageBoxManager.getInstance().enqueueMessageBoxDefault("提示", OGWorld.instance.getString(R.string.room_tip_gotoadvsmaller), 0, 0, "确定",1114191, "none", -1, "取消", -1, false, -1);
	}
	
	/**
	 * Looks up the schedule entry for GameConfig.ruleType and starts quick charge from the current
	 * coin balance toward that entry's startTime. If there is no entry, nothing happens and
	 * onClose is never triggered.
	 */
	public void tryEnterRoom(){
		Logger.debug("HallData.mRoomLevel="+GameConfig.ruleType);
		ScheduleEntry info = GameConfig.findById(GameConfig.ruleType);
		if (info != null) {
			Logger.debug("info.mincoins="+info.startTime);
			Logger.debug("OGDataManager.getCurrentCoin()="+UserInfo2.getCoinBalance());
			Logger.debug("(info.mincoins-OGDataManager.getCurrentCoin())="+(info.startTime-UserInfo2.getCoinBalance()));

			QuickChargeModule.getInstance().startQuickChargeWithListener(UserInfo2.getCoinBalance(), info.startTime, 1, HallRoomSocketConn.this);
		}
	}
	
	@Override
	public void onClose() {
		Logger.debug("onViewClose HallData.mRoomLevel"+GameConfig.ruleType);
		long g_userCurGoldNum = UserInfo2.getCoinBalance();
		Logger.debug("onViewClose coin="+g_userCurGoldNum);
		ScheduleEntry info = GameConfig.findById(GameConfig.ruleType);
		if (info != null) {
			long var_fixGold = GameConfig.findEarliestStart(info.category);
			Logger.debug("onViewClose minCoin="+var_fixGold+"info.gametype="+info.category);
			if(g_userCurGoldNum >= var_fixGold){
				String message = AppUtils.formatTemplate(new String[]{OGWorld.instance.getString(R.string.room_tip_gotonewfish), String.valueOf(g_userCurGoldNum)});
				MessageBoxManager.getInstance().enqueueMessageBoxDefault("提示", message, 0, 0, "前往", 1114180, "none", -1, "取消", 1114183, false, -1);
			}
			else{
				Scheduler.getInstance().dismiss();
				if(getInstance().isConnected()){
					sendGetFreeCoinsReq();
				}
				else{
					// Setting enabled here means the next enter-room result 4 asks for free coins
					// instead of opening quick charge again.
					GameConfig.enabled = true;
					EventBus.getInstance().post(1114180);
				}
			}
		}
	}
	
	/**
	 * The message template is filled with the current balance and the entry's endTime. Nothing is
	 * shown when ruleType has no schedule entry.
	 */
	public void showInsufficientCoinsDialog() {
		ScheduleEntry info = GameConfig.findById(GameConfig.ruleType);
		if (info != null) {
			String message = AppUtils.formatTemplate(new String[]{OGWorld.instance.getString(R.string.room_tip_gotobigger), String.valueOf(UserInfo2.getCoinBalance()), String.valueOf(info.endTime)});
			
			MessageBoxManager.getInstance().enqueueMessageBoxDefault("提示", message, 0, 0, "确定",1114180, "none", -1, "取消", 1114183, false, -1);
		}
	}
}
