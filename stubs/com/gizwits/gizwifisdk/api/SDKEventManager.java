// Stand-in for the Gizwits SDK class SDKEventManager: the cloud's domain and the bound BLE devices.
package com.gizwits.gizwifisdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SDKEventManager {
	static Map<String, String> domainInfo = new HashMap<>();
	private static final SDKEventManager instance = new SDKEventManager();

	static {
		domainInfo.put("openapi", "api.gizwits.com");
	}

	static SDKEventManager getInstance() {
		return instance;
	}

	/** The BLE devices bound to the logged-in account. */
	List<GizWifiDevice> getBleDeviceList() {
		List<GizWifiDevice> list = new ArrayList<>();
		for (GizWifiDevice device : GizWifiSDK.sharedInstance().getDeviceList()) {
			if (device instanceof GizWifiBleDevice) {
				list.add(device);
			}
		}
		return list;
	}
}
