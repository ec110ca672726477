/*
 * Gathers static helpers used across the screens, most reaching the app through OGWorld.instance.
 * View lookups work on the direct children of OGWorld's uiLayer and overlayLayer. The loading
 * dialog lives in two static fields touched only on the main looper. The click gate keeps the time
 * of the last allowed click, channel values come from UrlConfig, and preferences come from one
 * private store.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: views by id, scaling, the loading dialog, texts, device and channel values,
 * preferences and the click gate.
 */
public class AppUtils {
	private static final Pattern META = Pattern.compile("\\[meta fontColor=\"0x([0-9a-fA-F]{6})\" */\\]");
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static ProgressDialog loading;
	private static Runnable loadingTimeout;
	private static long lastClick;

	// ---- views ----

	private static int indexIn(RelativeLayout layer, int id) {
		for (int i = 0; i < layer.getChildCount(); i++) {
			View child = layer.getChildAt(i);
			if (child.getId() == id || child.findViewById(id) != null) {
				return i;
			}
		}
		return -1;
	}

	public static int findViewIndex(int id) {
		return indexIn(OGWorld.instance.uiLayer, id);
	}

	public static int indexOfLayer(int id) {
		return indexIn(OGWorld.instance.overlayLayer, id);
	}

	public static void removeLayer(int id) {
		int i = indexOfLayer(id);
		if (i != -1) {
			OGWorld.instance.overlayLayer.removeViewAt(i);
		}
	}

	public static void removeViewById(int id) {
		int i = findViewIndex(id);
		if (i != -1) {
			OGWorld.instance.uiLayer.removeViewAt(i);
		}
	}

	public static void hideView(int id) {
		View v = OGWorld.instance.findViewById(id);
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}

	public static void closeMenuPanel() {
		removeViewById(R.id.menu_info);
	}

