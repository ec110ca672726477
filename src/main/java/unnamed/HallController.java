/*
 * Runs the game hall screen as one lazily created controller that builds its pages on first use
 * and tears each one down again. Nearly all work arrives as Message2 events on the shared EventBus
 * and is routed by the switch in onEvent. Many handlers post further events, so flows such as
 * entering the hall, checking notices and logging in run as chains of posts rather than direct
 * calls. HTTP requests carry an action value that comes back as the id in onSuccess, onFailure or
 * onFailed, which picks how the reply is handled. The static flags and pageStack are public and
 * shared, and the last pageStack entry decides what the back key does.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.elteria.hbydmmr.OGWorld;
import com.og.unite.data.OGSdkUser;
import com.og.unite.login.OGSdkUCenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handed as the callback to every HttpFetcher and to the loading dialogs it opens, so request
 * results and loading timeouts come back into this one object.
 */
public class HallController extends BaseFragment implements FetchCallback, ActionCallback {

    /**
     * Created on the first getInstance call without any locking, so the controller assumes it is
     * only reached from a single thread.
     */
    private static HallController instance = null;
    public static boolean isHappyMode = false;
    public static boolean isClassicMode = false;
    public static boolean isLaiziMode = false;
    public static boolean isChooserMode = false;
    /**
     * Public and static, so any class can read or change it; nothing in this class reads it.
     */
    public static int loginState = 1;
    /**
     * Page ids with the top page last. From the two switches below: 1 chat, 2 notice, 3 menu, 4
     * lobby, 5 start, 7 mail, 8 login, 9 shop, 10 help, 11 phone binding. This class never pushes;
     * it removes an entry only in the 1114159 handler.
     */
    public static List<Integer> pageStack = new ArrayList<>();
    public static boolean isUpdateRequired = false;
    public static boolean isRoomEntering = false;
    private PhoneBindPage phoneBindPage;
    private CheckInHttpConn checkInConn;
    ChatPage chatPage;
    NoticePage noticePage;
    ShopPage shopPage;
    PopupPage popupPage;
    private HallView lobbyPage;
    private HallButtonsPanel startPage;
    private LoginPage loginPage;
    private MenuPanel menuPanel;
    private NetworkSettingsPanel networkSettingsPanel;
    private MailPage mailPage;
    private HelpPage helpPage;
    /**
     * Set to true when a sign-in request starts (1114174) and cleared when action 2 ends. While it
     * is true, 1114148 opens no second loading dialog, and only then does a failed action 2 show a
     * message.
     */
    public boolean isLoading = false;
    /**
     * Set just before the silent auto login (1114196); the 1114113 handler clears it and closes
     * the loading dialog that the login opened.
     */
    private boolean pendingReturn = false;
    /**
     * Written by login() from whether the account is already stored locally; nothing in this class
     * reads it afterwards.
     */
    boolean isLoginRetry = true;
    boolean isNeedRegister = false;
    /**
     * Set by reload() and exitGame() so that the next onEnter skips its start-up work once, then
     * resets it.
     */
    private boolean isRestarting = false;

    /**
     * Returns the shared controller, creating it on first use; every getXxx page accessor below
     * follows the same create-if-null pattern.
     */
    public static HallController getInstance() {
        if (instance == null) {
            instance = new HallController();
        }
        return instance;
    }

    /**
     * The page is rebuilt after closeLoginPage clears the field, so state held by an old page
     * object never survives a close.
     */
    public LoginPage getLoginPage() {
        if (loginPage == null) {
            loginPage = new LoginPage();
        }
        return loginPage;
    }

    public MenuPanel getMenuPanel() {
        if (menuPanel == null) {
            menuPanel = new MenuPanel();
        }
        return menuPanel;
    }

    /**
     * Sets the restart flag before anything else so onEnter will not repeat the start-up flow.
     * Disables the game state, then posts 1114194, which onEvent turns into restorePages and
     * closes every page listed on the stack.
     */
    public void reload() {
        isRestarting = true;
        clearState();
        getStartPage().initHallView();
        GameState.getInstance().enabled = false;
        EventBus.getInstance().post(new Message2(1114194));
    }

    /**
     * Always posts 1114193 first, which sends the notice-count request (action 4), even when there
     * is no network. The two ids passed to showConfirm match onEvent cases: one opens the wireless
     * settings screen and the other closes the loading dialog.
     */
    public void enterHall() {
        EventBus.getInstance().post(new Message2(1114193));
        if (!AppUtils.isNetworkConnected()) {
            MessageBoxManager.getInstance().showConfirm(
                    OGWorld.instance.getString(R.string.hint_top_message),
                    OGWorld.instance.getString(R.string.hint_message),
                    1114143, 1114177);
        } else {
            // When GameConfig.visible is set, the hall waits for a login and the stored auto-login
            // setting decides whether to start one silently. Otherwise the room list is requested
            // directly.
            if (GameConfig.visible) {
                if (UserInfo2.settings.getAutoLogin()) {
                    EventBus.getInstance().post(new Message2(1114196));
                }
            } else {
                getLobbyPage().requestRoomList();
            }
        }
    }

    /**
     * Stops the lobby animations before dropping the reference. The view is removed by id even
     * when the field is already null, so a view left behind by a discarded page object is cleared
     * too.
     */
    public void closeLobbyPage() {
        if (lobbyPage != null) {
            lobbyPage.stopAnimations();
            lobbyPage = null;
        }
        AppUtils.removeViewById(R.id.id_lobby_page);
    }

    public void closeChatPage() {
        if (chatPage != null) {
            chatPage.close();
            chatPage = null;
        }
        AppUtils.removeViewById(R.id.chat_page);
    }

    public void closeLoginPage() {
        if (loginPage != null) {
            loginPage.close();
            loginPage = null;
        }
        AppUtils.removeViewById(R.id.id_login_page);
    }

    public void closeMailPage() {
        if (mailPage != null) {
            mailPage.close();
            mailPage = null;
        }
        AppUtils.removeViewById(R.id.id_notice_page);
    }

