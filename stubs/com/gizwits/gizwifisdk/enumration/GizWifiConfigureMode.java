// Stand-in for the Gizwits SDK enum GizWifiConfigureMode: the constants the app uses.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiConfigureMode {
	GizWifiSoftAP, GizWifiAirLink
}
