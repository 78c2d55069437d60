// Stand-in for the Gizwits SDK enum GizWifiDeviceNetStatus: the constants the app uses.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiDeviceNetStatus {
	GizDeviceOffline, GizDeviceOnline, GizDeviceControlled
}
