// Stand-in for the Gizwits SDK enum GizUserAccountType: the constants the app uses.
package com.gizwits.gizwifisdk.enumration;

public enum GizUserAccountType {
	GizUserNormal, GizUserEmail
}
