// Stand-in for the platform SDK's sign-in callback.
package com.og.unite.login;

public interface OGSdkLoginListener {
	/** account and password are those signed in (new ones after a registration). */
	void onLoginSuccess(String userId, String account, String password, String token);

	void onLoginFailed(int code, String message);
}