    /**
     * Shuts the shop through ShopManager.finish instead of a method on the page object, then
     * removes the shop view by id.
     */
    public void closeShopPage() {
        if (shopPage != null) {
            ShopManager.getInstance().finish();
            shopPage = null;
        }
        AppUtils.removeViewById(R.id.id_shop_page);
    }

    public void closeStartPage() {
        if (startPage != null) {
            startPage.onHide();
            startPage = null;
        }
        AppUtils.removeViewById(R.id.id_start_page);
    }

    public void closeNoticePage() {
        if (noticePage != null) {
            noticePage.close();
            noticePage = null;
        }
        AppUtils.removeViewById(R.id.id_bag_page);
    }

    /**
     * Picks the template by whether UserInfo2.getExtra() is null. The null template is filled with
     * four values (id, nickname, beans, coins); the other takes the extra value as a fifth. The -1
     * event ids mean the single confirm button posts nothing.
     */
    public void showQuitStatistics() {
        String title = OGWorld.instance.getString(R.string.hint_top_message);
        String content;
        if (UserInfo2.getExtra() == null) {
            content = AppUtils.formatTemplate(
                    OGWorld.instance.getString(R.string.quit_statics_info_no_tomorrow),
                    UserInfo2.getUserId(), UserInfo2.getNickName(),
                    String.valueOf(UserInfo2.getBeanBalance()),
                    String.valueOf(UserInfo2.getCoinBalance()));
        } else {
            content = AppUtils.formatTemplate(
                    OGWorld.instance.getString(R.string.quit_statics_info),
                    UserInfo2.getUserId(), UserInfo2.getNickName(),
                    String.valueOf(UserInfo2.getBeanBalance()),
                    String.valueOf(UserInfo2.getCoinBalance()),
                    String.valueOf(UserInfo2.getExtra()));
        }
        MessageBoxManager.getInstance().enqueueMessageBoxDefault(title, content, 0,
                0, "none", -1, "确定", -1,
                "none", -1, true, -1);
    }

    public void refreshLobby() {
        getLobbyPage().refreshLobby();
    }

    /**
     * Only reacts while GameState is disabled, so a login failure reported during a game is
     * ignored here.
     */
    public void showLoginFailed() {
        if (!GameState.getInstance().enabled) {
            AppUtils.hideLoading();
            MessageBoxManager.getInstance().showTitledMessage("提示", "登录失败");
        }
    }

    /**
     * The 1114124 passed to connect is the id onEvent maps to showLoginFailed.
     */
    public void requestRoomList() {
        HallCommonSocketConn.getInstance().connect(ApiUrls.hallIp, ApiUrls.hallPort, 1114124);
    }

    /**
     * Closes only the sockets that report being connected. Both enterRoom and enterGame call this
     * first, so a new position connection starts with no game, room or position socket still open.
     */
    public void stopGameServices() {
        if (GameSocketConn.getInstance().isConnected())
            GameSocketConn.getInstance().disconnect();
        if (HallRoomSocketConn.getInstance().isConnected())
            HallRoomSocketConn.getInstance().disconnect();
        if (HallPositionSocketConn.getInstance().isConnected())
            HallPositionSocketConn.getInstance().disconnect();
    }

    public void hideLoading() {
        AppUtils.hideLoading();
    }

    /**
     * Reached through event 1114128, the id given both to the Scheduler loading dialog and to
     * connectEnterRoom. It disconnects all three sockets without checking isConnected first.
     */
    public void cancelEnterRoom() {
        Logger.log("[HallControler.cancelEnterRoom]");
        AppUtils.hideLoading();
        if (Scheduler.getInstance().isShowing())
            Scheduler.getInstance().dismiss();
        HallPositionSocketConn.getInstance().disconnect();
        HallRoomSocketConn.getInstance().disconnect();
        GameSocketConn.getInstance().closeGameRoomSocket(false);
    }

    // 关闭所有已打开过的页面
    public void restorePages() {
        // Walks the stack without changing it, because none of the close methods touches
        // pageStack. Ids 5 and 9 have no case, so with a stack of [5, 4, 1] only the lobby and
        // chat pages are closed and all three ids stay listed.
        for (int i = 0; i < pageStack.size(); i++) {
            int id = pageStack.get(i);
            if (id == 1) {
                closeChatPage();
            } else if (id == 2) {
                closeNoticePage();
            } else if (id == 3) {
                closeMenuPanel(0);
            } else if (id == 4) {
                closeLobbyPage();
            } else if (id == 7) {
                closeMailPage();
            } else if (id == 8) {
                closeLoginPage();
            } else if (id == 10) {
                closeHelpPage();
            } else if (id == 11) {
                closePhoneBindPage();
            }
        }
    }

    /**
     * getLobbyPage creates the page when it is missing, so the real gate is isShown. The animation
     * event 1114207 is posted only when the top page is chat (1), lobby (4) or menu (3).
     */
    public void checkPendingSend() {
        if (getInstance().getLobbyPage() != null
                && getInstance().getLobbyPage().isShown()) {
            if (isCurrentPage(1) || isCurrentPage(4) || isCurrentPage(3)) {
                EventBus.getInstance().post(1114207);
            }
        }
    }

    /**
     * Called when a loading dialog opened with this as its listener runs out of time; the only
     * visible reaction is closing the loading dialog.
     */
    @Override
    public void onTimeout() {
        Logger.log("HallControler onTimeOut ");
        Logger.log("_________[b]");
        AppUtils.hideLoading();
    }

    /**
     * Hands each frame's delta to EventBus.update, with this controller as the target for queued
     * events.
     */
    @Override
    public void update(float arg0) {
        EventBus.getInstance().update(arg0, this);
    }

