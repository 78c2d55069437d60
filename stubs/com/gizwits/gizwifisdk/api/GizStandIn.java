// Stand-in calls, not part of the Gizwits SDK: they let a run or a test play the part of the hardware
// (and seed the cloud) for the in-memory stand-in of GizWifiSDK and GizWifiDevice.
package com.gizwits.gizwifisdk.api;

public final class GizStandIn {
	private GizStandIn() {
	}

	/** Stand-in call: forgets every account, device, binding, onboarding, listener and the start. */
	public static void reset() {
		GizWifiSDK sdk = GizWifiSDK.instance;
		if (sdk != null && sdk.onboarding != null) {
			sdk.onboardingHandler.removeCallbacks(sdk.onboarding);
		}
		GizWifiSDK.instance = null;
		MessageHandler.instance = null;
	}

	/** Stand-in call: an account, as if signed up with this e-mail and password; returns its uid. */
	public static String addAccount(String email, String password) {
		return GizWifiSDK.sharedInstance().addAccount(email, password).uid;
	}

	/** Stand-in call: devices of this product key are BLE devices (GizWifiBleDevice); call it before adding them. */
	public static void setBleProduct(String productKey) {
		GizWifiSDK.sharedInstance().bleProducts.add(productKey);
	}

	/**
	 * Stand-in call: a device known to the cloud, bound to the account of this e-mail and subscribed (as the
	 * app leaves a device it has bound), with this remark and alias (null: none); returns it.
	 */
	public static GizWifiDevice addBoundDevice(String email, String mac, String productKey, String remark,
			String alias, boolean online) {
		GizWifiSDK sdk = GizWifiSDK.sharedInstance();
		GizWifiDevice device = sdk.device(mac, productKey);
		sdk.devices.put(GizWifiSDK.key(mac), device);
		sdk.accounts.get(email).devices.add(device);
		device.remark = remark == null ? device.remark : remark;
		device.alias = alias == null ? device.alias : alias;
		device.online = online;
		device.subscribed = true;
		device.updateNetStatus();
		return device;
	}

	/** Stand-in call: the device is powered on in pairing mode; the running or the next onboarding finds it. */
	public static void powerOnForPairing(String mac, String productKey) {
		GizWifiSDK sdk = GizWifiSDK.sharedInstance();
		GizWifiDevice device = sdk.device(mac, productKey);
		device.online = false;
		device.updateNetStatus();
		if (!sdk.pairing.contains(device)) {
			sdk.pairing.add(device);
		}
		sdk.onboard();
	}

	/** Stand-in call: the device goes online or offline; its listener hears of the change. */
	public static void setOnline(String mac, boolean online) {
		GizWifiDevice device = GizWifiSDK.sharedInstance().devices.get(GizWifiSDK.key(mac));
		device.online = online;
		device.updateNetStatus();
	}

	/** Stand-in call: the device stops answering (or answers again); its requests end in a request timeout. */
	public static void setSilent(String mac, boolean silent) {
		GizWifiSDK.sharedInstance().devices.get(GizWifiSDK.key(mac)).silent = silent;
	}

	/** Stand-in call: the device reports a datapoint (e.g. a sensor reading), seen by the next status request. */
	public static void setDatapoint(String mac, String name, Object value) {
		GizWifiSDK.sharedInstance().devices.get(GizWifiSDK.key(mac)).datapoints.put(name, value);
	}

	/** Stand-in call: a datapoint as the device holds it (null when it has none). */
	public static Object getDatapoint(String mac, String name) {
		return GizWifiSDK.sharedInstance().devices.get(GizWifiSDK.key(mac)).datapoints.get(name);
	}
}
