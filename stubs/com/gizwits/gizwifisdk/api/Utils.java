// Stand-in for the Gizwits SDK class Utils: the static helpers the SDK files call.
package com.gizwits.gizwifisdk.api;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

class Utils {
	/** The file's text, or "" when it cannot be read. */
	static String readFileContentStr(String path) {
		try (FileInputStream in = new FileInputStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/** Compares two MAC addresses with or without separators, in any case. */
	static boolean isMacEqual(String mac1, String mac2) {
		return mac1 != null && mac2 != null
				&& mac1.replaceAll("[:-]", "").equalsIgnoreCase(mac2.replaceAll("[:-]", ""));
	}

	static String bytesToHexString(byte[] data, String sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; data != null && i < data.length; i++) {
			sb.append(i == 0 ? "" : sep).append(String.format("%02X", data[i] & 0xff));
		}
		return sb.toString();
	}

	static byte[] hexStringToBytes(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	/** Four bytes, high byte first. */
	static byte[] toHH(int n) {
		return new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n };
	}

	/** Reads bytes high byte first, the inverse of toHH. */
	static int toInt(byte[] data) {
		int n = 0;
		for (byte b : data) {
			n = n << 8 | (b & 0xff);
		}
		return n;
	}

	static boolean isApkBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		for (int i = 0; processes != null && i < processes.size(); i++) {
			if (processes.get(i).processName.equals(context.getPackageName())) {
				return processes.get(i).importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}

	/** True while the screen is on and unlocked: the engine scans only then. */
	static boolean isScreenLock(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return pm.isInteractive() && !km.isKeyguardLocked();
	}
}