	/** Scales a view laid out for 480x320 by OGWorld.scaleFactor: size, margins and text size. */
	public static void scaleView(View v) {
		if (v == null) {
			return;
		}
		float s = OGWorld.scaleFactor;
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p != null) {
			// Only positive sizes scale; MATCH_PARENT and WRAP_CONTENT are negative constants and
			// stay as they are. Each call multiplies again, so a view passed twice grows by the
			// factor squared.
			if (p.width > 0) {
				p.width = (int) (p.width * s);
			}
			if (p.height > 0) {
				p.height = (int) (p.height * s);
			}
			if (p instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
				m.setMargins((int) (m.leftMargin * s), (int) (m.topMargin * s), (int) (m.rightMargin * s),
						(int) (m.bottomMargin * s));
			}
			v.setLayoutParams(p);
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// getTextSize is already in pixels, so the new size is set in px. Example: 12 px at
			// factor 1.5 becomes 18 px.
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * s);
		}
	}

	public static int scaleSize(Context context, float size) {
		// The result is truncated, and context is not used. Example: 10 at factor 1.25 gives 12.
		return (int) (size * OGWorld.scaleFactor);
	}

	public static int toPixels(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5, so 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// ---- loading dialog ----

	/** Shows the loading dialog; when timeout ms pass first it closes and callback.onTimeout() runs. */
	public static void showLoading(final Activity activity, final boolean cancelable, final String text,
			final long timeout, final ActionCallback callback) {
		// Posted, so the dialog is built on the main looper from any thread. Closing first keeps
		// at most one dialog and one timer alive.
		MAIN.post(new Runnable() {
			public void run() {
				closeLoading();
				loading = new ProgressDialog(activity);
				loading.setMessage(text);
				loading.setCancelable(cancelable);
				loading.show();
				loadingTimeout = new Runnable() {
					public void run() {
						closeLoading();
						if (callback != null) {
							callback.onTimeout();
						}
					}
				};
				// The timer is removed whenever the dialog closes, so the timeout of an earlier
				// dialog never runs its callback.
				MAIN.postDelayed(loadingTimeout, timeout);
			}
		});
	}

	public static void hideLoading() {
		// Posted like showLoading, so a hide posted after a show from the same thread runs after
		// it.
		MAIN.post(new Runnable() {
			public void run() {
				closeLoading();
			}
		});
	}

	private static void closeLoading() {
		if (loadingTimeout != null) {
			MAIN.removeCallbacks(loadingTimeout);
			loadingTimeout = null;
		}
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	// ---- texts ----

	/** Each [meta fontColor="0xRRGGBB" /] colours the text after it. */
	public static CharSequence formatRichText(String text) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if (text == null) {
			return sb;
		}
		Matcher m = META.matcher(text);
		int pos = 0;
		// Colour 0 means no tag has been seen yet. A parsed colour always carries alpha FF, so it
		// is never 0.
		int color = 0;
		while (true) {
			boolean found = m.find();
			// Each pass appends the text up to the next tag, or to the end, and colours it with
			// the previous tag's colour. Example: ab, then a tag with 0xFF0000, then cd gives
			// plain ab and cd in 0xFFFF0000. The tag text itself is never appended.
			int end = found ? m.start() : text.length();
			int start = sb.length();
			sb.append(text, pos, end);
			if (color != 0 && sb.length() > start) {
				sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (!found) {
				return sb;
			}
			color = 0xFF000000 | Integer.parseInt(m.group(1), 16);
			pos = m.end();
		}
	}

	/** args[0] is the template, with %1$s, %2$s ... for the rest. */
	public static String formatTemplate(String... args) {
		// Example: ("%1$s-%2$s", "a", "b") gives a-b; with no arguments at all, reading args[0]
		// fails.
		return String.format(args[0], (Object[]) Arrays.copyOfRange(args, 1, args.length));
	}

	public static String ellipsize(int max, String text, String marker) {
		// Null and short texts return unchanged. A longer text keeps max characters plus the
		// marker, so "abcdef" at max 3 with "..." gives abc..., which is longer than max.
		if (text == null || text.length() <= max) {
			return text;
		}
		return text.substring(0, max) + marker;
	}

	public static String formatNumber(long n) {
		return NumberFormat.getIntegerInstance().format(n);
	}

	public static String encodeText(String text) {
		// Encodes the bytes of the platform default charset with no line breaks; null stays null.
		return text == null ? null : Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static Date parseDate(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(text);
		} catch (Exception e) {
			// Any parse failure, null input included, gives the time-zero Date instead of
			// throwing.
			return new Date(0);
		}
	}

	// ---- device and channel ----

	private static TelephonyManager telephony() {
		return (TelephonyManager) OGWorld.instance.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Each device value comes back as empty text, never null, when the service returns null or the
	 * call throws, for instance without permission.
	 */
	public static String getImei() {
		try {
			return orEmpty(telephony().getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi() {
		try {
			return orEmpty(telephony().getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIccid() {
		try {
			return orEmpty(telephony().getSimSerialNumber());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPhoneNumber() {
		try {
			return orEmpty(telephony().getLine1Number());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) OGWorld.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	private static PackageInfo packageInfo() {
		try {
			return OGWorld.instance.getPackageManager().getPackageInfo(OGWorld.instance.getPackageName(), 0);
		} catch (Exception e) {
			// A blank PackageInfo gives versionCode 0 and a null versionName, which getAppVersion
			// turns into empty text.
			return new PackageInfo();
		}
	}

	public static String getVersionId() {
		return String.valueOf(packageInfo().versionCode);
	}

	public static String getAppVersion() {
		return orEmpty(packageInfo().versionName);
	}

	public static String getPackageName() {
		return OGWorld.instance.getPackageName();
	}

	/**
	 * Each channel value is read by key from UrlConfig on every call.
	 */
	public static String getChannelId() {
		return UrlConfig.get("channel_id");
	}

	public static String getAppId() {
		return UrlConfig.get("app_id");
	}

	public static String getGameId() {
		return UrlConfig.get("game_id");
	}

	public static String getPackageId() {
		return UrlConfig.get("package_id");
	}

	public static String getChannelName() {
		return UrlConfig.get("channel_name");
	}

	public static String getGameChannel() {
		return UrlConfig.get("game_channel");
	}

	public static String getSdkChannel() {
		return UrlConfig.get("sdk_channel");
	}

	public static String getUmengChannel() {
		return UrlConfig.get("umeng_channel");
	}

	public static String getClientId() {
		return UrlConfig.get("client_id");
	}

	public static String getClientTag() {
		return UrlConfig.get("client_tag");
	}

	/** 0 no network, 1 wifi, 2 mobile. */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type other than wifi counts as mobile, 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static boolean isNetworkConnected() {
		return getNetworkType(OGWorld.instance) != 0;
	}

	// ---- gates and state ----

	/** False within 500 ms of the last allowed click. */
	public static synchronized boolean isClickAllowed() {
		long now = SystemClock.uptimeMillis();
		// A rejected click does not move lastClick, so the window counts from the last allowed
		// click: clicks at 1000, 1300 and 1600 ms give true, false, true. Zero means no click has
		// happened yet.
		if (lastClick != 0 && now - lastClick < 500) {
			return false;
		}
		lastClick = now;
		// Each allowed click plays the button sound.
		SoundManager.playButtonSound();
		return true;
	}

	public static boolean isFreeVipEnabled() {
		return "true".equals(UrlConfig.get("free_vip"));
	}

	/** Turning a module off finishes the live fragment with that id. */
	public static void setModuleState(int id, boolean on) {
		// Turning a module on does nothing here.
		if (on) {
			return;
		}
		// Matches by getStateId, so every live fragment with that id finishes.
		for (BaseFragment f : OGWorld.instance.controller.fragments) {
			if (f.getStateId() == id) {
				f.finish();
			}
		}
	}

	public static void addAmount(long amount) {
		Logger.log("[addAmount]" + amount);
	}

	/** Tells every live fragment that the user data changed. */
	public static void refresh() {
		// 65538 is the user-update event, which BaseFragment describes as reaching onUserUpdated.
		EventBus.getInstance().post(65538);
	}

	public static synchronized void reset() {
		// Clears the gate so the next click passes, then closes the loading dialog on the main
		// looper.
		lastClick = 0;
		hideLoading();
	}

	// ---- preferences ----

	private static SharedPreferences preferences() {
		// One private preference file, og_config, holds every key, and a missing key reads as
		// empty text.
		return OGWorld.instance.getSharedPreferences("og_config", Context.MODE_PRIVATE);
	}

	public static String getPreference(String key) {
		return preferences().getString(key, "");
	}

	public static void savePreference(String key, String value) {
		// commit writes synchronously, and its result is ignored.
		preferences().edit().putString(key, value).commit();
	}

	// ---- misc ----

	public static void exitGame() {
		// The flag is set and services are stopped before the activity finishes. The process is
		// then killed, so nothing after this method runs.
		UserInfo2.mClickExit = true;
		HallController.getInstance().stopGameServices();
		OGWorld.instance.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** The number drawn with the frames of a strip of the ten digits 0-9. */
	public static Bitmap loadBitmap(Context context, int resId, int number) {
		// Each decimal digit picks its frame, and frames are drawn left to right one frame width
		// apart: 305 with 12 px frames gives a 36 px wide bitmap. number must not be negative,
		// because a minus sign has no frame.
		Bitmap[] digits = loadBitmaps(context, resId, 10);
		String text = String.valueOf(number);
		int w = digits[0].getWidth();
		Bitmap bitmap = Bitmap.createBitmap(w * text.length(), digits[0].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < text.length(); i++) {
			canvas.drawBitmap(digits[text.charAt(i) - '0'], w * i, 0, null);
		}
		return bitmap;
	}

	/** A strip split by width into count equal frames. */
	public static Bitmap[] loadBitmaps(Context context, int resId, int count) {
		Bitmap strip = drawableToBitmap(context.getResources().getDrawable(resId));
		// Integer division drops leftover pixels: a 105 px strip split into 10 frames gives 10 px
		// frames and leaves the last 5 px unused.
		int w = strip.getWidth() / count;
		Bitmap[] frames = new Bitmap[count];
		for (int i = 0; i < count; i++) {
			frames[i] = Bitmap.createBitmap(strip, w * i, 0, w, strip.getHeight());
		}
		return frames;
	}

	public static String getImagePath(String url) {
		// The file name is the text after the last slash, so a/b.png is stored as images/b.png in
		// the files directory. Two URLs with the same ending therefore share one file.
		String name = url.substring(url.lastIndexOf('/') + 1);
		return new File(OGWorld.instance.getFilesDir(), "images/" + name).getPath();
	}

	public static boolean saveImage(String path, Bitmap bitmap) {
		try {
			File file = new File(path);
			// Creates the images directory on the first save; PNG ignores the quality value of
			// 100.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return ok;
		} catch (Exception e) {
			Logger.log("[saveImage]" + e);
			return false;
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, and createBitmap needs sizes of at least
		// 1, so both sides are raised to at least 1 pixel.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
