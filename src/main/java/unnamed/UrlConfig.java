/*
 * Loads the app's config.properties asset as UTF-8 into a static Properties, then builds every
 * ApiUrls entry from three keys: host, hall_port and web_base. initData must run first; before it,
 * get returns "" for every key and ApiUrls keeps whatever it held.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;

import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads assets/config.properties ("OGConfig") and fills ApiUrls from it.
 */
public class UrlConfig {
	private static final Properties settings = new Properties();

	public static boolean initData() {
		try {
			InputStreamReader in = new InputStreamReader(OGWorld.instance.getAssets().open("config.properties"), "UTF-8");
			settings.load(in);
			in.close();
		} catch (Exception e) {
			Logger.log("[UrlConfig.initData]" + e);
			return false;
		}
		ApiUrls.hallIp = get("host");
		// hall_port must hold an integer, since its text goes straight to parseInt.
		ApiUrls.hallPort = Integer.parseInt(get("hall_port"));
		// Each URL is web_base with a path appended by plain concatenation, so web_base must carry
		// its own trailing separator.
		String web = get("web_base");
		ApiUrls.noticeUrl = web + "notice?channelId=";
		ApiUrls.activityUrl = web + "activity?uid=";
		ApiUrls.awardUrl = web + "award?uid=";
		ApiUrls.checkInUrl = web + "checkin?uid=";
		ApiUrls.rankListUrl = web + "rank?userId=";
		ApiUrls.itemListApi = web + "items?";
		ApiUrls.buyItemApi = web + "buy?";
		ApiUrls.productListUrl = web + "products?";
		ApiUrls.payDetailListUrl = web + "payrecords?";
		ApiUrls.paymentInfoUrl = web + "payinfo?";
		ApiUrls.payTypeListUrl = web + "paytypes?";
		return true;
	}

	/** A value of the settings file, "" when absent. */
	public static String get(String key) {
		// A missing key gives the default "", and trim strips spaces a value may carry in the
		// file.
		return settings.getProperty(key, "").trim();
	}
}
