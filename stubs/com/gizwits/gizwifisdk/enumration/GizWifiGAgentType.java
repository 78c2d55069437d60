// Stand-in for the Gizwits SDK enum GizWifiGAgentType: the constants the app uses.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiGAgentType {
	GizGAgentESP
}
