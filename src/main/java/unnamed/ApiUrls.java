/*
 * Static holders that stay null, with hallPort at 0, until UrlConfig.initData() has run.
 */
package unnamed;

/**
 * Server addresses, filled by UrlConfig.initData(). Each URL ends where its caller appends.
 */
public class ApiUrls {
	public static String hallIp;
	public static int hallPort;
	public static String noticeUrl, activityUrl, awardUrl, rankListUrl, itemListApi, buyItemApi, productListUrl,
			payDetailListUrl, paymentInfoUrl, payTypeListUrl, checkInUrl;
}
