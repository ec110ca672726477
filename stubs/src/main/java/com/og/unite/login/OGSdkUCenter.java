// Stand-in for the platform SDK's user centre: type 1 signs in any non-empty account, type 0 registers a new one.
package com.og.unite.login;

import android.os.Handler;
import android.util.Base64;
import android.os.Looper;

import com.og.unite.data.OGSdkUser;

public class OGSdkUCenter {
	private static OGSdkUCenter instance;

	public static synchronized OGSdkUCenter getInstance() {
		if (instance == null) {
			instance = new OGSdkUCenter();
		}
		return instance;
	}

	/** The answer comes to the listener on the main thread. Ids follow from the account name. */
	public void loginPlatform(OGSdkUser user, final int type, final OGSdkLoginListener listener) {
		String account = user.getUsername();
		String password = user.getPassword();
		if (type == 1) {
			// the client hands the credentials encoded (AppUtils.encodeText, Base64)
			account = account == null ? null : new String(Base64.decode(account, Base64.DEFAULT));
			password = password == null ? null : new String(Base64.decode(password, Base64.DEFAULT));
		}
		if (type == 0) {
			account = "og" + Long.toString(System.currentTimeMillis(), 36);
			password = String.valueOf(100000 + (account.hashCode() & 0x7fffffff) % 900000);
			user.setUsername(account);
			user.setPassword(password);
		}
		final String name = account;
		final String pass = password;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (name == null || name.length() == 0) {
					listener.onLoginFailed(1, "账号不能为空");
				} else {
					listener.onLoginSuccess(String.valueOf(10000000 + (name.hashCode() & 0x7fffffff) % 90000000), name, pass,
							Integer.toHexString(("token:" + name).hashCode()));
				}
			}
		});
	}
}