    /**
     * reason is the action value from sendHttpRequest: 1 mail, 2 the request sent by 1114148, 3
     * notice page, 5 maintenance notice, 6 activity, 7 award. Action 4, the notice count, has no
     * branch, so its failure is silent.
     */
    @Override
    public void onFailure(int reason) {
        Logger.log("HallControler onHttpTimeOut id=" + reason);
        if (reason == 3) {
            MessageBoxManager.getInstance().showTitledMessage("提示", "加载数据超时");
            AppUtils.hideLoading();
        } else if (reason == 2) {
            if (isLoading) {
                MessageBoxManager.getInstance().showTitledMessage("提示", "加载数据超时");
                isLoading = false;
            }
            AppUtils.hideLoading();
        } else if (reason == 1) {
            // Even without mail data, posting 1114161 still runs the lobby's onMailLoaded.
            EventBus.getInstance().post(new Message2(1114161));
        } else if (reason == 5) {

            Logger.log("_\t__OGDataManager.mSetUp.getAutoLogin()="
                    + UserInfo2.settings.getAutoLogin());
            // After a failed maintenance check the hall is entered anyway, so a check that cannot
            // be reached never blocks login. The loading dialog stays up when auto login will
            // follow and replace it.
            if (!UserInfo2.settings.getAutoLogin()) {
                AppUtils.hideLoading();
            }
            enterHall();
        } else if (reason == 6) {
            AppUtils.hideLoading();
        } else if (reason == 7) {
            AppUtils.hideLoading();
        }
    }

    /**
     * Same branches as onFailure for the request-failed path. The error code is only logged, so
     * every failure of one action is handled the same way.
     */
    @Override
    public void onFailed(int taskId, int result) {
        Logger.log("HallControler onHttpFailed id=" + taskId + " errCode="
                + result);
        if (taskId == 3) {
            MessageBoxManager.getInstance().showTitledMessage("提示", "加载数据失败");
            AppUtils.hideLoading();
        } else if (taskId == 2) {
            if (isLoading) {
                MessageBoxManager.getInstance().showTitledMessage("提示", "加载数据失败");
                isLoading = false;
            }
            AppUtils.hideLoading();
        } else if (taskId == 1) {
            EventBus.getInstance().post(new Message2(1114161));
        } else if (taskId == 5) {
            Logger.log("___OGDataManager.mSetUp.getAutoLogin()="
                    + UserInfo2.settings.getAutoLogin());
            if (!UserInfo2.settings.getAutoLogin()) {
                AppUtils.hideLoading();
            }
            enterHall();
        } else if (taskId == 6) {
            AppUtils.hideLoading();
        } else if (taskId == 7) {
            AppUtils.hideLoading();
        }
    }

    /**
     * Mode 1 here against mode 2 in enterGame. The timeout id 1114128 means a stalled connect ends
     * in cancelEnterRoom.
     */
    public void enterRoom(int roomLevel, int roomType, int gameType, int callType) {
        stopGameServices();
        HallPositionSocketConn.getInstance().connectEnterRoom(
                HallCommonSocketConn.positionIp,
                HallCommonSocketConn.positionPort, roomLevel, roomType, 1,
                gameType, callType, 1114128);
    }

