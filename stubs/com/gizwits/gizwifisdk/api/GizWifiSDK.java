// Stand-in for the Gizwits SDK class GizWifiSDK, and for the Gizwits cloud and the devices: accounts,
// bindings and devices live in memory here. Every call answers through the listener, posted to the main
// looper, computed from what was asked. GizStandIn plays the hardware's part.
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.gizwits.gizwifisdk.log.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GizWifiSDK {
	static GizWifiSDK instance;

	static class Account {
		String username;
		String password;
		String uid = newId();
		String name;
		final List<GizWifiDevice> devices = new ArrayList<>();
	}

	private interface Answer {
		void to(GizWifiSDKListener listener);
	}

	final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Account> tokens = new HashMap<>();
	/** The devices known to the cloud (onboarded or bound), by MAC. */
	final Map<String, GizWifiDevice> devices = new HashMap<>();
	/** Devices powered on in pairing mode, waiting for an onboarding. */
	final List<GizWifiDevice> pairing = new ArrayList<>();
	final Set<String> bleProducts = new HashSet<>();
	private GizWifiSDKListener listener;
	private Context context;
	/** The account of the last valid token. */
	private Account current;
	final Handler onboardingHandler = new Handler(Looper.getMainLooper());
	Runnable onboarding;

	public static synchronized GizWifiSDK sharedInstance() {
		if (instance == null) {
			instance = new GizWifiSDK();
		}
		return instance;
	}

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Answers the listener that is set when the answer arrives. */
	private void answer(Answer answer) {
		post(() -> {
			if (listener != null) {
				answer.to(listener);
			}
		});
	}

	static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static String key(String mac) {
		return mac.replaceAll("[:-]", "").toUpperCase();
	}

	public void setListener(GizWifiSDKListener listener) {
		this.listener = listener;
	}

	/**
	 * The appID and appSecret are ignored in this stub, and start always succeeds; the real SDK
	 * uses them to register the app with the Gizwits cloud before it reports start success.
	 */
	public void startWithAppID(Context context, String appID, String appSecret, List<String> productKeys) {
		this.context = context.getApplicationContext();
		SDKLog.fileCachePath = context.getFilesDir().getPath();
		BluetoothChannelEngine.getInstance().initEngine(this.context, productKeys);
		answer(l -> l.didNotifyEvent(GizEventType.GizEventSDK, null, GizWifiErrorCode.GIZ_SDK_START_SUCCESS,
				"start success"));
	}

	Account addAccount(String username, String password) {
		Account account = new Account();
		account.username = username;
		account.password = password;
		accounts.put(username, account);
		return account;
	}

	private String newToken(Account account) {
		String token = newId();
		tokens.put(token, account);
		return token;
	}

	/** The account of the token, or null when the token (or the uid, if given) is not valid. */
	private Account account(String uid, String token) {
		Account account = tokens.get(token);
		if (account != null && (uid == null || uid.equals(account.uid))) {
			current = account;
			return account;
		}
		return null;
	}

	public void registerUser(String username, String password, String code, GizUserAccountType accountType) {
		final GizWifiErrorCode result;
		final Account account;
		if (accounts.containsKey(username)) {
			result = accountType == GizUserAccountType.GizUserEmail ? GizWifiErrorCode.GIZ_OPENAPI_EMAIL_UNAVALIABLE
					: GizWifiErrorCode.GIZ_OPENAPI_USERNAME_UNAVALIABLE;
			account = null;
		} else {
			result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
			account = addAccount(username, password);
			current = account;
		}
		String token = account == null ? null : newToken(account);
		answer(l -> l.didRegisterUser(result, account == null ? null : account.uid, token));
	}

	public void userLogin(String username, String password) {
		Account account = accounts.get(username);
		GizWifiErrorCode result = account == null ? GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST
				: !account.password.equals(password) ? GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR
				: GizWifiErrorCode.GIZ_SDK_SUCCESS;
		boolean ok = result == GizWifiErrorCode.GIZ_SDK_SUCCESS;
		String token = ok ? newToken(account) : null;
		current = ok ? account : current;
		answer(l -> l.didUserLogin(result, ok ? account.uid : null, token));
	}

	public void changeUserPassword(String token, String oldPassword, String newPassword) {
		Account account = account(null, token);
		GizWifiErrorCode result = account == null ? GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID
				: !account.password.equals(oldPassword) ? GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR
				: GizWifiErrorCode.GIZ_SDK_SUCCESS;
		if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			account.password = newPassword;
		}
		answer(l -> l.didChangeUserPassword(result));
	}

	public void getUserInfo(String token) {
		Account account = account(null, token);
		GizUserInfo info = new GizUserInfo();
		if (account != null) {
			info.email = account.username;
			info.name = account.name;
		}
		answer(l -> l.didGetUserInfo(account == null ? GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID
				: GizWifiErrorCode.GIZ_SDK_SUCCESS, account == null ? null : info));
	}

	public void changeUserInfo(String token, String username, String code, GizUserAccountType accountType,
			GizUserInfo userInfo) {
		Account account = account(null, token);
		if (account != null) {
			account.name = userInfo.getName();
		}
		answer(l -> l.didChangeUserInfo(account == null ? GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID
				: GizWifiErrorCode.GIZ_SDK_SUCCESS));
	}

	public void getBoundDevices(String uid, String token) {
		getBoundDevices(uid, token, null);
	}

	public void getBoundDevices(String uid, String token, List<String> productKeys) {
		Account account = account(uid, token);
		List<GizWifiDevice> list = new ArrayList<>();
		for (int i = 0; account != null && i < account.devices.size(); i++) {
			if (productKeys == null || productKeys.contains(account.devices.get(i).productKey)) {
				list.add(account.devices.get(i));
			}
		}
		answer(l -> l.didDiscovered(account == null ? GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID
				: GizWifiErrorCode.GIZ_SDK_SUCCESS, list));
	}

	/** The devices bound to the account of the last valid token. */
	public List<GizWifiDevice> getDeviceList() {
		return current == null ? new ArrayList<GizWifiDevice>() : new ArrayList<>(current.devices);
	}

	boolean isBound(GizWifiDevice device) {
		return current != null && current.devices.contains(device);
	}

	/** Binds a device the cloud knows (it was onboarded) to the account. */
	public void bindRemoteDevice(String uid, String token, String mac, String productKey, String productSecret) {
		Account account = account(uid, token);
		GizWifiDevice device = devices.get(key(mac));
		GizWifiErrorCode result = account == null ? GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID
				: device == null || !device.productKey.equals(productKey) ? GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND
				: GizWifiErrorCode.GIZ_SDK_SUCCESS;
		if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && !account.devices.contains(device)) {
			account.devices.add(device);
		}
		answer(l -> l.didBindDevice(result, result == GizWifiErrorCode.GIZ_SDK_SUCCESS ? device.did : null));
	}

	public void unbindDevice(String uid, String token, String did) {
		Account account = account(uid, token);
		GizWifiDevice device = null;
		for (int i = 0; account != null && i < account.devices.size(); i++) {
			if (account.devices.get(i).did.equals(did)) {
				device = account.devices.get(i);
			}
		}
		GizWifiErrorCode result = account == null ? GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID
				: device == null ? GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND : GizWifiErrorCode.GIZ_SDK_SUCCESS;
		if (device != null) {
			account.devices.remove(device);
			device.subscribed = false;
			device.updateNetStatus();
		}
		answer(l -> l.didUnbindDevice(result, did));
	}

	/** The device whose passcode was read over BLE (MessageHandler what 9) is bound to the logged-in account. */
	void bindBleDevice(GizWifiErrorCode result, String mac, String productKey) {
		GizWifiDevice device = null;
		if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && current == null) {
			result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
		} else if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			bleProducts.add(productKey);
			device = device(mac, productKey);
			devices.put(key(mac), device);
			if (!current.devices.contains(device)) {
				current.devices.add(device);
			}
		}
		String did = device == null ? null : device.did;
		GizWifiErrorCode code = result;
		answer(l -> l.didBindDevice(code, did));
	}

	/** The one object of the device with this MAC: known to the cloud, waiting in pairing mode, or new. */
	GizWifiDevice device(String mac, String productKey) {
		GizWifiDevice device = devices.get(key(mac));
		for (int i = 0; device == null && i < pairing.size(); i++) {
			device = key(mac).equals(key(pairing.get(i).macAddress)) ? pairing.get(i) : null;
		}
		if (device == null) {
			device = bleProducts.contains(productKey) ? new GizWifiBleDevice() : new GizWifiDevice();
			device.macAddress = mac;
			device.productKey = productKey;
			device.did = newId();
		}
		return device;
	}

	/**
	 * A device waiting in pairing mode joins the Wi-Fi; with none waiting the onboarding ends in a config
	 * timeout after timeout seconds. For SoftAP the phone must be on the device's hotspot.
	 */
	public void setDeviceOnboardingDeploy(String ssid, String key, GizWifiConfigureMode mode, String softAPSSIDPrefix,
			int timeout, List<GizWifiGAgentType> types, boolean bind) {
		// The Wi-Fi password key, the GAgent types and the bind flag are ignored in this stub, and
		// a waiting device joins whatever SSID is given. The real SDK passes the SSID and password
		// to the device over AirLink or SoftAP, and the device must join that network with them.
		GizWifiErrorCode result = onboarding != null ? GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING
				: context == null ? GizWifiErrorCode.GIZ_SDK_APK_CONTEXT_IS_NULL
				: TextUtils.isEmpty(ssid) ? GizWifiErrorCode.GIZ_SDK_PARAM_INVALID
				: mode == GizWifiConfigureMode.GizWifiSoftAP && !currentSSID().startsWith(softAPSSIDPrefix)
						? GizWifiErrorCode.GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID : null;
		if (result != null) {
			answerOnboarding(result, null);
			return;
		}
		onboarding = () -> {
			onboarding = null;
			if (listener != null) {
				listener.didSetDeviceOnboarding(GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_TIMEOUT, null);
			}
		};
		onboardingHandler.postDelayed(onboarding, timeout * 1000L);
		onboard();
	}

	private String currentSSID() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
	}

	/** The first device waiting in pairing mode joins the running onboarding's Wi-Fi and goes online. */
	void onboard() {
		if (onboarding == null || pairing.isEmpty()) {
			return;
		}
		onboardingHandler.removeCallbacks(onboarding);
		onboarding = null;
		GizWifiDevice device = pairing.remove(0);
		devices.put(key(device.macAddress), device);
		device.online = true;
		device.updateNetStatus();
		answerOnboarding(GizWifiErrorCode.GIZ_SDK_SUCCESS, device);
	}

	void answerOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
		answer(l -> l.didSetDeviceOnboarding(result, device));
	}

	public void stopDeviceOnboarding() {
		if (onboarding != null) {
			onboardingHandler.removeCallbacks(onboarding);
			onboarding = null;
			answerOnboarding(GizWifiErrorCode.GIZ_SDK_ONBOARDING_STOPPED, null);
		}
	}
}
