// Stand-in for the Gizwits SDK class GizWifiDevice, and for the device itself: its cloud copy (MAC, did,
// remark, alias), whether it is online and subscribed, and the datapoints it holds, kept in memory. Calls
// answer through the listener, posted to the main looper. GizWifiSDK keeps one object per device.
package com.gizwits.gizwifisdk.api;

import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GizWifiDevice implements Parcelable {
	protected GizWifiDeviceListener mListener;
	String macAddress;
	String did;
	String productKey;
	private String productName;
	String remark = "";
	String alias = "";
	boolean online;
	boolean subscribed;
	/** Stand-in: the device does not answer, so requests end in a request timeout. */
	boolean silent;
	private GizWifiDeviceNetStatus netStatus = GizWifiDeviceNetStatus.GizDeviceOffline;
	/** The datapoints as the device holds them, values kept as written (Integer, Boolean ...). */
	final ConcurrentHashMap<String, Object> datapoints = new ConcurrentHashMap<>();

	GizWifiDevice() {
	}

	public void setListener(GizWifiDeviceListener listener) {
		mListener = listener;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getDid() {
		return did;
	}

	public String getProductKey() {
		return productKey;
	}

	public String getProductName() {
		return productName;
	}

	void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRemark() {
		return remark;
	}

	public String getAlias() {
		return alias;
	}

	public GizWifiDeviceNetStatus getNetStatus() {
		return netStatus;
	}

	void setNetStatus(GizWifiDeviceNetStatus netStatus) {
		this.netStatus = netStatus;
	}

	public boolean isBind() {
		return GizWifiSDK.sharedInstance().isBound(this);
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribe(String productSecret, final boolean subscribed) {
		this.subscribed = subscribed;
		GizWifiSDK.post(() -> {
			if (mListener != null) {
				mListener.didSetSubscribe(GizWifiErrorCode.GIZ_SDK_SUCCESS, this, subscribed);
			}
		});
		updateNetStatus();
	}

	/** Offline, online, or controlled once subscribed; a change is told to the listener. */
	void updateNetStatus() {
		GizWifiDeviceNetStatus status = !online ? GizWifiDeviceNetStatus.GizDeviceOffline
				: subscribed ? GizWifiDeviceNetStatus.GizDeviceControlled : GizWifiDeviceNetStatus.GizDeviceOnline;
		if (status != netStatus) {
			netStatus = status;
			GizWifiSDK.post(() -> onDidUpdateNetStatus(status));
		}
	}

	/** An empty remark or alias, like null, leaves it unchanged (a rename passes remark ""). */
	public void setCustomInfo(String remark, String alias) {
		if (remark != null && !remark.isEmpty()) {
			this.remark = remark;
		}
		if (alias != null && !alias.isEmpty()) {
			this.alias = alias;
		}
		GizWifiSDK.post(() -> {
			if (mListener != null) {
				mListener.didSetCustomInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS, this);
			}
		});
	}

	/** The device merges the datapoints and answers with all of its datapoints. */
	public void write(ConcurrentHashMap<String, Object> data, int sn) {
		GizWifiErrorCode result = reachable();
		if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			datapoints.putAll(data);
		}
		answer(result, null, sn);
	}

	public void getDeviceStatus() {
		getDeviceStatus(null);
	}

	void getDeviceStatus(List<String> names) {
		answer(reachable(), names, 0);
	}

	private GizWifiErrorCode reachable() {
		return silent ? GizWifiErrorCode.GIZ_SDK_REQUEST_TIMEOUT : !online ? GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY
				: !subscribed ? GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_SUBSCRIBED : GizWifiErrorCode.GIZ_SDK_SUCCESS;
	}

	private void answer(GizWifiErrorCode result, List<String> names, int sn) {
		ConcurrentHashMap<String, Object> status = new ConcurrentHashMap<>(datapoints);
		if (names != null) {
			status.keySet().retainAll(names);
		}
		GizWifiSDK.post(() -> onDidReceiveData(result, this, null,
				result == GizWifiErrorCode.GIZ_SDK_SUCCESS ? status : null, null, sn));
	}

	/** Tells the listener {"data": status}, or an empty map when there is no status. */
	void onDidReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> changed,
			ConcurrentHashMap<String, Object> status, ConcurrentHashMap<String, Object> p0, int sn) {
		ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<>();
		if (status != null) {
			dataMap.put("data", status);
		}
		if (mListener != null) {
			mListener.didReceiveData(result, device, dataMap, sn);
		}
	}

	void onDidUpdateNetStatus(GizWifiDeviceNetStatus status) {
		if (mListener != null) {
			mListener.didUpdateNetStatus(this, status);
		}
	}

	// Hooks of the BLE channel, overridden by GizWifiBleDevice; a Wi-Fi device talks to the cloud.
	protected void updateDataRecive(Message msg) {
	}

	protected void syncDeviceInfoFromJson(JSONObject json) throws JSONException {
	}

	protected void receiveStatusP0Data(byte[] data) {
	}

	protected void receiveP0Data(byte[] data, int sn) {
	}

	protected void receiveJsonData(JSONObject json, int sn) {
	}

	// The stand-in's P0 encoding, UTF-8 JSON text: a status request is the array of the wanted names
	// (empty for all), a write the object of the datapoints, and the device answers with the object of
	// all its datapoints.
	void getStatusP0Data(List<String> names) {
		receiveStatusP0Data(new JSONArray(names == null ? new ArrayList<String>() : names).toString()
				.getBytes(StandardCharsets.UTF_8));
	}

	void getP0Data(ConcurrentHashMap<String, Object> data, int sn) {
		receiveP0Data(new JSONObject(data).toString().getBytes(StandardCharsets.UTF_8), sn);
	}

	void getP0CmdJson(byte[] data, int sn) {
		try {
			JSONObject status = new JSONObject(new String(data, StandardCharsets.UTF_8));
			receiveJsonData(new JSONObject().put("attrStatus", status).put("adapterAttrStatus", status), sn);
		} catch (JSONException e) {
			onDidReceiveData(GizWifiErrorCode.GIZ_SDK_DATAPOINT_PARSE_FAILED, this, null, null, null, sn);
		}
	}

	/** [the datapoints that changed, all datapoints] of json's key; the device's datapoints follow them. */
	List<ConcurrentHashMap<String, Object>> parseDeviceStatusForKey(JSONObject json, String key) throws JSONException {
		JSONObject status = json.getJSONObject(key);
		ConcurrentHashMap<String, Object> changed = new ConcurrentHashMap<>();
		ConcurrentHashMap<String, Object> all = new ConcurrentHashMap<>();
		for (Iterator<String> names = status.keys(); names.hasNext();) {
			String name = names.next();
			Object value = status.get(name);
			if (!value.equals(datapoints.put(name, value))) {
				changed.put(name, value);
			}
			all.put(name, value);
		}
		return Arrays.asList(changed, all);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(macAddress);
		dest.writeString(did);
		dest.writeString(productKey);
	}
}
