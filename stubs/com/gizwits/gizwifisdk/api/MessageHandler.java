// Stand-in for the Gizwits SDK class MessageHandler: the SDK's main-looper handler, fed by the NFC
// onboarding screen (what 5) and the BLE channel (what 8 and 9).
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.log.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler {
	static MessageHandler instance;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5: // NFC onboarding result {"errorCode", "sn", "cmd": 1012}
				try {
					int errorCode = new JSONObject((String) msg.obj).getInt("errorCode");
					GizWifiSDK.sharedInstance().answerOnboarding(GizWifiErrorCode.valueOf(errorCode), null);
				} catch (JSONException e) {
					SDKLog.e(e.toString());
				}
				break;
			case 8: // the BLE scan list or connection changed
				for (GizWifiDevice device : SDKEventManager.getInstance().getBleDeviceList()) {
					((GizWifiBleDevice) device).setBleStatus();
				}
				break;
			case 9: // passcode read over BLE
				GizWifiSDK.sharedInstance().bindBleDevice((GizWifiErrorCode) msg.obj, msg.getData().getString("mac"),
						msg.getData().getString("productKey"));
				break;
			}
		}
	};

	public static synchronized MessageHandler getSingleInstance() {
		if (instance == null) {
			instance = new MessageHandler();
		}
		return instance;
	}

	public Handler getHandler() {
		return handler;
	}
}
