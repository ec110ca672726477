// Stand-in for the Umeng analytics agent: events are dropped, online config is empty.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
