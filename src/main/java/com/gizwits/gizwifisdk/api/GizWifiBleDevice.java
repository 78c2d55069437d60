/*
 * Adds a Bluetooth path to the base device. When the device is flagged local and its status is
 * controlled, status reads and writes become P0 payloads sent through the shared
 * BluetoothChannelEngine; otherwise the base class handles them. setBleStatus works out offline,
 * online or controlled from the engine's scan list and its current connection. Connect results and
 * received data arrive at bleHandler as messages and reach the listener callbacks on the main
 * thread.
 */
package com.gizwits.gizwifisdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.log.SDKLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GizWifiBleDevice extends GizWifiDevice implements Parcelable {
	BluetoothChannelEngine bluetoothChannelEngine = BluetoothChannelEngine.getInstance();
	public static final int MSG_LOGIN_ACK = 1;
	public static final int MSG_UPDATE_BLE_STATUS = 2;
	public static final int MSG_RECEIVE_DATA = 3;
	boolean isBlueLocal;

	/**
	 * Runs on the main looper so listener callbacks happen on the UI thread. MSG_LOGIN_ACK expects
	 * a GizWifiErrorCode in msg.obj. MSG_RECEIVE_DATA expects a bundle holding "sn", "errorCode"
	 * and "bussiness".
	 */
	Handler bleHandler = new Handler(Looper.getMainLooper()) {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOGIN_ACK:
				GizWifiErrorCode errorCode = ((GizWifiErrorCode) msg.obj);
				onDidConnectBle(errorCode);
				break;
			case MSG_UPDATE_BLE_STATUS:
				GizWifiBleDevice.this.onDidUpdateNetStatus(getNetStatus());
				break;
			case MSG_RECEIVE_DATA:
				Bundle bundle = msg.getData();
				int sn = bundle.getInt("sn");
				// valueOf needs the exact enum constant name, and throws if the string is null or
				// unknown.
				GizWifiErrorCode error = GizWifiErrorCode.valueOf(bundle.getString("errorCode"));
				if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
					byte[] data = bundle.getByteArray("bussiness");
					// An empty or missing payload still reports success, with null maps, so the
					// request with this sn still gets an answer.
					if (data == null || data.length == 0) {
						// 无数据返回
						GizWifiBleDevice.this.onDidReceiveData(GizWifiErrorCode.GIZ_SDK_SUCCESS,
								GizWifiBleDevice.this, null, null, null, sn);
					} else {
						// 有数据返回
						getP0CmdJson(data, sn);
					}
				} else {
					// 请求超时或错误
					GizWifiBleDevice.this.onDidReceiveData(error, GizWifiBleDevice.this, null, null, null, sn);
				}

				break;
			default:
				break;
			}

		}
	};

	/**
	 * Created without a looper, so it binds to the looper of the thread that builds this object.
	 * Message 1 is reported as a connect timeout.
	 */
	Handler timeoutHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {
				onDidConnectBle(GizWifiErrorCode.GIZ_SDK_REQUEST_TIMEOUT);
			}
		}
	};

	public Handler getBleHandler() {
		return bleHandler;
	}

	public boolean isBlueLocal() {
		return isBlueLocal;
	}

	public void setBlueLocal(boolean isBlueLocal) {
		this.isBlueLocal = isBlueLocal;
	}

	protected void updateDataRecive(Message msg) {
		// 数据接收回调

		super.updateDataRecive(msg);

	};

	/**
	 * If no listener is set, the result is logged and then dropped.
	 */
	protected void onDidConnectBle(GizWifiErrorCode result) {
		SDKLog.d(result.name());
		if (mListener != null) {
			mListener.didConnectBle(result, GizWifiBleDevice.this);
		}

	}

	/**
	 * Loads the product name from a cached JSON file named after the product key. It reads the
	 * file only while the name is empty, so an existing name is kept.
	 */
	public void setProductName() {
		String openAPIInfo = SDKEventManager.domainInfo.get("openapi");
		if (openAPIInfo.contains(":")) {
			// Keeps only the host part, so "host:8080" becomes "host" for the folder name.
			openAPIInfo = openAPIInfo.split(":")[0];

		}
		File basePath;

		if (SDKLog.isSDCard) {

			basePath = new File(Constant.productFilePath, openAPIInfo);
		} else {

			basePath = new File(SDKLog.fileCachePath + "/productFile/", openAPIInfo);
		}
		String productAllContent = "";
		if (TextUtils.isEmpty(getProductName())) {
			File file = new File(basePath, getProductKey() + ".json");
			productAllContent = Utils.readFileContentStr(file.toString());
		}
		SDKLog.e(productAllContent + "product");
		// A missing or empty file leaves the name unchanged. Malformed JSON is printed and
		// ignored.
		if (!TextUtils.isEmpty(productAllContent)) {
			try {
				JSONObject json = new JSONObject(productAllContent);
				if (json.has("name")) {
					setProductName(json.getString("name"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void connectBle() {
		// A connect is attempted only for a device that is local and not offline. Otherwise the
		// listener gets GIZ_SDK_DEVICE_NOT_READY at once.
		if (getNetStatus() != GizWifiDeviceNetStatus.GizDeviceOffline && isBlueLocal) {
			bluetoothChannelEngine.connectDevice(getMacAddress(), false);
		} else {
			onDidConnectBle(GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY);
		}
	}

	public void disconnectBle() {

		bluetoothChannelEngine.disconnectDevice();
		// Success is reported straight after the disconnect request, without waiting for the
		// engine.
		onDidConnectBle(GizWifiErrorCode.GIZ_SDK_SUCCESS);

	}

	@Override
	protected void syncDeviceInfoFromJson(JSONObject json) throws JSONException {

		super.syncDeviceInfoFromJson(json);
	}

	/**
	 * 侦测蓝牙状态
	 * 
	 */
	public void setBleStatus() {
		// The old status is captured so that a change can be detected. Example: a device that is
		// in the scan list while the engine is connected to a different MAC ends as online.
		GizWifiDeviceNetStatus lastNetStatus = this.getNetStatus();
		this.setBlueLocal(true);
		// 扫描到的设备列表
		List<BluetoothChannelEngine.BleDeviceModel> devices = bluetoothChannelEngine.getScanDeviceList();
		// Starts from offline, so a device missing from the scan list stays offline.
		this.setNetStatus(GizWifiDeviceNetStatus.GizDeviceOffline);
		for (int i = 0; i < devices.size(); i++) {
			if (Utils.isMacEqual(devices.get(i).getMac(), this.getMacAddress())) {
				this.setBlueLocal(true);
				this.setNetStatus(GizWifiDeviceNetStatus.GizDeviceOnline);
				break;
			}
		}
		// 当前已连接的设备
		BluetoothChannelEngine.BleDeviceModel connectedDevice = bluetoothChannelEngine.getConnectDevice();
		boolean isConnected = bluetoothChannelEngine.isConnected();

		// A live connection to this MAC overrides online with controlled.
		if (connectedDevice != null && Utils.isMacEqual(this.getMacAddress(), connectedDevice.getMac()) && isConnected) {
			this.setBlueLocal(true);
			this.setNetStatus(GizWifiDeviceNetStatus.GizDeviceControlled);
		}
		// The handler is notified only on an actual change, so repeated scans with the same result
		// stay silent.
		if (lastNetStatus != this.getNetStatus()) {// 状态改变，发送信息
			bleHandler.sendEmptyMessage(MSG_UPDATE_BLE_STATUS);
		}
	}

	public void getDeviceStatus(List<String> names) {
		// Bluetooth is used only while a controlled local link exists.
		if (isBlueLocal && getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled) {
			this.getStatusP0Data(names);
		} else {
			super.getDeviceStatus(names);
		}
	}
	@Override
	public void getDeviceStatus() {
		if (isBlueLocal && getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled) {
			this.getStatusP0Data(null);
		} else {
			super.getDeviceStatus();
		}
	}
	@Override
	protected void receiveStatusP0Data(byte[] data) {
		// Status queries go out with sn 0.
		bluetoothChannelEngine.controlDeviceWithOutDid(data, 0);
	}
	@Override
	protected void receiveP0Data(byte[] data, int sn) {
	    bluetoothChannelEngine.controlDeviceWithOutDid(data, sn);
	}

	@Override
	protected void receiveJsonData(JSONObject resultObj, int sn) {
		try {
			// The first attrStatus map is passed as the diff data and the second as the b0 data.
			// From adapterAttrStatus, only the second map is used.
			List<ConcurrentHashMap<String, Object>> statusList = parseDeviceStatusForKey(resultObj, "attrStatus");
			ConcurrentHashMap<String, Object> diffData = statusList.get(0);
			ConcurrentHashMap<String, Object> b0Data = statusList.get(1);
			List<ConcurrentHashMap<String, Object>> adapterStatusList = parseDeviceStatusForKey(resultObj,
					"adapterAttrStatus");
			ConcurrentHashMap<String, Object> p0Data = adapterStatusList.get(1);

			onDidReceiveData(GizWifiErrorCode.GIZ_SDK_SUCCESS, GizWifiBleDevice.this, diffData, b0Data, p0Data, sn);
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure still answers the same sn, with null maps.
			onDidReceiveData(GizWifiErrorCode.GIZ_SDK_DATAPOINT_PARSE_FAILED, GizWifiBleDevice.this, null, null, null, sn);
		}
	}
	
	@Override
	public void write(ConcurrentHashMap<String, Object> dataMap, int sn) {
		// Same routing rule as the status queries: a controlled local link writes over Bluetooth,
		// otherwise the base class sends it.
		if (isBlueLocal && getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled) {
			this.getP0Data(dataMap, sn);
		} else {
			super.write(dataMap, sn);
		}
	}
}
