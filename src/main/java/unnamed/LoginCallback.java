/*
 * Reads the owner's isAutoLoginEnabled, isNeedRegister and isLoginRetry flags only when the
 * platform answers, so they must be set before then. UserInfo2's static identity fields are
 * overwritten on each success.
 */
package unnamed;

import com.og.unite.login.OGSdkLoginListener;

/**
 * The platform's answer to HallController.login. Success keeps the identity, saves the account in
 * login_user_table and signs in to the hall server; failure shows the failure box and the sign-in page.
 */
class LoginCallback implements OGSdkLoginListener {
	/**
	 * Column order matters, because rows written here and read in LoginPage.reset are indexed by
	 * it: for example, 1 is account, 2 is password and 6 is remeberpas.
	 */
	static final String[] COLUMNS = { "id", "account", "password", "ischanpas", "headurl", "autologin",
			"remeberpas", "isvisiablepas", "acmentnum" };
	final HallController owner;

	LoginCallback(HallController owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginSuccess(String userId, String account, String password, String token) {
		Logger.log("[LoginCallback.onLoginSuccess]" + userId + "/" + account);
		UserInfo2.userId = userId;
		UserInfo2.sessionToken = token;
		UserInfo2.password = password;
		UserInfo2.user.accountName = account;
		UserInfo2.user.loginName = account;
		// A new account (registered or first typed) signs in automatically from now on.
		String auto = owner.isAutoLoginEnabled ? "1" : String.valueOf(HallController.autoLoginFlag);
		String remember = owner.isAutoLoginEnabled ? "1" : String.valueOf(HallController.rememberPasswordFlag);
		TableManager.createTable("login_user_table", COLUMNS);
		// A registration or retry inserts a new row with an empty head url and "0" in the
		// remaining columns. Any other sign-in updates the password and both flags of the row
		// whose account matches.
		if (owner.isNeedRegister || owner.isLoginRetry) {
			TableManager.insertTableData("login_user_table", COLUMNS,
					new String[] { userId, account, password, "0", "", auto, remember, "0", "0" }, true);
		} else {
			TableManager.updateTableData("login_user_table", new String[] { "password", "autologin", "remeberpas" },
					new String[] { password, auto, remember }, new String[] { "account" }, new String[] { account });
		}
		owner.requestRoomList();
	}

	@Override
	public void onLoginFailed(int code, String message) {
		Logger.log("[LoginCallback.onLoginFailed]" + code + "/" + message);
		EventBus.getInstance().post(1114124);
		EventBus.getInstance().post(1114187);
	}
}
