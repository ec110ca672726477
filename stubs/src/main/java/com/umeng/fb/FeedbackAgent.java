// Stand-in for the Umeng feedback agent: keeps the user info it was given; opens nothing.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
	private static UserInfo userInfo;

	public FeedbackAgent(Context context) {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public void startFeedbackActivity() {
	}
}
