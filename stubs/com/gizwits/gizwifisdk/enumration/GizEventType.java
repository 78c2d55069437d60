// Stand-in for the Gizwits SDK enum GizEventType: the constants the app uses.
package com.gizwits.gizwifisdk.enumration;

public enum GizEventType {
	GizEventSDK
}