    /**
     * id is the action value from sendHttpRequest; each branch parses msg in the format its
     * request returns.
     */
    @Override
    public void onSuccess(int id, String msg) {
        Logger.log("HallControler onHttpSucced id=" + id + " msg=" + msg);
        if (id == 2) {
            // One fixed server text is compared case-insensitively. When it matches, no toast is
            // shown and isLoading stays true, so a later failure of the same action can still
            // report.
            if (!msg.equalsIgnoreCase("验证用户失败！")) {
                isLoading = false;
                getInstance().getLobbyPage().showToast(msg);
            }
            AppUtils.hideLoading();
        } else if (id == 1) {
            getMailPage().setMailData(msg);
            EventBus.getInstance().post(new Message2(1114161));
        } else if (id == 3) {

            AppUtils.hideLoading();
            getNoticePage().setNoticeData(msg);
        } else if (id == 4) {
            // Counts unread notices among at most the first four entries, using a preference keyed
            // by notice id. An empty stored value is first saved as "0" and counted, "0" is
            // counted, and any other value is skipped. Stored values "", "0", "1", "" give a count
            // of 3.
            try {
                JSONObject arg1 = new JSONObject(msg);
                int result = arg1.getInt("Result");

                int noticeCount = 0;
                if (1 == result) {
                    JSONArray dataList = arg1.getJSONArray("NoticeList");
                    int count = dataList.length();
                    if (count >= 4)
                        count = 4;

                    for (int i = 0; i < count; i++) {
                        JSONObject data = dataList.getJSONObject(i);
                        String noticeId = String.valueOf(data.getInt("Id"));
                        String value = AppUtils.getPreference(noticeId);
                        if (value.equalsIgnoreCase("")) {
                            AppUtils.savePreference(noticeId, "0");
                            noticeCount++;
                        } else if (value.equalsIgnoreCase("0")) {
                            noticeCount++;
                        }
                    }
                }

                if (noticeCount < 4)
                    UserInfo2.setNoticeCount(noticeCount);
                else
                    UserInfo2.setNoticeCount(4);

                // Posting 1114186 makes the lobby refresh its message indicator from the count
                // just stored.
                EventBus.getInstance().post(new Message2(1114186));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (5 == id) {
            try {
                Logger.log("_\t_\t_OGDataManager.mSetUp.getAutoLogin()="
                        + UserInfo2.settings.getAutoLogin());
                // The loading dialog is closed early only when no auto login is due to follow.
                if (!UserInfo2.settings.getAutoLogin()) {
                    AppUtils.hideLoading();
                }
                JSONObject arg0 = new JSONObject(msg);
                int result = arg0.getInt("Result");
                // If Result is not 1 or the list is empty, the hall is entered. Otherwise only the
                // first notice is shown and enterHall is not called. The box's button posts
                // 1114200, which just closes the loading dialog, so login stops there.
                if (1 == result) {
                    JSONArray jsonArray = arg0.getJSONArray("NoticeList");
                    int noticeLength = jsonArray.length();
                    if (0 == noticeLength)
                        enterHall();
                    if (noticeLength > 0) {
                        String mailTitle = jsonArray.getJSONObject(0)
                                .getString("Title");
                        String mailContent = jsonArray.getJSONObject(0)
                                .getString("Content");
                        String title = OGWorld.instance
                                .getString(R.string.hint_top_message);
                        String content = OGWorld.instance
                                .getString(R.string.login_maintain_check_error);
                        // 标题或内容为空时保留默认文字
                        if (mailTitle.compareTo("") != 0
                                || mailContent.compareTo("") != 0) {
                            if (mailTitle.compareTo("") != 0
                                    && mailContent.compareTo("") == 0) {
                                title = mailTitle;
                            } else if (mailTitle.compareTo("") == 0
                                    && mailContent.compareTo("") != 0) {
                                content = mailContent;
                            } else if (mailTitle.compareTo("") != 0
                                    && mailContent.compareTo("") != 0) {
                                title = mailTitle;
                                content = mailContent;
                            } else {
                                title = "";
                                content = "";
                            }
                        }
                        MessageBoxManager.getInstance().enqueueMessageBoxDefault(
                                title, content, 0, 0, "none", -1, "确定",
                                1114200, "none", -1,
                                false, -1);
                    }

                } else {
                    enterHall();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (id == 6) {

            // Only the first array element's ActUrl is used. The user id and session token are
            // appended as query parameters before WebModule opens the page.
            AppUtils.hideLoading();

            Logger.log("[ACTIVITY MSG]====" + msg);
            try {
                JSONArray jsonArray = new JSONArray(msg);

                String url = jsonArray.getJSONObject(0).getString("ActUrl");
                if (url.compareTo("") != 0 && url != null) {
                    url = url + "&uid=" + UserInfo2.getUserId() + "&token="
                            + UserInfo2.getSessionToken();
                    WebModule.getInstance().getConfig().setUrl(url);
                    WebModule.getInstance().start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == 7) {
            // The body must be exactly "True" or "False", matched case-sensitively, and anything
            // else is ignored. It is forwarded as lowercase "true"/"false" in event 1114206, which
            // shows or hides the lobby gift.
            AppUtils.hideLoading();
            Logger.log("AWARD HTTP" + msg);
            if (msg.compareTo("True") == 0) {
                Message2 event = new Message2(1114206);
                event.setPayload("true");
                EventBus.getInstance().post(event);
            } else if (msg.compareTo("False") == 0) {
                Message2 event = new Message2(1114206);
                event.setPayload("false");
                EventBus.getInstance().post(event);
            }
        }
    }

    public void sendBindRequest(String phoneNumber) {
        HallCommonSocketConn.getInstance().sendBindReq(phoneNumber);
    }

    public void sendVerifyRequest(String code, int type) {
        HallCommonSocketConn.getInstance().sendVerifyReq(code, type);
    }

    /**
     * Rows from login_user_table as String[] in titleStr column order: index 1 account, 2
     * password, 5 autologin, 6 remeberpas. Both lists are overwritten on every login call.
     */
    public List savedUsers;
    public List matchedUsers;

    /**
     * Reset from the stored row's checkbox columns on each auto login; any value other than "1"
     * counts as 0.
     */
    public static int autoLoginFlag = 1;// 自动登录标识
    public static int rememberPasswordFlag = 1;// 记住密码标识
    boolean isAutoLoginEnabled = true;

    /**
     * Both name and password null means auto login from stored data; otherwise it is a manual
     * login. Either path opens a 10 s loading dialog, fills the shared OGSdkUser and calls
     * loginPlatform with a LoginCallback bound to this controller.
     */
    public void login(String username, String password, boolean flag) {
        String temp_pass = null;
        String temp_user = null;

        AppUtils.showLoading(OGWorld.instance, false, "亲，登录中请耐心等待...",
                10 * 1000l, this);

        String titleStr[] = new String[] { "id", "account", "password",
                "ischanpas", "headurl", "autologin", "remeberpas",
                "isvisiablepas", "acmentnum" };

        OGSdkUser.getInstance().setLoading(false);

        savedUsers = TableManager.queryTableData(
                "login_user_table", titleStr, null, null);
        if (username == null && password == null) {// 自动登录
            // With no stored rows the login still goes ahead, with a null account and password and
            // isNeedRegister false.
            if (savedUsers == null || savedUsers.size() == 0) {// 注册
                isLoginRetry = true;
                isAutoLoginEnabled = true;
                username = null;
                temp_pass = null;

                isNeedRegister = false;
            } else {
                isLoginRetry = false;
                isAutoLoginEnabled = false;

                // Uses the last row the query returned as the account to log in with.
                int i = savedUsers.size() - 1;
                String[] strTmp = (String[]) savedUsers.get(i);

                if (strTmp[5].equalsIgnoreCase("1")) {// 自动登录勾选
                    autoLoginFlag = 1;
                } else {
                    autoLoginFlag = 0;
                }

                if (strTmp[6].equalsIgnoreCase("1")) {// 记住密码码勾选
                    rememberPasswordFlag = 1;
                } else {
                    rememberPasswordFlag = 0;
                }

                // flag is false for the silent login from 1114196, which quits without a message
                // when either checkbox is off. flag is true for a user request (1114172), which
                // only needs remember-password and otherwise shows a message.
                if (flag == false) {

                    if (strTmp[5].equalsIgnoreCase("0")
                            || strTmp[6].equalsIgnoreCase("0")) {// 密码或自动登录未勾选
                        AppUtils.hideLoading();

                        return;

                    }

                } else {

                    if (strTmp[6].equalsIgnoreCase("0")) {// 记住密码未勾选
                        String success = OGWorld.instance
                                .getString(R.string.login_field);
                        MessageBoxManager.getInstance().showTitledMessage("提示",
                                success);
                        AppUtils.hideLoading();

                        return;
                    }
                }

                temp_user = strTmp[1];
                // Both paths pass the password through encodeText before giving it to the SDK user
                // object.
                temp_pass = AppUtils.encodeText(strTmp[2]);
            }
        } else {// 手动登录
            isAutoLoginEnabled = false;
            temp_user = username;
            temp_pass = AppUtils.encodeText(password);

            // No stored rows at all, or none for this account, marks the attempt as a
            // registration; a row for this account makes it a plain login.
            matchedUsers = TableManager.queryTableData(
                    "login_user_table", titleStr,
                    new String[] { "account" }, new String[] { username });
            if (savedUsers == null || savedUsers.size() == 0) {// 注册
                isNeedRegister = true;
            } else {
                if (matchedUsers == null || matchedUsers.size() == 0) {// 注册
                    isLoginRetry = true;
                    isNeedRegister = true;
                } else {// 登录
                    isLoginRetry = false;
                    isNeedRegister = false;
                }
            }
        }

        OGSdkUser user = OGSdkUser.getInstance();
        // init runs before the fields are set because the OGSdkUser instance is shared between
        // login attempts.
        user.init();
        user.setUsername(AppUtils.encodeText(temp_user));
        user.setPassword(temp_pass);
        final JSONObject extendData = new JSONObject();
        // A JSONException is only logged, so one failing put leaves a partial object that is still
        // sent.
        try {
            extendData.put("IMSI", AppUtils.getImsi());
            extendData.put("IMEI", AppUtils.getImei());
            extendData.put("MobileNum", AppUtils.getPhoneNumber());
            extendData.put("Mac", AppUtils.getMacAddress());
            extendData.put("DeviceName", AppUtils.getDeviceName());
            extendData.put("GameID", AppUtils.getGameId());
            extendData.put("ICCIB", AppUtils.getIccid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        user.setExtendData(extendData.toString());
        user.setServerType(2);

        // The second argument is 1 or 0 depending on whether the SDK user ended up with a
        // username.
        OGSdkUCenter.getInstance().loginPlatform(user,
                user.getUsername() != null ? 1
                        : 0,
                new LoginCallback(this));
    }

    @Override
    public void onEvent(Message2 event) {
        Logger.log("[HallControler.onEvent]" + event.id);
        // Events not listed fall to default and are ignored. Several cases expect a bundle or
        // payload from the poster and read it without a null check.
        switch (event.id) {
            case 801 :
                GameController.getInstance().start();
                break;
            case 901 :
                getLobbyPage().refreshInfo();
                break;
            case 902 :
                getLobbyPage().refreshStatus();
                break;
            // Sets the table status, hides the table and closes the start page. It also closes the
            // loading dialog left from a silent login, using pendingReturn.
            case 1114113 :
                GameController.getInstance().getTable()
                        .setStatus(10);
                if (pendingReturn) {
                    pendingReturn = false;
                    AppUtils.hideLoading();
                }
                getLobbyPage().requestRoomList();
                closeStartPage();
                GameController.getInstance().getTable().setVisible(false);
                break;
            case 1114114 :
                OGWorld.instance.controller.back();
                break;
            case 1114115 :
                RankManager.getInstance().start();
                break;
            case 1114116 :

                getInstance().getStartPage().initHallView();

                break;
            case 1114118 :
                closeStartPage();
                break;
            case 1114119 :
                SoundManager.stopMusic();
                break;
            case 1114121 :
                closeLoginPage();
                break;
            case 1114122 :
                requestRoomList();
                break;
            case 1114123 :
                refreshLobby();
                break;
            case 1114124 :
                showLoginFailed();
                break;
            case 1114125 :
                // Opens the loading dialog only if none is showing, with a 10 s limit whose expiry
                // posts 1114128 and cancels the entry. Missing bundle keys read as 0 through
                // Bundle.getInt.
                if (!Scheduler.getInstance().isShowing())
                Scheduler.getInstance().show(
                                OGWorld.instance
                                        .getString(R.string.game_enter_loading_tip),
                                10000, 1114128, true);
                Bundle bundle = event.getBundle();
                int roomLevel = bundle.getInt("roomlevel");
                int roomType = bundle.getInt("roomtype");
                int gameType = bundle.getInt("gametype");
                int callType = bundle.getInt("calltype");
                enterRoom(roomLevel, roomType, gameType, callType);
                break;
            case 1114126 :
                if (!Scheduler.getInstance().isShowing())
                Scheduler.getInstance().show(
                                OGWorld.instance
                                        .getString(R.string.game_enter_loading_tip),
                                10000, 1114128, true);
                int gameId = event.getBundle().getInt("gametype");
                enterGame(gameId);
                break;
            case 1114127 :
                hideLoading();
                break;
            case 1114128 :
                cancelEnterRoom();
                break;
            case 1114129 :
                closeLobbyPage();
                break;
            // 任务
            case 1114130 :
                getMenuPanel().show();
                break;
            case 1114132 :
                // A bundle with an "id" forwards that menu action before closing; with no bundle,
                // 0 means close without an action.
                if (event.getBundle() == null) {
                    closeMenuPanel(0);
                } else {
                    int operationId = event.getBundle().getInt("id");
                    closeMenuPanel(operationId);
                }
                break;
            case 1114142 :
                getInstance().getNetworkSettingsPanel().initViews();
                break;
            case 1114143 :
                OGWorld.instance.startActivity(new Intent(
                        Settings.ACTION_WIRELESS_SETTINGS));
                break;

            case 1114144 :
                sendHttpRequest(event.getPayload(), 1);
                break;
            case 1114145 :
                closeMailPage();
                break;
            case 1114146 :
                getInstance().getChatPage().show();
                break;
            // http
            case 1114148 :
                // The loading time of 10,000,000 ms leaves the HTTP result, not the dialog timer,
                // to end the wait.
                if (!isLoading)
                    AppUtils.showLoading(OGWorld.instance, false, "努力加载中，请稍候...",
                            10000000l, this);
                sendHttpRequest(event.getPayload(), 2);
                break;
            case 1114149 :
                Logger.log("_________[a]");
                AppUtils.hideLoading();
                getInstance().getChatPage().setContent(event.getPayload());
                break;
            case 1114150 :
                closeChatPage();
                break;

            case 1114151 :
                AppUtils.showLoading(OGWorld.instance, false, "急速加载中，马上就好...",
                        10000000l, this);
                sendHttpRequest(event.getPayload(), 3);
                break;
            case 1114152 :
                closeNoticePage();
                break;
            case 1114153 :
                SoundManager.playMusic(0);
                break;
            case 1114154 :
                closeShopPage();
                break;

            case 1114156 :
                getInstance().getNoticePage().setNoticeDetail(event.getPayload());
                break;
            case 1114158 :
                showExitDialog(false);
                break;
            case 1114159 :
                // Pops the lobby id only when it is on top, rebuilds the start page, then posts
                // 1114129 to close the lobby and 1114160 to show the quit statistics. The quit
                // button of showExitDialog posts this event.
                if (isCurrentPage(4)) {
                    pageStack.remove(pageStack.size() - 1);
                }
                getStartPage().initHallView();
                Message2 message = new Message2(1114129);
                EventBus.getInstance().post(message);
                Message2 ms = new Message2(1114160);
                EventBus.getInstance().post(ms);
                break;
            case 1114160 :
                showQuitStatistics();
                break;
            case 1114161 :
                getLobbyPage().onMailLoaded();
                break;

            case 1114171 :
                getMenuPanel().hide();
                break;
            case 1114172 :
                // No bundle means an auto login from stored data that may show a message;
                // otherwise the account and password come from the bundle.
                if (event.getBundle() == null) {
                    login(null, null, true);
                } else {
                    Bundle loginBundle = event.getBundle();
                    String name = loginBundle.getString("account");
                    String pass = loginBundle.getString("password");
                    login(name, pass, true);
                }
                break;
            case 1114173 :
                getLobbyPage().showToast(event.getPayload());
                break;
            case 1114174 :
                // Sets isLoading after opening the dialog so that the 1114148 request sent during
                // sign-in does not open a second one.
                AppUtils.showLoading(OGWorld.instance, false, "急速加载中，马上就好...",
                        10000000l, this);
                isLoading = true;
                getLobbyPage().requestSignIn(true);
                break;
            case 1114175 :
                cancelCheckIn();
                break;
            case 1114176 :
                closePopupPage();
                break;
            case 1114177 :
                AppUtils.hideLoading();
                break;
            case 1114178 :
                getHelpPage().showHelp(event.getPayload());
                break;
            case 1114179 :
                closeHelpPage();
                break;
            case 1114180 :
                Logger.log("OGLoading.getInstance().hasLoadingShow()="
                        + Scheduler.getInstance().isShowing());
                // The loading dialog is skipped when GameConfig.enabled is true, but the game is
                // entered either way.
                if (!Scheduler.getInstance().isShowing()
                        && GameConfig.enabled == false)
                    Scheduler.getInstance().show(
                            OGWorld.instance.getString(R.string.game_enter_loading_tip),
                            10000, 1114128, true);
                enterGame(GameConfig.networkType);
                break;
            case 1114181 :
                getLobbyPage().refreshInfo();
                break;
            case 1114182 :
                getChatPage().setContent(event.getPayload());
                break;
            case 1114183 :
                Scheduler.getInstance().dismiss();
                break;
            case 1114184 :
                Logger.log("Hall EVENT_ID_LEAVE_GAME_REASON");
                // Re-posts its own id with 2 before acting. The reason picks one of four room
                // actions, and only 3 and 4 use the var_recommend value.
                EventBus.getInstance()
                        .post(1114184, 2);
                int reasonId = event.getBundle().getInt("var_reason");
                long id = event.getBundle().getLong("var_recommend");
                Logger.log("Hall EVENT_ID_LEAVE_GAME_REASON：" + reasonId);
                if (reasonId == 1) {
                    GameController.getInstance().resetGame();
                    HallRoomSocketConn.getInstance().tryEnterRoom();
                } else if (reasonId == 2) {
                    GameController.getInstance().resetGame();
                    HallRoomSocketConn.getInstance()
                            .showInsufficientCoinsDialog();
                } else if (reasonId == 3) {
                    HallRoomSocketConn.getInstance().showConfirmDialog(id);
                } else if (reasonId == 4) {
                    HallRoomSocketConn.getInstance().showWarningDialog(id);
                }
                break;
            case 1114185 :
                HallRoomSocketConn.getInstance().connect(
                        GameConfig.channel,
                        GameConfig.gameId,
                        1114124);
                break;
            case 1114186 :
                getLobbyPage().refreshMessage();
                break;
            case 1114187 :
                getLoginPage().setVisible(true);
                break;
            case 1114188 :
                getLoginPage().setVisible(false);
                break;
            case 1114189 :

                getInstance().exitGame(GameConfig.mode);
                GameController.getInstance().getTable().refresh();
                break;
            case 1114190 :
                showExitDialog(true);
                break;
            case 1114191 :
                Logger.log(" EVENT_ID_BACKROOM_GO2NEWFISH OGLoading.getInstance().hasLoadingShow()="
                        + Scheduler.getInstance().isShowing());
                // Disconnects the room socket, then sleeps one second on the thread handling
                // events, blocking other events, before resetting the game and entering again.
                HallRoomSocketConn.getInstance().disconnect();
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                GameController.getInstance().resetGame();

                if (!Scheduler.getInstance().isShowing())
                Scheduler.getInstance().show(
                            OGWorld.instance.getString(R.string.game_enter_loading_tip),
                            10000, 1114128, true);

                enterGame(GameConfig.networkType);
                break;
            case 1114192 :
                getMailPage().setMailDetail(event.getPayload());
                break;

            case 1114193 :
                // The notice URL is built from channel id, version id and noticeType=0, and its
                // reply is counted as action 4. Event 1114201 builds the same URL with
                // noticeType=2 for action 5.
                String enterRoom = ApiUrls.noticeUrl
                        + AppUtils.getChannelId() + "&verId="
                        + AppUtils.getVersionId() + "&noticeType=0";
                sendHttpRequest(enterRoom, 4);
                break;
            case 1114194 :
                restorePages();
                break;
            case 1114195 :
                Scheduler.getInstance().dismiss();
                break;
            case 1114196 :
                // Set before the silent auto login so that event 1114113 can close the loading
                // dialog once the hall comes back.
                pendingReturn = true;
                login(null, null, false);
                break;
            case 1114197 :
                SoundManager.playMusic(0);
                break;
            case 1114198 :
                SoundManager.stopMusic();
                break;
            case 1114199 :
                TableManager.savePayMark(false);
                SoundManager.playMusic(0);
                break;
            case 1114200 :
                AppUtils.hideLoading();
                break;

            case 1114201 :
                String validDanaUrl = OGWorld.instance
                        .getString(R.string.login_maintain_check);
                // The 5 s dialog is shorter than the 10 s request timeouts, so onTimeout may close
                // it before the maintenance reply arrives.
                AppUtils.showLoading(OGWorld.instance, false, validDanaUrl,
                        5 * 1000l, this);
                String daka = ApiUrls.noticeUrl
                        + AppUtils.getChannelId()
                        + "&verId="
                        + AppUtils.getVersionId() + "&noticeType=2";
                sendHttpRequest(daka, 5);
                break;
            case 1114202 :
                Logger.log("EVENT_ID_NOTIFY_SERVERREFRESH");
                EventBus.getInstance().post(16711718);
                if (HallRoomSocketConn.getInstance().isConnected())
                    HallRoomSocketConn.getInstance().sendPurchaseRefresh();
                break;

            case 1114203 :
                // Any exception while building the URL or starting WebModule is logged and dropped
                // so that event handling goes on.
                try {
                    String activityUrl = ApiUrls.activityUrl
                            + UserInfo2.getUserId() + "&token="
                            + UserInfo2.getSessionToken() + "&cid="
                            + AppUtils.getChannelId() + "&package="
                            + AppUtils.getPackageName() + "&vid="
                            + AppUtils.getVersionId() + "&i=1&actId=22";
                    WebModule.getInstance().getConfig().setUrl(activityUrl);
                    WebModule.getInstance().start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1114204 :
                TableManager.savePayMark(false);
                getLoginPage().reset();
                break;
            case 1114205 :
                AppUtils.showLoading(OGWorld.instance, false, "获取奖励数据", 10 * 1000l,
                        this);

                // The award URL is the award base plus the user id. The "True"/"False" reply is
                // turned into event 1114206 by onSuccess.
                String aurl = ApiUrls.awardUrl + UserInfo2.getUserId();
                sendHttpRequest(aurl, 7);
                Logger.log("[EVENT_ID_ACTIVITY_AWARD_DATA]====" + aurl);
                Logger.log("[EVENT_ID_ACTIVITY_AWARD_DATA]====" + aurl);
                break;
            case 1114206 :
                String value = event.getPayload();
                if (value.compareTo("true") == 0) {
                    getLobbyPage().setGiftVisible(true);
                    getLobbyPage().startGiftAnimation();
                } else if (value.compareTo("false") == 0) {
                    getLobbyPage().setGiftVisible(false);
                    getLobbyPage().stopGiftAnimation();
                }
                break;
            case 1114207 :
                getLobbyPage().startEntranceAnimation();
                break;
            case 1114208 :
                getLobbyPage().stopEntranceAnimation();
                break;
            case 1114209 :
                AppUtils.showLoading(OGWorld.instance, false, "更新检查中", 8 * 1000l,
                        new UpdateCheckListener(this));
                // The force-update value is read from Umeng online config under the channel id
                // plus "_update", and the same string is given to both the dialog listener and the
                // update listener.
                String key = AppUtils.getChannelId() + "_update";
                String forceUpdate = MobclickAgent
                        .getConfigParams(OGWorld.instance.appContext, key);

                Logger.log("EVENT_ID_UPDATE_CHECK forceUpdate=" + forceUpdate);

                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.update(OGWorld.instance);
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this,
                        forceUpdate));
                UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this,
                        forceUpdate));

                break;
            case 1114210 :
                getPhoneBindPage().initViews();
                break;
            case 1114211 :
                closePhoneBindPage();
                break;
            case 1114212 :
                getPhoneBindPage().markSending();
                break;
            case 1114213 :
                getPhoneBindPage().onBindResult(event.getPayload());
                break;
            case 1114214 :
                AppUtils.hideLoading();
                getPhoneBindPage().onVerifySuccess();
                break;
            case 1114215 :
                AppUtils.hideLoading();
                getPhoneBindPage().onVerifyFailed();
                break;
            case 1114216 :
                getLobbyPage().showBindButton();
                break;
            case 1114217 :
                getLobbyPage().hideBindButton();
                break;
            case 1114218 :
                sendBindRequest(event.getPayload());
                break;
            // The bundle's "verify" string and "timeout" int go to sendVerifyRequest, with the int
            // passed as its type argument.
            case 1114219 :
                String msg = "亲，登录中请耐心等待...";
                AppUtils.showLoading(OGWorld.instance, false, msg,
                        1000 * 1000l, this);
                Bundle b = event.getBundle();
                sendVerifyRequest(
                        b.getString("verify"),
                        b.getInt("timeout"));
                break;
            case 1114220 :
                String counsetor_url = event.getBundle().getString("url");
                WebModule.getInstance().getConfig().setUrl(counsetor_url);
                WebModule.getInstance().start();
                break;
            case 1114221:
                MainState.getInstance();
                MainState.openGame();
                break;
            default :
                break;
        }
    }

    /**
     * Like reload, it sets isRestarting before clearState so onEnter skips once, but it requests
     * the room list instead of rebuilding the start page. The category argument is not read.
     */
    public void exitGame(int category) {
        GameState.getInstance().enabled = false;
        isRestarting = true;
        clearState();
        getLobbyPage().requestRoomList();
    }

    /**
     * A new HttpFetcher is made for each call and carries actionValue, which comes back as the id
     * in the callbacks. Both time limits given to startRequest are 10,000 ms.
     */
    public void sendHttpRequest(String url, int actionValue) {
        HttpFetcher conn = new HttpFetcher(this, actionValue);
        Logger.log("sendHttpConn ______url=" + url + " id = " + actionValue);
        conn.startRequest(OGWorld.instance, url, 10 * 1000, 10 * 1000);
    }

    /**
     * 退登、退出游戏确定打Dialog
     * 
     * @param show
     */
    public void showExitDialog(boolean show) {
        String message;
        if (!show) {
            message = OGWorld.instance.getString(R.string.hall_back_tip);
        } else {
            message = OGWorld.instance.getString(R.string.hall_back_tip_already_play);
        }

        String title = OGWorld.instance.getString(R.string.hint_top_message);
        String btn_negative = OGWorld.instance
                .getString(R.string.hint_btn_quit);
        String btn_positive = OGWorld.instance
                .getString(R.string.hit_btn_continue);
        MessageBoxManager.getInstance().enqueueMessageBoxDefault(title, message,
                0, 0, btn_positive, -1, "none", -1, btn_negative,
                1114159, true, -1);

    }

    /**
     * 关闭菜单页面
     */
    public void closeMenuPanel(int menu) {
        if (menuPanel != null) {
            if (menu != 0) {
                menuPanel.handleMenuAction(menu);
            }
            menuPanel.onDismissed();
            menuPanel = null;
        }
        AppUtils.removeViewById(R.id.id_task_page);
    }

    /**
     * 通过设定游戏类别链接游戏服
     * 
     * @param gameId
     *            游戏类别
     */
    public void enterGame(int gameId) {
        stopGameServices();
        HallPositionSocketConn.getInstance().connectEnterRoom(
                HallCommonSocketConn.positionIp,
                HallCommonSocketConn.positionPort, 0, 0, 2, gameId, 0,
                1114128);
    }

    /**
     * Compares only the last entry, unboxing the Integer to compare by value. For a stack [5, 4],
     * isCurrentPage(4) is true and isCurrentPage(5) is false; an empty stack gives false.
     */
    public boolean isCurrentPage(int pageId) {
        if (pageStack != null) {
            if (pageStack.size() > 0
                    && pageStack.get(pageStack.size() - 1) != null
                    && pageStack.get(pageStack.size() - 1) == pageId) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onEnter() {
        if (isRestarting) {
            isRestarting = false;
        } else if (!UserInfo2.isLoggedIn()) {
            getStartPage().initHallView();
            Message2 msg = new Message2(1114209);
            EventBus.getInstance().post(msg);
        } else {
            getLobbyPage().requestRoomList();
            enterHall();
        }
    }

    @Override
    protected void onExit() {
        // Does the same work as closeLobbyPage when the hall state is left.
        if (lobbyPage != null) {
            lobbyPage.stopAnimations();
            lobbyPage = null;
        }
        AppUtils.removeViewById(R.id.id_lobby_page);
    }

    @Override
    public int getStateId() {
        return 1114112;
    }

    @Override
    public int getReturnId() {
        // The return target is whatever AppConfig currently reports as the screen, not a fixed id.
        return AppConfig.getCurrentScreen();
    }

    @Override
    public void onUserUpdated() {
        getLobbyPage().refreshInfo();
    }

    @Override
    public void onBackPressed() {
        // a message box or the info panel keeps the key: no other box over it
        if (MessageBoxManager.getInstance().hasOpenMessageBox() || AppUtils.findViewIndex(R.id.menu_info) != -1) {
            return;
        }
        // Reads the top of pageStack, so the stack must hold at least one page id whenever the
        // back key reaches this point. Id 6 and unknown ids are ignored.
        int pageId = pageStack.get(pageStack.size() - 1);
        Logger.log("[onBackKeyDown]====" + pageId);
        switch (pageId) {
            case 1 :
                getChatPage().handleBack();
                break;
            case 2 :
                getNoticePage().handleBack();
                break;
            case 3 :
                getMenuPanel().hide();
                break;
            case 4 :
                getLobbyPage().toggleRoomList();
                break;
            case 5 :
                getStartPage().sendHallMessage();
                break;
            case 7 :
                getMailPage().handleBack();
                break;
            case 8 :
                getLoginPage().handleBack();
                break;
            case 9 :
                getShopPage().sendCloseCommand();
                break;
            case 10 :
                getHelpPage().handleBack();
                break;
            case 11:
                getPhoneBindPage().closePage();
                break;
            default :
                break;
        }

    }

    public HallView getLobbyPage() {
        if (lobbyPage == null) {
            lobbyPage = new HallView();
        }
        return lobbyPage;
    }

    public NoticePage getNoticePage() {
        if (noticePage == null) {
            noticePage = new NoticePage();
        }
        return noticePage;
    }

    public HelpPage getHelpPage() {
        if (helpPage == null) {
            helpPage = new HelpPage();
            return helpPage;
        }
        return helpPage;
    }

    public void closeHelpPage() {
        // Destroys the page before removing its info_page view, and the next getHelpPage builds a
        // fresh one.
        if (helpPage != null) {
            helpPage.destroy();
            helpPage = null;
        }
        AppUtils.removeViewById(R.id.info_page);
    }

    public ShopPage getShopPage() {
        if (shopPage == null) {
            shopPage = new ShopPage();
        }
        return shopPage;
    }

    public NetworkSettingsPanel getNetworkSettingsPanel() {
        if (networkSettingsPanel == null) {
            networkSettingsPanel = new NetworkSettingsPanel();
        }
        return networkSettingsPanel;
    }

    public MailPage getMailPage() {
        if (mailPage == null) {
            mailPage = new MailPage();
        }
        return mailPage;
    }

    public ChatPage getChatPage() {
        if (chatPage == null) {
            chatPage = new ChatPage();
        }
        return chatPage;
    }

    public PhoneBindPage getPhoneBindPage() {
        if (phoneBindPage == null) {
            phoneBindPage = new PhoneBindPage();
        }
        return phoneBindPage;
    }

    public void closePhoneBindPage() {
        // Stops the page's countdown before dropping it, so no timer keeps running against a
        // removed view.
        if (phoneBindPage != null) {
            phoneBindPage.cancelCountDown();
            phoneBindPage = null;
        }
        AppUtils.removeViewById(R.id.id_phone_binding);
    }

    public void cancelCheckIn() {
        // Cancels the running check-in request and drops the reference so it is not cancelled
        // twice.
        if (checkInConn != null) {
            checkInConn.cancel();
            checkInConn = null;
        }
    }

    public void closePopupPage() {
        // Unlike the other close methods, no view is removed by id here; only dismiss is called.
        if (popupPage != null) {
            popupPage.dismiss();
            popupPage = null;
        }
    }

    /**
     * The start page is created on demand; initHallView is called on it by reload, onEnter and
     * events 1114116 and 1114159.
     */
    public HallButtonsPanel getStartPage() {
        if (startPage == null) {
            startPage = new HallButtonsPanel();
        }
        return startPage;
    }
}
