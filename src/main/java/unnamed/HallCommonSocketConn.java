/*
 * Runs the hall's common server connection: it builds protobuf requests from the static UserInfo2
 * and AppUtils data and sends them on the inherited socket, and dispatchMessage routes each
 * incoming packet by message id to a handler. The handlers parse the ack, copy its fields into the
 * UserInfo2 and GamePlayerInfo stores, and post numeric EventBus events or show message boxes for
 * the UI. onConnectSuccess sends the login request, and a successful login ack saves the position
 * server address and normally opens the position connection. A broken link calls reconnectServer,
 * which counts retries and sets reconnecting so that the next login ack skips the position
 * connect.
 */
package unnamed;

import android.os.Build;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Subclass of BaseSocketConn that fills in its hooks: dispatchMessage for incoming packets,
 * onConnectSuccess, onNetBreak and onClosed for link state, sendIdleMessage for keep-alive, and
 * showNetProblem for error display.
 */
public class HallCommonSocketConn extends BaseSocketConn {

    /**
     * Position server address, set only by a successful login ack. Until then it stays an empty
     * string and zero. onLoginAck passes it on to HallPositionSocketConn.
     */
    public static String positionIp = "";
    public static int positionPort = 0;
    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static HallCommonSocketConn instance;
    /**
     * Counts retries posted by reconnectServer. Once it reaches 3, further breaks post the give-up
     * event instead. A successful login ack resets it.
     */
    private static int tryConnectCount = 0;
    // set while a retry connect runs; the next login ack then skips the position connect
    public static boolean reconnecting = false;

