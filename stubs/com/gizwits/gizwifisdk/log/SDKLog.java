// Stand-in for the Gizwits SDK class SDKLog: log lines go to logcat under the tag GizWifiSDK.
package com.gizwits.gizwifisdk.log;

import android.util.Log;

public class SDKLog {
	public static boolean isSDCard;
	/** Set by GizWifiSDK.startWithAppID to the app's files folder. */
	public static String fileCachePath;

	public static void d(String msg) {
		Log.d("GizWifiSDK", msg);
	}

	public static void e(String msg) {
		Log.e("GizWifiSDK", msg);
	}
}
