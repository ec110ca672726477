// Stand-in for the platform SDK's user record: the credentials and settings handed to sign-in.
package com.og.unite.data;

public class OGSdkUser {
	private static OGSdkUser instance;
	private String username;
	private String password;
	private String extendData;
	private int serverType;
	private boolean loading;

	public static synchronized OGSdkUser getInstance() {
		if (instance == null) {
			instance = new OGSdkUser();
		}
		return instance;
	}

	/** Clears the record before a new sign-in. */
	public void init() {
		username = null;
		password = null;
		extendData = null;
		serverType = 0;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setExtendData(String extendData) {
		this.extendData = extendData;
	}

	public void setServerType(int serverType) {
		this.serverType = serverType;
	}

	/** Whether the SDK shows its own loading view; the stand-in shows none. */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** The payment packages installed with the SDK: none here. */
	public String getSdkPackageKeys() {
		return "";
	}
}