    /**
     * Parses a login ack and applies it. Result 0 saves the account fields and position address.
     * Any other result shows the server message and posts 1114124. A parse error, or any exception
     * while saving, also posts 1114124. Every failure path clears reconnecting, so a later fresh
     * login is not taken for a retry.
     */
    private void onLoginAck(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "onOGLoginAck");
        LoginAckBuilder ackbuild = LoginAck.newBuilder();
        try {
            ackbuild.mergeFrom(bytedata);
            LoginAck loginack = ackbuild.build();
            if (loginack.getResult() == 0) {
                // Resetting the counter gives the next run of breaks three fresh retries again.
                tryConnectCount = 0;
                positionIp = loginack.getPositionIp();
                positionPort = loginack.getPositionPort();
                // The day number comes from member seconds, not from a login time. For example,
                // 90000 seconds gives 90000 / 86400 + 1 = "2".
                UserInfo2.setLastLoginDay(toDayNumber(loginack
                        .getMemberSeconds()));
                UserInfo2.setCreateDate(formatDate(loginack.getCreateTime()));
                // Only VIP type 2 counts as VIP here. Any other value, including 0, clears the
                // flag.
                UserInfo2.user.vip = loginack.getVipType() == 2;
                UserInfo2.user.memberBalanceDay = loginack.getMemberSeconds();
                UserInfo2.user.headImgUrl = loginack.getHeadImgUrl();
                UserInfo2.user.bean = loginack.getBean();
                UserInfo2.user.coin = loginack.getBalance();
                UserInfo2.user.nickName = loginack.getNickName();

                Logger.debug("OGDataManager.mUser.m_nickName="
                        + UserInfo2.user.coin + "wfdsfs"
                        + loginack.getNickName());

                // Settings are saved only after every user field above is set, so the saved state
                // matches this ack.
                UserInfo2.settings.save();
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                        "onOGLoginAck mPositionIP=" + positionIp + "  mPositionPort="
                                + positionPort + "/OGPub.getMobileNum()="
                                + AppUtils.getMacAddress() + "/"
                                + UserInfo2.loginAccount);

                // reconnecting is true only when reconnectServer started this login. Clearing it
                // here means only this one ack is treated as a retry. On a normal login the
                // position connection is opened to the address just received, with 1114124 passed
                // along as its event id.
                if (reconnecting) {
                    reconnecting = false;
                } else {
                    HallPositionSocketConn.getInstance().connectPlayerLogin(positionIp,
                            positionPort, 1114124);
                }

            } else {
                // The failed-login path also posts 1114124, after showing the server's own message
                // text.
                reconnecting = false;
                MessageBoxManager.getInstance().showSimpleMessage(
                        loginack.getMessage());
                EventBus.getInstance().post(1114124);
            }
        } catch (Exception e) {
            // This catch covers both a bad protobuf payload and any runtime error while saving
            // fields. The UI gets the same 1114124 event as for a rejected login.
            reconnecting = false;
            EventBus.getInstance().post(1114124);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "onOGLoginAck exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Integer division by 86400 seconds per day, plus one, so the count starts at 1. For example 0
     * gives "1", 86399 gives "1", 86400 gives "2" and 172800 gives "3". Java division truncates
     * toward zero, so -1 gives "1" and -86400 gives "0".
     */
    private static String toDayNumber(long var) {
        long d = 86400;
        String time = String.valueOf(var / d + 1);
        Logger.debug("devuser" + time);
        return time;
    }

    /**
     * Parses a bind ack. Result 0 posts 1114212 with no payload. Any other result posts 1114213
     * with the result code as its payload string. A parse failure also posts 1114213 with payload
     * "5", so a listener cannot tell it apart from a server result of 5.
     */
    private void onBindAck(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onOGbindAck");
        BindAckBuilder ackbuild;
        try {
            ackbuild = BindAck.newBuilder();
            ackbuild.mergeFrom(bytedata);
        } catch (InvalidProtocolBufferException abc2) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "onOGbindAck exception" + abc2.getMessage());
            // Payload "5" matches what sendBindReq posts when writing the request fails.
            Message2 msg2 = new Message2(1114213);
            msg2.setPayload(String.valueOf(5));
            EventBus.getInstance().post(msg2);
            abc2.printStackTrace();
            // The early return makes sure no result event follows the error event.
            return;
        }
        BindAck bindack = ackbuild.build();
        int la = bindack.getResult();
        Logger.debug("onBindAck varresult=" + la);
        if (la == 0) {
            Message2 msg2 = new Message2(1114212);
            EventBus.getInstance().post(msg2);
        } else {
            Message2 msg1 = new Message2(1114213);
            msg1.setPayload(String.valueOf(la));
            EventBus.getInstance().post(msg1);
        }

    }

    /**
     * Turns epoch seconds into milliseconds and formats them as yyyy-MM-dd in the default time
     * zone. For example, 86400 gives 86400000 ms, which is "1970-01-02" in UTC. A new
     * SimpleDateFormat is built on every call, so no formatter is shared between threads.
     */
    private static String formatDate(long var) {
        long temp = var * 1000;
        Date date = new Date(temp);
        SimpleDateFormat mat = new SimpleDateFormat("yyyy-MM-dd");
        Logger.debug("devuser" + temp + "aaa" + mat.format(date));
        return mat.format(date);
    }

    /**
     * Parses a verify ack. Result 0 posts 1114214 and any other result posts 1114215, without the
     * code. A parse failure returns with no event at all, unlike onBindAck.
     */
    private void onVerifyAck(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "onOGverifyAck");
        VerifyAckBuilder ackbuild;
        try {
            ackbuild = VerifyAck.newBuilder();
            ackbuild.mergeFrom(bytedata);
        } catch (InvalidProtocolBufferException abc2) {
            abc2.printStackTrace();
            return;
        }
        VerifyAck verifyack = ackbuild.build();
        int la = verifyack.getResult();
        if (la == 0) {
            Message2 msg2 = new Message2(1114214);
            EventBus.getInstance().post(msg2);
        } else {
            Message2 msg2 = new Message2(1114215);
            EventBus.getInstance().post(msg2);
        }
    }

    /**
     * Applies a player info ack only when its result is 0. A non-zero result posts nothing. Info
     * type 0 carries role, profile, per-game and task data. It always fills GamePlayerInfo.player,
     * and fills UserInfo2.user too only when the role is the logged-in account. Info type 1
     * carries member balances for the user. Any result-0 ack ends by posting 65538, even for other
     * type values. Any exception posts 703.
     */
    private void onPlayerInfoAck(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "onOGPlayerInfoAck");
        PlayerInfoAckBuilder ackbuild = PlayerInfoAck.newBuilder();
        PlayerInfoAck info;
        try {
            ackbuild.mergeFrom(bytedata);
            info = ackbuild.build();

            if (info.getResult() == 0) {
                int var_type = info.getInfoType();
                Logger.debug("var_type=" + var_type);

                if (var_type == 0) {
                    RoleInfo baseinfo = info.getRoleInfo();
                    // isSelf decides whether the data also goes into the logged-in user's store.
                    // If getAccountName returns null, equals gives false and only the player store
                    // is updated.
                    boolean isSelf = baseinfo.getRoleName().equals(
                            UserInfo2.getAccountName());

                    Logger.debug("var_baseinfo.getRolename()="
                            + baseinfo.getRoleName());
                    Logger.debug("OGDataManager.getUN()" + UserInfo2.getAccountName());

                    if (isSelf) {
                        UserInfo2.user.nickName = baseinfo.getNickName();
                        UserInfo2.user.customNickName = baseinfo.getCustomNickName();
                        UserInfo2.user.headImgName = baseinfo.getHeadImgName();
                        UserInfo2.user.vip = (baseinfo.getVipType() == 2);
                        UserInfo2.user.memberBalanceDay = baseinfo.getMemberSeconds();
                        // As in onLoginAck, the last-login day is derived from member seconds.
                        UserInfo2.setCreateDate(formatDate(baseinfo
                                .getCreateTime()));
                        UserInfo2.setLastLoginDay(toDayNumber(baseinfo
                                .getMemberSeconds()));
                        UserInfo2.user.headImgUrl = baseinfo.getHeadImg();
                        UserInfo2.user.networkType = UserProfile.resolveNetworkType(baseinfo
                                .getNetType());
                        UserInfo2.user.networkTypeIdx = baseinfo.getNetType();

                        Logger.debug("OGDataManager.mUser.m_networkTypeIDX="
                                + UserInfo2.user.networkTypeIdx);
                        Logger.debug("OGDataManager.mUser.m_headImgURL="
                                + UserInfo2.user.headImgUrl);
                    }

                    // The player store is overwritten on every type-0 ack. After viewing another
                    // player it holds that player's data, not the user's.
                    GamePlayerInfo.player.roleName = baseinfo.getRoleName();
                    GamePlayerInfo.player.nickName = baseinfo.getNickName();
                    GamePlayerInfo.player.customNickName = baseinfo.getCustomNickName();
                    GamePlayerInfo.player.headImgName = baseinfo.getHeadImgName();
                    GamePlayerInfo.player.vip = (baseinfo.getVipType() == 2);
                    GamePlayerInfo.player.memberBalanceDay = baseinfo.getMemberSeconds();
                    GamePlayerInfo.player.lastLoginDay = toDayNumber(baseinfo.getMemberSeconds());
                    GamePlayerInfo.player.createDate = formatDate(baseinfo
                            .getCreateTime());
                    GamePlayerInfo.player.headImgUrl = baseinfo.getHeadImg();
                    GamePlayerInfo.player.networkType = UserProfile
                            .resolveNetworkType(baseinfo.getNetType());
                    GamePlayerInfo.player.networkTypeIdx = baseinfo.getNetType();

                    // Profile stats follow the same split: the user store only when isSelf, and
                    // the player store always.
                    ProfileInfo property = info.getProfile();

                    if (isSelf) {
                        UserInfo2.user.levelScore = property.getLevelScore();
                        // Level name and title are derived from the raw values by UserProfile.
                        // Both the derived and the raw values are stored, and
                        // sendModifyPlayerInfoReq later sends the raw ones back.
                        UserInfo2.user.levelName = UserProfile
                                .resolveLevelName(property.getLevelValue());
                        UserInfo2.user.levelValue = property.getLevelValue();
                        UserInfo2.user.levelTitle = UserProfile
                                .formatLevelTitle(property.getLevelTitleRaw());
                        UserInfo2.user.levelTitleRaw = property
                                .getLevelTitleRaw();
                        UserInfo2.user.totalCount = property.getTotalCount();
                        UserInfo2.user.drawCount = property.getDrawCount();
                        UserInfo2.user.loseCount = property.getLoseCount();
                        UserInfo2.user.streak = property.getStreak();
                        // Win rate and win count keep both the formatted text and the raw value.
                        // Only the raw values go back to the server in sendModifyPlayerInfoReq.
                        UserInfo2.user.winRate = UserProfile
                                .formatWinRate(property.getWinRateRaw());
                        UserInfo2.user.winRateRaw = property.getWinRateRaw();
                        UserInfo2.user.winCountText = UserProfile
                                .formatWinCount(property.getWinCountRaw());
                        UserInfo2.user.winCountRaw = property.getWinCountRaw();
                        UserInfo2.user.maxStreak = property.getMaxStreak();
                        UserInfo2.user.escapeCount = property.getEscapeCount();
                        UserInfo2.user.runCount = property.getRunCount();
                    }

                    GamePlayerInfo.player.levelScore = property.getLevelScore();
                    GamePlayerInfo.player.levelName = UserProfile
                            .resolveLevelName(property.getLevelValue());
                    GamePlayerInfo.player.levelValue = property.getLevelValue();
                    GamePlayerInfo.player.levelTitle = UserProfile
                            .formatLevelTitle(property.getLevelTitleRaw());
                    GamePlayerInfo.player.levelTitleRaw = property.getLevelTitleRaw();
                    GamePlayerInfo.player.totalCount = property.getTotalCount();
                    GamePlayerInfo.player.drawCount = property.getDrawCount();
                    GamePlayerInfo.player.loseCount = property.getLoseCount();
                    GamePlayerInfo.player.streak = property.getStreak();
                    GamePlayerInfo.player.winRate = UserProfile
                            .formatWinRate(property.getWinRateRaw());
                    GamePlayerInfo.player.winRateRaw = property.getWinRateRaw();
                    GamePlayerInfo.player.winCountText = UserProfile
                            .formatWinCount(property.getWinCountRaw());
                    GamePlayerInfo.player.winCountRaw = property.getWinCountRaw();
                    GamePlayerInfo.player.maxStreak = property.getMaxStreak();
                    GamePlayerInfo.player.escapeCount = property.getEscapeCount();
                    GamePlayerInfo.player.runCount = property.getRunCount();
                    // The game info count drives both the user loop and the player loop below.
                    // With zero items, all lists are replaced by empty ones and bean and coin stay
                    // unchanged.
                    int var_count = info.getGameInfoCount();
                    Logger.debug("gameInfoCount ======== " + var_count);
                    if (isSelf) {
                        // Fresh lists replace the old ones, so entries from an earlier ack are
                        // dropped, not appended to. The six string lists stay index-aligned:
                        // element i of each comes from game item i.
                        UserInfo2.user.gameIds = new ArrayList<String>();
                        UserInfo2.user.gameScores = new ArrayList<String>();
                        UserInfo2.user.gameWinCounts = new ArrayList<String>();
                        UserInfo2.user.gameLoseCounts = new ArrayList<String>();
                        UserInfo2.user.gameScoreTitles = new ArrayList<String>();
                        UserInfo2.user.gameBetCounts = new ArrayList<String>();

                        Logger.debug("gameInfoCount ======== " + var_count);
                        UserInfo2.user.achievements = new ArrayList<AchieveData>();

                        for (int i = 0; i < var_count; i++) {
                            GameInfoItem gminfo = info.getGameInfo(i);
                            int achieve_count = gminfo.getAchieveCount();
                            UserInfo2.user.gameIds.add(String.valueOf(gminfo
                                    .getGameId()));
                            UserInfo2.user.gameScores.add(String.valueOf(gminfo
                                    .getScore()));
                            UserInfo2.user.gameWinCounts.add(String.valueOf(gminfo
                                    .getWinCount()));
                            UserInfo2.user.gameLoseCounts.add(String.valueOf(gminfo
                                    .getLoseCount()));

                            // The score title comes from this item's score through
                            // UserInfo2.getScoreTitle, so it lines up with the gameScores entry at
                            // the same index.
                            if (i == 0) {
                                UserInfo2.user.gameScoreTitles.add(UserInfo2
                                        .getScoreTitle(gminfo.getScore()));
                            } else if (i == 1) {
                                UserInfo2.user.gameScoreTitles.add(UserInfo2
                                        .getScoreTitle(gminfo.getScore()));
                            } else {
                                UserInfo2.user.gameScoreTitles.add(UserInfo2
                                        .getScoreTitle(gminfo.getScore()));
                            }

                            UserInfo2.user.gameBetCounts.add(String.valueOf(gminfo
                                    .getBetCount()));

                            // Bean and coin are overwritten on each item, so the values from the
                            // last game item win.
                            UserInfo2.user.bean = gminfo.getBeanValue();
                            UserInfo2.user.coin = gminfo.getCoinValue();
                            Logger.debug("OGDataManager.mUser.m_bean = "
                                    + UserInfo2.user.bean);
                            Logger.debug("OGDataManager.mUser.m_coin = "
                                    + UserInfo2.user.coin);

                            // Achievement groups are flattened. Each entry becomes one AchieveData
                            // carrying its group's game type and all-count. For example, groups of
                            // 3 entries and 1 entry give 4 records.
                            for (int j = 0; j < achieve_count; j++) {
                                AchieveGroup var_achievegroup = gminfo
                                        .getAchieveGroup(j);
                                int game_type = var_achievegroup.getGameType();
                                int all_count = var_achievegroup.getAllCount();
                                int achieve_entry_count = var_achievegroup
                                        .getEntryCount();
                                for (int k = 0; k < achieve_entry_count; k++) {
                                    AchieveEntry achieventry = var_achievegroup
                                            .getEntry(k);
                                    AchieveData achieve = new AchieveData();
                                    achieve.allCount = all_count;
                                    achieve.gameType = game_type;
                                    achieve.multiple = achieventry.getMultiple();
                                    achieve.overallWin = achieventry.getOverallWin();
                                    achieve.consecutiveWin = achieventry.getConsecutiveWin();
                                    UserInfo2.user.achievements.add(achieve);
                                }
                            }
                        }
                    }
                    // The player lists are always rebuilt, whether or not the ack is for the user,
                    // with the same index alignment as the user lists.
                    GamePlayerInfo.player.gameIds = new ArrayList<String>();
                    GamePlayerInfo.player.gameScores = new ArrayList<String>();
                    GamePlayerInfo.player.gameWinCounts = new ArrayList<String>();
                    GamePlayerInfo.player.gameLoseCounts = new ArrayList<String>();
                    GamePlayerInfo.player.gameScoreTitles = new ArrayList<String>();
                    GamePlayerInfo.player.gameBetCounts = new ArrayList<String>();
                    GamePlayerInfo.player.achievements = new ArrayList<AchieveData>();

                    for (int i = 0; i < var_count; i++) {
                        GameInfoItem gminfo = info.getGameInfo(i);
                        int achieve_count = gminfo.getAchieveCount();
                        GamePlayerInfo.player.gameIds.add(String.valueOf(gminfo
                                .getGameId()));
                        GamePlayerInfo.player.gameScores.add(String.valueOf(gminfo
                                .getScore()));
                        GamePlayerInfo.player.gameWinCounts.add(String.valueOf(gminfo
                                .getWinCount()));
                        GamePlayerInfo.player.gameLoseCounts.add(String.valueOf(gminfo
                                .getLoseCount()));
                        if (i == 0) {
                            GamePlayerInfo.player.gameScoreTitles.add(UserInfo2
                                    .getScoreTitle(gminfo.getScore()));
                        } else if (i == 1) {
                            GamePlayerInfo.player.gameScoreTitles.add(UserInfo2
                                    .getScoreTitle(gminfo.getScore()));
                        } else {
                            GamePlayerInfo.player.gameScoreTitles.add(UserInfo2
                                    .getScoreTitle(gminfo.getScore()));
                        }

                        GamePlayerInfo.player.gameBetCounts.add(String.valueOf(gminfo
                                .getBetCount()));

                        // As in the user loop, the last game item's bean and coin are the ones
                        // that stay.
                        GamePlayerInfo.player.bean = gminfo.getBeanValue();
                        GamePlayerInfo.player.coin = gminfo.getCoinValue();

                        Logger.debug("GamePlayerInfoData.mPUser.m_bean="
                                + GamePlayerInfo.player.bean);
                        Logger.debug("GamePlayerInfoData.mPUser.m_coin="
                                + GamePlayerInfo.player.coin);

                        for (int j = 0; j < achieve_count; j++) {
                            AchieveGroup var_achievegroup = gminfo
                                    .getAchieveGroup(j);
                            int game_type = var_achievegroup.getGameType();
                            int all_count = var_achievegroup.getAllCount();
                            int achieve_entry_count = var_achievegroup
                                    .getEntryCount();
                            for (int k = 0; k < achieve_entry_count; k++) {
                                AchieveEntry achieventry = var_achievegroup
                                        .getEntry(k);
                                AchieveData achieve = new AchieveData();
                                achieve.allCount = all_count;
                                achieve.gameType = game_type;
                                achieve.multiple = achieventry.getMultiple();
                                achieve.overallWin = achieventry.getOverallWin();
                                achieve.consecutiveWin = achieventry.getConsecutiveWin();

                                Logger.debug("achieveData.allCount="
                                        + achieve.allCount);
                                Logger.debug("achieveData.gameType="
                                        + achieve.gameType);
                                Logger.debug("achieveData.multiple="
                                        + achieve.multiple);
                                Logger.debug("achieveData.overall_win="
                                        + achieve.overallWin);
                                Logger.debug("achieveData.consecutive_Win="
                                        + achieve.consecutiveWin);

                                GamePlayerInfo.player.achievements.add(achieve);
                            }
                        }

                        // Tasks are read only in this player loop, so they are cached even when
                        // the ack describes another player. Each task is put into GameConfig.cache
                        // under its room level.
                        int taskcount = gminfo.getTaskCount();
                        for (int j = 0; j < taskcount; j++) {
                            TaskInfo taskinfo = gminfo.getTask(j);
                            TaskData task = new TaskData();
                            task.roomLevel = taskinfo.getRoomLevel();
                            task.gameCount = taskinfo.getGameCount();
                            task.gameTotal = taskinfo.getGameTotal();
                            task.gameType = taskinfo.getGameType();
                            GameConfig.cache.put(task.roomLevel, task);

                            Logger.debug("taskInfo.roomlevel=" + task.roomLevel);
                            Logger.debug("taskInfo.gamecount=" + task.gameCount);
                            Logger.debug("taskInfo.gametotal=" + task.gameTotal);
                            Logger.debug("taskInfo.gametype=" + task.gameType);
                        }
                    }

                } else if (var_type == 1) {
                    // Member info (type 1) updates only the user store, not GamePlayerInfo.
                    MemberInfo meminfo = info.getMember();
                    UserInfo2.user.bean = meminfo.getBalance();
                    UserInfo2.user.coin = meminfo.getCoin();
                    UserInfo2.user.memberBalanceDay = meminfo.getMemberDay();

                    // Here VIP comes from a positive member day count, not from VIP type 2 as in
                    // the other handlers. For example, 0 days clears VIP and 1 day sets it.
                    if (UserInfo2.user.memberBalanceDay > 0) {
                        UserInfo2.user.vip = true;
                    } else {
                        UserInfo2.user.vip = false;
                    }

                    // The last-login day is derived from member days here. The create date is
                    // taken from the expire time.
                    UserInfo2.setLastLoginDay(toDayNumber(meminfo
                            .getMemberDay()));
                    UserInfo2
                            .setCreateDate(formatDate(meminfo.getExpireTime()));
                    Logger.debug("OGDataManager.mUser.m_bean="
                            + UserInfo2.user.bean);
                    Logger.debug("OGDataManager.mUser.m_coin="
                            + UserInfo2.user.coin);
                    Logger.debug("OGDataManager.mUser.m_memberBalanceDay="
                            + UserInfo2.user.memberBalanceDay);
                }
                Logger.debug("EVENT_ID_COMMON_ON_UPDATEUSER");

                // Posted after all stores are written, so listeners read the updated values.
                EventBus.getInstance().post(65538);
            }
        } catch (Exception e) {
            // 703 is the same event sendPlayerInfoReq posts when sending fails, so the UI handles
            // both failures the same way.
            EventBus.getInstance().post(703);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "onOGPlayerInfoAck exception" + e.getMessage());
            e.printStackTrace();
            return;
        }

    }

    /**
     * Applies a modify-info ack. Result 0 stores the returned nickname in both the user field and
     * through setNickName, then calls ProfileManager's success callback. Any other result calls
     * the failure callback. A parse error is only logged, so ProfileManager gets neither callback.
     */
    private void onModifyPlayerInfoAck(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "onOGModifyPlayerInfoAck");
        ModifyPlayerInfoAckBuilder ackbuild = ModifyPlayerInfoAck.newBuilder();
        ModifyPlayerInfoAck modifyinfo;
        try {
            ackbuild.mergeFrom(bytedata);
            modifyinfo = ackbuild.build();
            if (modifyinfo.getResult() == 0) {
                UserInfo2.user.nickName = modifyinfo.getNickName();
                UserInfo2.setNickName(modifyinfo.getNickName());
                Logger.debug("onOGModifyPlayerInfoAckNickName"
                        + modifyinfo.getNickName());
                ProfileManager.getInstance().onModifyInfoSuccess();

            } else {
                ProfileManager.getInstance().onModifyInfoFailed();
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "onOGModifyPlayerInfoAck exception" + e.getMessage());
            e.printStackTrace();
            return;

        }
    }

    /**
     * Handles a server push of balance or status changes. Result 0 or 2 walks the item arrays, and
     * only result 0 shows tips. Result 1 just shows the text. Any other result does nothing.
     * checkInitialized throws if required fields are missing, and the catch below only logs it, so
     * no value is changed.
     */
    private void onNotifyMsg(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "OGCom2ClientNotifyMsg");
        NotifyMsgBuilder msgbuild = NotifyMsg.newBuilder();
        Logger.debug("jinbidaozhang !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        try {
            msgbuild.mergeFrom(bytedata);
            NotifyMsg msg = msgbuild.build();
            msg.checkInitialized();
            NotifyContent content = msg.getContent();
            int var_result = content.getResult();
            String var_content = content.getText();
            Logger.debug("var_result:" + var_result + " var_content:"
                    + var_content);

            if (var_result == 0 || var_result == 2) {
                int var_count = content.getCount();
                Logger.debug("count:" + var_count);
                // Amount, value and id are read from parallel arrays at the same index i.
                // content.getCount() sets how many items are walked.
                for (int i = 0; i < var_count; i++) {
                    long var_add = content.getAmount(i);
                    long var_value = content.getValue(i);
                    int var_id = content.getId(i);
                    // Called for every item, whatever its id, with that item's amount.
                    AppUtils.addAmount(var_add);
                    Logger.debug("add:" + var_add);
                    Logger.debug("value:" + var_value);
                    Logger.debug("id:" + var_id);

                    // showtip is cleared when a branch shows its own tip. That stops the generic
                    // content message at the end of the loop from showing the same notice twice.
                    boolean showtip = true;

                    // Id 1 sets VIP and posts 902 and 65540. When free VIP is enabled, it also
                    // uses up one free VIP and records today's date in memory and through
                    // TableManager.
                    if (var_id == 1) {
                        HallController.getInstance().checkPendingSend();
                        UserInfo2.user.vip = true;
                        EventBus.getInstance()
                                .post(902);
                        EventBus.getInstance()
                                .post(65540);
                        if (AppUtils.isFreeVipEnabled()) {
                            int var_freenum = MainState
                                    .getInstance().getResult().getFreeVipNum();
                            // The count is only decremented when above zero, so it never goes
                            // negative. For example, 1 becomes 0, and a later id-1 item leaves it
                            // at 0.
                            if (var_freenum > 0) {
                                var_freenum--;
                                MainState
                                        .getInstance()
                                        .getResult()
                                        .setFreeVipNum(var_freenum);
                                TableManager
                                        .saveFreeVipNum(var_freenum);
                                String var_freedata = AppUtils
                                        .formatDate(new java.util.Date());
                                MainState
                                        .getInstance()
                                        .getResult()
                                        .setMessage(var_freedata);
                                TableManager
                                        .saveFreeVipData(var_freedata);
                            }
                        }

                    } else if (var_id == 4) {
                        EventBus.getInstance().post(
                                65541);
                    } else if (var_id == 2) {
                        // Coin is set to the item's value as the new total. The amount is used
                        // only for the tip text.
                        UserInfo2.user.coin = var_value;
                        GamePlayerInfo.player.coin = var_value;
                        EventBus.getInstance()
                                .post(65538);
                        // During a game the tip is queued in pendingEvents, and 16711718 and
                        // 1114202 are posted. Outside a game a titled message box is shown and
                        // carries event 1114180. Result 2 takes neither path and only updates the
                        // coin.
                        if (GameState.getInstance().isInGame()) {
                            if (var_result == 0) {
                                showtip = false;
                                String tip = AppUtils
                                        .formatTemplate(new String[] {
                                                OGWorld.instance
                                                        .getString(R.string.room_tip_coinokgame),
                                                String.valueOf(var_add) });
                                GameState.getInstance().pendingEvents
                                        .add(tip);
                                EventBus.getInstance().post(
                                        16711718);
                                EventBus.getInstance().post(
                                        1114202);
                            }
                        } else {
                            if (var_result == 0) {
                                showtip = false;
                                HallController.getInstance()
                                        .checkPendingSend();
                                String tip = AppUtils
                                        .formatTemplate(new String[] {
                                                OGWorld.instance
                                                        .getString(R.string.room_tip_coinok),
                                                String.valueOf(var_add) });
                                MessageBoxManager
                                        .getInstance()
                                        .showTitledMessageWithEvent(
                                                OGWorld.instance
                                                        .getString(R.string.hint_top_message),
                                                tip,
                                                1114180);
                            }
                        }

                    } else if (var_id == 3) { // jindou
                        Logger.debug("jindoudaozhang event");
                        // As with coin, bean takes the pushed value as its new total, and 65538
                        // tells listeners to refresh.
                        UserInfo2.user.bean = var_value;
                        GamePlayerInfo.player.bean = var_value;
                        EventBus.getInstance()
                                .post(65538);
                        // With result 0 the bean tip replaces the generic content message.
                        if (var_result == 0) {
                            showtip = false;
                            String tip = AppUtils
                                    .formatTemplate(new String[] {
                                            OGWorld.instance
                                                    .getString(R.string.room_tip_beanok),
                                            String.valueOf(var_add) });
                            MessageBoxManager.getInstance().showSimpleMessage(
                                    tip);
                        }

                    } else {
                        // Any id other than 1 to 4 only posts 65540.
                        EventBus.getInstance()
                                .post(65540);
                    }

                    // With result 0, the generic text is shown for ids 1, 4 and others, since ids
                    // 2 and 3 clear showtip. It is shown once per matching item, so two such items
                    // give two message boxes.
                    if (var_result == 0 && showtip) {
                        MessageBoxManager.getInstance().showSimpleMessage(
                                var_content);
                    }
                }
            } else if (var_result == 1) {
                // Result 1 only shows the text, once, and changes no values.
                MessageBoxManager.getInstance().showSimpleMessage(
                        var_content);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "onOGNotifyToClientRefresh exception" + e.getMessage());
            e.printStackTrace();
            return;
        }
    }

    /**
     * Parses a region ack. A parse failure returns silently. On result 0, regionFlag is set true
     * when the region name equals the area_name_cn string resource, and the region code is stored.
     * regionFlag is never cleared here, so once true it stays true.
     */
    private void onGetRegion(byte[] bytedata) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onGetRegion");
        RegionAckBuilder regionbuild;
        try {
            regionbuild = RegionAck.newBuilder();
            regionbuild.mergeFrom(bytedata);
        } catch (InvalidProtocolBufferException e) {
            return;
        }

        RegionAck region = regionbuild.build();
        int var_result = region.getResult();
        if (var_result == 0) {
            if (region.getRegionName().equals(
                    OGWorld.instance.getString(R.string.area_name_cn))) {
                UserInfo2.regionFlag = true;
            }
            UserInfo2.regionCode = region.getRegionCode();
        }
        Logger.debug("[onGetRegion]" + UserInfo2.regionFlag + "/"
                + UserInfo2.regionCode + "/" + var_result);
    }

    /**
     * Always logs, but shows the problem through the base class only while the game state is not
     * enabled.
     */
    @Override
    public void showNetProblem(String title, String msg) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName()
                        + "__tipNetProblem title " + title + " errMsg="
                        + msg);
        if (!GameState.getInstance().enabled) {
            super.showNetProblem(title, msg);
        }
    }

    /**
     * Lazy creation: the first call builds the connection object, and later calls return the same
     * one.
     */
    public static HallCommonSocketConn getInstance() {
        if (null == instance) {
            instance = new HallCommonSocketConn();
        }
        return instance;
    }

    /**
     * Does nothing while the network is down, and the counter is not touched then. Otherwise
     * counts 0, 1 and 2 each start a retry by posting 1114122 with reconnecting set. At a count of
     * 3 it posts 65539 instead, and skips that while the game state is enabled.
     */
    private void reconnectServer() {
        if (AppUtils.isNetworkConnected()) {
            Logger.debug("reConnectServer mTryConnectCount=" + tryConnectCount
                    + " MAXTRYCOUNT=" + 3);
            if (tryConnectCount < 3) {
                ++tryConnectCount;
                reconnecting = true;
                Message2 msg = new Message2(1114122);
                EventBus.getInstance().post(msg);
            } else {
                if (!GameState.getInstance().enabled) {
                    EventBus.getInstance().post(65539);
                }
            }
        }
    }

    /**
     * Builds the login request from stored credentials and device data, then sends it as message
     * 25473. It returns false when there is no socket and also clears reconnecting. Any exception
     * while writing or sending posts 1114124, the same event as a rejected login ack. A false
     * result from socket.send posts nothing.
     */
    private boolean sendLoginReq() {
        boolean var = true;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendOGLoginReq");
        if (null == socket) {
            var = false;
            reconnecting = false;
            return var;
        }

        String var_un = UserInfo2.getAccountName();
        String var_name = UserInfo2.user.loginName;
        String var_sessionid = UserInfo2.getPassword();
        String var_cer = UserInfo2.getSessionToken();
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "cert=" + (var_cer == null ? "null" : "***"));
        String var_imei = AppUtils.getImei();
        String var_imis = AppUtils.getImsi();
        String var_mac = AppUtils.getMacAddress();
        String var_devicedid = AppUtils.getImei();
        int networktype = AppUtils.getNetworkType(OGWorld.instance);
        // The user's network type is refreshed from the current network every time a login is
        // sent.
        UserInfo2.user.networkType = UserProfile.resolveNetworkType(networktype);
        UserInfo2.user.networkTypeIdx = networktype;
        String var_simimsi = AppUtils.getImsi();
        String var_simnumber = AppUtils.getPhoneNumber();
        String var_version = AppUtils.getAppVersion();
        String var_model = AppUtils.getDeviceName();
        String var_os = Build.VERSION.RELEASE;
        // Flag 1 tells the server the user has a VIP gift. Otherwise it is 0.
        int var_flag = 0;
        if (UserInfo2.hasVipGift()) {
            var_flag = 1;
        }

        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "var_imsi=" + var_simimsi + "var_nettype=" + networktype);
        LoginReqBuilder loginbuild = LoginReq.newBuilder();
        loginbuild.setAccount(var_un);
        loginbuild.setPassword(var_sessionid);
        loginbuild.setName(var_name);
        loginbuild.setCert(var_cer);
        loginbuild.setVersion(var_version);
        loginbuild.setPlatform(1);
        loginbuild.setChannel(25010001);
        loginbuild.setImei(var_imei);
        loginbuild.setMac(var_mac);
        loginbuild.setDeviceId(var_devicedid);
        loginbuild.setSdkType(1);
        loginbuild.setSimImsi(var_simimsi);
        loginbuild.setSimNumber(var_simnumber);
        loginbuild.setModel(var_model);
        loginbuild.setOs(var_os);
        loginbuild.setBrand(Build.BRAND);
        loginbuild.setNetType(networktype);
        loginbuild.setFlag(var_flag);
        LoginReq loginreq = loginbuild.build();
        PacketWriter pwLoginReq;
        try {
            // The packet is built on a PacketWriter tied to the socket's output stream, then its
            // bytes go out in one send call.
            pwLoginReq = PacketWriter.create(socket.getOutputStream());
            loginreq.writeTo(pwLoginReq);
            var = socket
                    .send(25473, 0, pwLoginReq.toByteArray(),
                            false);
        } catch (Exception e) {
            reconnecting = false;
            EventBus.getInstance().post(1114124);
            var = false;
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "sendOGLoginReq exception" + e.getMessage());
            e.printStackTrace();
            return var;
        }
        return var;
    }

    @Override
    public String getConnName() {
        return "HallCommonSocketConn";
    }

    /**
     * Hands each packet to the handler for its message id. Unknown ids are only logged. It returns
     * false for every message, handled or not.
     */
    @Override
    public boolean dispatchMessage(int msgid, byte[] bytedata) {
        Logger.debug(getConnName() + "OnMsg: nType=" + msgid);
        switch (msgid) {
        case 134243201:
            onLoginAck(bytedata);
            break;
        case 134243206:
            onPlayerInfoAck(bytedata);
            break;
        case 134243207:
            onModifyPlayerInfoAck(bytedata);
            break;
        case 134243212:
            onVerifyAck(bytedata);
            break;
        case 134243211:
            onBindAck(bytedata);
            break;
        case 134243213:
            onGetRegion(bytedata);
            break;
        case 25482:
            onNotifyMsg(bytedata);
            break;
        default:
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "HallCommonSocketConn.onMsg unknown msg:" + msgid);
            break;
        }
        return false;
    }

    /**
     * Sends a phone-binding request as message 25483, with a region string picked from the app
     * name. The region stays null when none of the three app names match. A missing socket returns
     * false and clears reconnecting. An IOException posts 1114213 with payload "5", which is the
     * same event onBindAck posts for a bad ack.
     */
    public boolean sendBindReq(String var_phone) {
        boolean temp = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendbindReq");
        if (null == socket) {
            temp = false;
            reconnecting = false;
            return temp;
        }

        String var_un = UserInfo2.getAccountName();
        String var_imei = AppUtils.getImei();
        String var_region = null;
        // Each of the three app names maps to its own fixed region string.
        if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
            var_region = "湖北";
        } else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
            var_region = "安徽";
        } else if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
            var_region = "陕西";
        }

        BindReqBuilder bindbuild = BindReq.newBuilder();
        bindbuild.setAccount(var_un);
        bindbuild.setPhone(var_phone);
        bindbuild.setImsi(AppUtils.getImsi());
        bindbuild.setRegion(var_region);
        BindReq bindReq = bindbuild.build();
        PacketWriter pwBindReq;
        try {
            pwBindReq = PacketWriter.create(socket.getOutputStream());
            bindReq.writeTo(pwBindReq);
            temp = socket
                    .send(25483, 0, pwBindReq.toByteArray(),
                            false);
        } catch (IOException e) {
            Message2 msg = new Message2(1114213);
            msg.setPayload(String.valueOf(5));
            EventBus.getInstance().post(msg);
            temp = false;
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "sendOGLoginReq exception" + e.getMessage());
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * The region follows the same three-app rule as sendBindReq. An I/O failure posts the same
     * event as a failed verify.
     */
    public boolean sendVerifyReq(String code, int id) {
        boolean temp = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendverifyReq");
        if (null == socket) {
            temp = false;
            reconnecting = false;
            return temp;
        }

        String var_un = UserInfo2.getAccountName();
        VerifyReqBuilder verifybuild = VerifyReq.newBuilder();
        // The caller's code goes into the token field and id into the type field. It is sent as
        // message 25484.
        verifybuild.setToken(code);
        verifybuild.setAccount(var_un);
        verifybuild.setType(id);
        if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
            verifybuild.setRegion("湖北");
        } else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
            verifybuild.setRegion("安徽");
        } else if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
            verifybuild.setRegion("陕西");
        }
        VerifyReq verifyReq = verifybuild.build();
        PacketWriter pwVerifyReq = PacketWriter.create(socket
                .getOutputStream());
        try {
            verifyReq.writeTo(pwVerifyReq);
            // Only an IOException is caught, and it posts 1114215, the verify-failed event.
            temp = socket
                    .send(25484, 0,
                            pwVerifyReq.toByteArray(), false);
        } catch (IOException e) {
            temp = false;
            EventBus.getInstance().post(1114215);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "sendverifyReq exception" + e.getMessage());
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Requests player info as message 25478 for the given user id. The account field carries the
     * session token, and type is fixed at 1. var_flag is sent as 1 or 0. A missing socket returns
     * false without touching reconnecting. Any exception posts 703.
     */
    public boolean sendPlayerInfoReq(String var_userId, boolean var_flag) {
        boolean temp = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "sendOGPlayerInfoReq");
        if (null == socket) {
            return temp;
        }

        String var_account = UserInfo2.getSessionToken();
        String var_imei = AppUtils.getImei();
        String var_imsi = AppUtils.getImsi();
        PlayerInfoReqBuilder playerinfobuild = PlayerInfoReq.newBuilder();
        playerinfobuild.setAccount(var_account);
        playerinfobuild.setUserId(var_userId);
        playerinfobuild.setType(1);
        playerinfobuild.setImei(var_imei);
        playerinfobuild.setImsi(var_imsi);
        playerinfobuild.setFlag(var_flag ? 1 : 0);
        PlayerInfoReq playerinforeq = playerinfobuild.build();
        PacketWriter pwplayerinfoReq;

        try {
            pwplayerinfoReq = PacketWriter.create(socket.getOutputStream());
            playerinforeq.writeTo(pwplayerinfoReq);
            temp = socket
                    .send(25478, 0,
                            pwplayerinfoReq.toByteArray(), false);
        } catch (Exception e) {
            EventBus.getInstance().post(703);
            temp = false;
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "sendOGPlayerInfoReq exception" + e.getMessage());
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Every break goes through reconnectServer, which decides between a retry and the give-up
     * event.
     */
    @Override
    public void onNetBreak() {
    	  Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                  getConnName() + "subclass::OnNetBreak()");
        reconnectServer();
    }
    
    /**
     * Clearing reconnecting before the base close means that a close during a retry does not make
     * the next fresh login skip the position connection.
     */
    @Override
    public void onClosed() 
	{
		reconnecting = false;
		super.onClosed();
	}

    /**
     * The login request is sent on every successful connect, including retries. Its return value
     * is ignored, since sendLoginReq posts its own failure event.
     */
    @Override
    public void onConnectSuccess() {
        Logger.debug(getConnName() + "OnConnectSuccess ");
        sendLoginReq();
    }

    /**
     * Sends message 25474 with no body as a keep-alive. It returns false with no socket or on any
     * exception, which is only logged.
     */
    @Override
    public boolean sendIdleMessage() {
        boolean var_result = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                getConnName() + " sendIdleMSG");
        if (null != socket) {
            try {
                var_result = socket.send(25474, 0,
                        null, false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                        "HallCommonSocketConn sendIdleMSG exception"
                                + e.getMessage());
                e.printStackTrace();
            }
        }
        return var_result;
    }

    /**
     * Sends the current user's nickname, head image and raw profile stats back as message 25479.
     * The account field gets the session token, the password field gets the account name, the name
     * field gets the stored password and the session field gets the IMSI. A missing socket returns
     * false. Send errors are only logged, so the caller learns of a failure only from the false
     * return.
     */
    public boolean sendModifyPlayerInfoReq() {
        boolean temp = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                "sendOGModifyPlayerInfoReq");
        if (null == socket) {
            return temp;
        }

        String account = UserInfo2.getSessionToken();
        String password = UserInfo2.getAccountName();
        String name = UserInfo2.getPassword();
        AppUtils.getImei();
        String session = AppUtils.getImsi();

        String var_nickname = UserInfo2.user.customNickName;
        String var_headimg = UserInfo2.user.headImgName;

        // The profile sent back is built from the raw values that onPlayerInfoAck stored, not from
        // the formatted text fields.
        ProfileInfoBuilder propertybuild = ProfileInfo.newBuilder();
        propertybuild.setLevelScore(UserInfo2.user.levelScore);
        propertybuild.setLevelValue(UserInfo2.user.levelValue);
        propertybuild.setLevelTitleRaw(UserInfo2.user.levelTitleRaw);
        propertybuild.setLoseCount(UserInfo2.user.loseCount);
        propertybuild.setDrawCount(UserInfo2.user.drawCount);
        propertybuild.setTotalCount(UserInfo2.user.totalCount);
        propertybuild.setStreak(UserInfo2.user.streak);
        propertybuild.setWinRateRaw(UserInfo2.user.winRateRaw);
        propertybuild.setWinCountRaw(UserInfo2.user.winCountRaw);
        propertybuild.setMaxStreak(UserInfo2.user.maxStreak);
        propertybuild.setEscapeCount(UserInfo2.user.escapeCount);
        propertybuild.setRunCount(UserInfo2.user.runCount);
        ProfileInfo var_property = propertybuild.build();

        ProfileInfo.newBuilder();

        ModifyInfoReqBuilder modifyreqBuilder = ModifyInfoReq.newBuilder();

        modifyreqBuilder.setAccount(account);
        modifyreqBuilder.setPassword(password);
        modifyreqBuilder.setPlatform(1);
        modifyreqBuilder.setName(name);
        modifyreqBuilder.setSession(session);
        modifyreqBuilder.setNickName(var_nickname);
        modifyreqBuilder.setHeadImg(var_headimg);
        modifyreqBuilder.setProfile(var_property);
        ModifyInfoReq modifyinforeq = modifyreqBuilder.build();
        PacketWriter pwModifyinforeq;

        try {
            pwModifyinforeq = PacketWriter.create(socket.getOutputStream());
            modifyinforeq.writeTo(pwModifyinforeq);
            temp = socket
                    .send(25479, 0,
                            pwModifyinforeq.toByteArray(), false);
        } catch (Exception e) {
            temp = false;
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET,
                    "sendOGModifyPlayerInfoReq exception" + e.getMessage());
            e.printStackTrace();
        }
        return temp;
    }
}
