// Stand-in for the Gizwits SDK class GizWifiSDKListener: the callbacks of GizWifiSDK the app overrides.
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

public abstract class GizWifiSDKListener {
	public void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
	}

	public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
	}

	public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
	}

	public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
	}

	public void didChangeUserPassword(GizWifiErrorCode result) {
	}

	public void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {
	}

	public void didChangeUserInfo(GizWifiErrorCode result) {
	}

	public void didBindDevice(GizWifiErrorCode result, String did) {
	}

	public void didUnbindDevice(GizWifiErrorCode result, String did) {
	}

	public void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
	}
}
