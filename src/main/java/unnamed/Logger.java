/*
 * Sends lines to android.util.Log under one tag. The static device and module filters are shared
 * by the whole process and apply only to the three-argument log.
 */
package unnamed;

import android.util.Log;

/**
 * Log lines go to logcat under one tag; tagged lines are kept only for the chosen device and module.
 */
public class Logger {
	private static final String TAG = "OGWorld";
	private static DeviceType device = DeviceType.DEV_ALL;
	private static LogModule module = LogModule.MODULE_ALL;

	public static void setDevice(DeviceType d) {
		device = d;
	}

	public static void setModule(LogModule m) {
		module = m;
	}

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void log(DeviceType d, LogModule m, String msg) {
		// Each side passes when its setting is the ALL value or equals the argument. For example,
		// with the module set to MODULE_SOCKET, a line tagged MODULE_ALL is dropped.
		if ((device == DeviceType.DEV_ALL || device == d) && (module == LogModule.MODULE_ALL || module == m)) {
			Log.i(TAG, msg);
		}
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}
}
