/*
 * Keeps a single Bluetooth LE link to devices whose advertisements carry an accepted product key.
 * A background thread scans in 6 s bursts, parses each advertisement into a MAC and product key,
 * and keeps a list of recently seen devices. connectDevice starts a login thread that connects
 * GATT, finds the abf7 characteristic, asks for a passcode and then logs in with it; between steps
 * it parks until a GATT callback or a timeoutHandler message unparks it. Outgoing frames queue in
 * sendCommandList, and a sender thread writes them in 20-byte pieces, waking again on each reply
 * or after a 5 s timeout. Incoming notifications are reassembled by mergeCmd and routed by command
 * code to the login thread or to the matching GizWifiBleDevice handler.
 */
package com.gizwits.gizwifisdk.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.log.SDKLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

class BluetoothChannelEngine {
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;

	private static BluetoothChannelEngine mInstance;

	private static final String serviceUUID = "abf0";
	private static final String commandUUID = "abf7";
	private static final String notifyUUID = "abf7";

	/**
	 * Every frame, in both directions, starts with these four bytes. Then come a length field (7
	 * bits per byte, lowest group first, high bit set when another byte follows, at most 4 bytes),
	 * a flag byte of 0 or 1, a two-byte command type and the payload. The length counts flag, type
	 * and payload, so the passcode request is 00 00 00 03 03 00 00 06.
	 */
	private static final byte[] HEAD_CODE = new byte[] { 0, 0, 0, 3 };
	private static final byte[] FLAG_0_CODE = new byte[] { 0 };
	private static final byte[] FLAG_1_CODE = new byte[] { 1 };

	/**
	 * Values of currentState. A connection normally runs CONNECTING (set by connectDevice),
	 * GETPASSCODE (services found), LOGING (passcode received), CONNECTED (login reply accepted).
	 * CONNECT_TIMEOUT comes only from the 15 s timer; DISCONNECT comes from Bluetooth off,
	 * disconnectDevice or a GATT disconnect.
	 */
	private static final int STATE_DISCONNECT = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECT_TIMEOUT = 2;
	private static final int STATE_GETPASSCODE = 3;
	private static final int STATE_LOGING = 4;
	private static final int STATE_CONNECTED = 5;

	/**
	 * What-codes for timeoutHandler: the 4 s reconnect retry while connecting, the overall connect
	 * deadline, and the per-command reply deadline.
	 */
	private static final int MSG_RECONNECT = 1;
	private static final int MSG_CONNECTTIMEOUT = 2;
	private static final int MSG_SENDCOMMAND_TIMEOUT = 3;

	/**
	 * Command types of the replies handled in onCharacteristicChanged. getCmdCode yields only the
	 * low byte of the type, so 145, 147 and 148 match types 0x91, 0x93 and 0x94. Requests go out
	 * as types 6 (passcode), 8 (login) and 0x93 (control).
	 */
	private static final int GET_PASSCODE_CALLBACK_CODE = 7;
	private static final int LOGIN_DEVICE_CALLBACK_CODE = 9;

	private static final int BUSSINESS_91_CALLBACK_CODE = 145;
	private static final int BUSSINESS_93_CALLBACK_CODE = 147;
	private static final int BUSSINESS_94_CALLBACK_CODE = 148;

	public static final int SENDCOMMAND_TIMEOUT = 5000;
	/**
	 * How long the login thread keeps retrying connectGatt before it reports
	 * GIZ_SDK_CONNECTION_TIMEOUT.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private Context mContext;
	private BluetoothGattCharacteristic commandGattCharacteristic;
	private BluetoothGattCharacteristic notifyGattCharacteristic;
	/**
	 * Read by the login and sender threads each time they are unparked to decide their next step.
	 */
	private int currentState;
	/**
	 * Payload of the last passcode reply. It is sent back unchanged as the login payload and
	 * exposed as hex by getPasscodeStr.
	 */
	byte[] passcode;
	/**
	 * Reassembly state for mergeCmd: the bytes collected so far, whether a frame is in progress,
	 * and the expected total frame length.
	 */
	byte[] finalCmd;
	boolean isStartMerge;
	int cmdLength;
	BluetoothDevice connectDevice;
	/**
	 * tempDeviceList holds the devices seen in the current scan round and is replaced at the start
	 * of each round. scanDeviceList persists across rounds and is pruned by checkDevice.
	 */
	List<BleDeviceModel> tempDeviceList = new ArrayList<>();
	List<BleDeviceModel> scanDeviceList = new ArrayList<>();
	List<String> filterMacList = new ArrayList<>();
	List<String> filterPkList = new ArrayList<>();
	/**
	 * Outgoing frames waiting to be written. The head stays in the list while it is being written
	 * and is removed only afterwards.
	 */
	List<byte[]> sendCommandList = Collections.synchronizedList(new ArrayList<byte[]>());
	/**
	 * Sequence numbers pushed by the control methods. After each frame is written, the oldest one
	 * moves into currentSn, which a later send timeout reports.
	 */
	List<Integer> snList = new ArrayList<>();
	private static final int SCAN_SLEEP_TIME = 10000;
	private boolean isSearchDevice;
	SearchDeviceThread searchMeshDeviceThread;
	LoginDeviceThread loginDeviceThread;
	SendCommandThread sendCommandThread;
	BleDeviceModel connectBleModel;
	int currentSn;
	/**
	 * When true, the login thread stops after the passcode reply, disconnects and reports the
	 * passcode through the global MessageHandler instead of logging in.
	 */
	boolean isJustGetPasscode;

	public BluetoothChannelEngine() {

	}

	public BleDeviceModel getConnectDevice() {
		return connectBleModel;
	}

	public boolean isConnected() {
		return currentState == STATE_CONNECTED;
	}

	public List<String> getFilterMacList() {
		return filterMacList;
	}

	/**
	 * Returns a snapshot of the current scanDeviceList without waiting for the scan that isStart
	 * restarts. Each entry holds the MAC, uppercased with colons removed, and the product key.
	 */
	public List<ConcurrentHashMap<String, String>> getBindSearchDeviceList(boolean isStart) {
		if (isStart) {
			startScanDevice();
		}

		List<ConcurrentHashMap<String, String>> list = new ArrayList<>();

		for (int i = 0; i < scanDeviceList.size(); i++) {
			ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
			hashMap.put("mac", scanDeviceList.get(i).getMac().replace(":", "").toUpperCase());
			hashMap.put("productKey", scanDeviceList.get(i).getPk());
			list.add(hashMap);
		}

		return list;
	}

	/**
	 * Null until a passcode reply has arrived; after that, the passcode as hex with no separators.
	 */
	public String getPasscodeStr() {
		if (passcode != null) {
			return Utils.bytesToHexString(passcode, "");
		}
		return null;
	}

	/**
	 * Decodes the length field after HEAD_CODE. Each byte adds its low 7 bits times 128 to the
	 * power of its position, and a set high bit means another byte follows; decoding stops after 4
	 * bytes or at the end of data. For example, bytes C8 01 give 72 + 1*128 = 200. Returns 0 when
	 * data is null or holds only the head.
	 */
	private int getCmdLength(byte[] data) {
		int CmdLength = 0;
		if (data != null && data.length > HEAD_CODE.length) {
			int byteCount = 0;
			int byteCode;
			int byteStartIndex = HEAD_CODE.length;
			do {
				byteCode = data[byteStartIndex + byteCount] & 0xff;
				CmdLength += (byteCode & 0x7f) * (int) Math.pow(128, byteCount);
				byteCount++;
			} while ((byteCode & 0x80) > 0 && byteCount < 4 && byteStartIndex + byteCount < data.length);
		}
		return CmdLength;
	}

	/**
	 * Reads the two type bytes after the length field and flag. Shifting the first left by 8 and
	 * adding the second leaves the low 8 bits equal to the second byte, so after the mask only
	 * that byte is returned, unsigned (a 0x93 reply gives 147).
	 */
	private int getCmdCode(byte[] data) {
		int byteLength = getCmdLengthCount(data);
		int cmdCode = (data[byteLength + HEAD_CODE.length + FLAG_0_CODE.length] << 8)
				+ data[byteLength + HEAD_CODE.length + FLAG_0_CODE.length + 1];
		return cmdCode & 0xff;
	}

	/**
	 * Flag byte after the length field; it is 0 or 1 for frames accepted by isCmdHead.
	 */
	private int getFlagCode(byte[] data) {
		int byteLength = getCmdLengthCount(data);
		return data[byteLength + HEAD_CODE.length];
	}

	/**
	 * Payload after the head, length field, flag and two type bytes, sized from the actual array
	 * rather than the decoded length. For the 8-byte frame 00 00 00 03 03 00 00 07 it returns an
	 * empty array. Returns null for a zero length field or a frame too short to hold the type.
	 */
	private byte[] getCmdContent(byte[] data) {
		int CmdLength = getCmdLength(data);
		if (CmdLength == 0)
			return null;

		int byteLength = getCmdLengthCount(data);
		int realDataLength = data.length - HEAD_CODE.length - byteLength
				- FLAG_0_CODE.length - 2;
		if (realDataLength < 0) {
			return null;
		}
		byte[] realData = new byte[realDataLength];
		System.arraycopy(data, byteLength + HEAD_CODE.length + FLAG_0_CODE.length + 2, realData, 0, realData.length);
		return realData;
	}

	/**
	 * Counts length-field bytes from their continuation bits, giving 1 to 4. It reads up to index
	 * 6 of data, so callers must supply enough bytes for the field they expect.
	 */
	private int getCmdLengthCount(byte[] data) {
		int byteLength;
		if ((data[HEAD_CODE.length] & 0xff) >= 128) {
			if ((data[HEAD_CODE.length + 1] & 0xff) >= 128) {
				if ((data[HEAD_CODE.length + 2] & 0xff) >= 128) {
					byteLength = 4;
				} else {
					byteLength = 3;
				}
			} else {
				byteLength = 2;
			}
		} else {
			byteLength = 1;
		}
		return byteLength;
	}

	/**
	 * Notifications can carry part of a frame, so pieces are appended until the frame is complete.
	 * A piece accepted by isCmdHead discards anything collected and sets cmdLength to the head
	 * size plus the length-field bytes plus the decoded length. The frame is returned only when
	 * the collected size equals cmdLength exactly. Until then, and for pieces that arrive with no
	 * frame in progress, the result is null. Example: a 30-byte frame with length byte 0x19
	 * arriving as 20 + 10 bytes gives null, then all 30 bytes.
	 */
	private byte[] mergeCmd(byte[] cmd) {
		if (cmd == null) {
			return null;
		}

		byte[] total = finalCmd;

		if (isCmdHead(cmd)) {
			isStartMerge = true;
			cmdLength = getCmdLength(cmd) + getCmdLengthCount(cmd)
					+ HEAD_CODE.length;
			finalCmd = new byte[0];
			total = finalCmd;
		}

		if (isStartMerge) {
			finalCmd = new byte[total.length + cmd.length];
			System.arraycopy(total, 0, finalCmd, 0, total.length);

			System.arraycopy(cmd, 0, finalCmd, total.length, cmd.length);

			if (finalCmd.length == cmdLength) {
				isStartMerge = false;
				return finalCmd;

			}
		}

		return null;
	}

	/**
	 * A piece counts as a frame start only if it has at least 7 bytes, begins with HEAD_CODE, is
	 * long enough for its length field, flag and type, has flag 0 or 1, and has 0 as the first
	 * type byte.
	 */
	private boolean isCmdHead(byte[] cmd) {
		if (cmd.length < 7) {
			return false;
		}

		if (cmd[0] != 0) {
			return false;
		}

		if (cmd[1] != 0) {
			return false;
		}

		if (cmd[2] != 0) {
			return false;
		}

		if (cmd[3] != 3) {
			return false;
		}

		int byteStartIndex = HEAD_CODE.length;
		int byteLength = getCmdLengthCount(cmd);
		if (cmd.length < byteStartIndex + byteLength + FLAG_0_CODE.length + 2) {
			return false;
		}
		int flag = cmd[byteStartIndex + byteLength] & 0xff;

		if (flag > 1) {
			return false;
		}

		if (cmd[byteStartIndex + byteLength + 1] != 0) {
			return false;
		}

		return true;
	}

	public List<BleDeviceModel> getScanDeviceList() {
		return scanDeviceList;
	}

	/**
	 * Tracks the MACs of devices reported offline. A listed device that reports any other status
	 * is removed; if it is the current BLE device with a completed login, the BLE link is dropped
	 * first.
	 */
	public void setFilterMacList(GizWifiDevice device) {
		SDKLog.e("netStatus:" + device.getMacAddress() + " " + device.getNetStatus());
		if (device.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceOffline) {
			if (!filterMacList.contains(device.getMacAddress())) {
				filterMacList.add(device.getMacAddress());
			}
		} else {
			if (filterMacList.contains(device.getMacAddress())) {
				if (connectBleModel != null && Utils.isMacEqual(connectBleModel.getMac(), device.getMacAddress()) && currentState == STATE_CONNECTED) {
					disconnectDevice();
				}
				filterMacList.remove(device.getMacAddress());
			}
		}
	}

	/**
	 * Appends without checking for duplicates. After initEngine this field refers to the list the
	 * caller passed in, so that list grows as well.
	 */
	public void setFilterPkList(String product_key) {
		filterPkList.add(product_key);
	}

	/**
	 * Lazily creates the shared instance. Its timeoutHandler field is bound to the Looper of the
	 * thread making this first call, so that thread needs one.
	 */
	public static synchronized BluetoothChannelEngine getInstance() {
		if (null == mInstance) {
			mInstance = new BluetoothChannelEngine();
		}
		return mInstance;
	}

	/**
	 * Splits an advertisement into length-prefixed structures, stopping at a zero length byte.
	 * Within each structure the first byte is the type, and only type 0xFF (manufacturer data) is
	 * used. A 7-byte structure gives a 6-byte MAC, 17 bytes give a 16-byte product key, and 25
	 * bytes give an 8-byte MAC field plus a product key. A product key is kept only if
	 * filterPkList contains its lowercase hex. Returns null when nothing matched.
	 */
	public Map<String, String> getProductKey(byte[] scanData) {
		if (scanData == null) {
			return null;
		}

		byte[] realData;
		List<byte[]> scanBleDataList = new ArrayList<>();

		int pos = 0;
		int length;
		int dataPos;
		try {
			// The next structure starts at pos + 1 + length. If the bytes run out before a zero
			// length byte, or a length byte is negative, the exception is caught and the method
			// returns null.
			while ((length = scanData[pos]) != 0) {
				realData = new byte[length];
				dataPos = pos + 1;
				System.arraycopy(scanData, dataPos, realData, 0, realData.length);
				scanBleDataList.add(realData);
				pos = dataPos + realData.length;
			}
		} catch (Exception e) {
			return null;
		}


		Map<String, String> scanBleDeviceMap = new HashMap<>();

		for (int i = 0; i < scanBleDataList.size(); i++) {
			byte[] data = scanBleDataList.get(i);
			if ((data[0] & 0xff) == 0xff && (data.length == 7 || data.length == 8)) {
				if (data.length == 7) {
					realData = new byte[6];
					System.arraycopy(data, 1, realData, 0, realData.length);
					scanBleDeviceMap.put("mac", Utils.bytesToHexString(realData, ""));
				} else if (data.length == 16) {
					realData = new byte[8];
					System.arraycopy(data, 1, realData, 0, realData.length);
					scanBleDeviceMap.put("mac", Utils.bytesToHexString(realData, "").substring(0, 15));
				}
			}

			if ((data[0] & 0xff) == 0xff && data.length == 17) {
				realData = new byte[16];
				System.arraycopy(data, 1, realData, 0, realData.length);
				String product_key = Utils.bytesToHexString(realData, "").toLowerCase();
				if (filterPkList.contains(product_key)) {
					scanBleDeviceMap.put("productKey", Utils.bytesToHexString(realData, "").toLowerCase());
				}
			}

			if ((data[0] & 0xff) == 0xff && data.length == 25) {
				realData = new byte[8];
				System.arraycopy(data, 1, realData, 0, realData.length);
				// Of the 16 hex characters produced from the 8-byte field, only the first 15 are
				// kept as the MAC.
				scanBleDeviceMap.put("mac", Utils.bytesToHexString(realData, "").substring(0, 15));
				realData = new byte[16];
				System.arraycopy(data, 9, realData, 0, realData.length);
				String product_key = Utils.bytesToHexString(realData, "").toLowerCase();
				if (filterPkList.contains(product_key)) {
					scanBleDeviceMap.put("productKey", Utils.bytesToHexString(realData, "").toLowerCase());
				}
			}
		}

		// scanDeviceFilter needs both keys, so a map holding only a MAC or only a product key is
		// returned here but rejected there.
		if (scanBleDeviceMap.size() == 0) {
			scanBleDeviceMap = null;
		}
		return scanBleDeviceMap;
	}

	/**
	 * Both scan callback styles are prepared because searchDevice picks the scanner API by
	 * platform level at scan time. The receiver for adapter on/off changes is registered on the
	 * application context. mContext must be set before startScanDevice, which does nothing while
	 * it is null. The product-key list is kept by reference, not copied.
	 */
	public void initEngine(Context context, List<String> filterPkList) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			scanCallback = new ScanCallback() {
				@Override
				public void onScanResult(int callbackType, ScanResult result) {
					BluetoothDevice device = result.getDevice();
					ScanRecord scanRecord = result.getScanRecord();
					scanDeviceFilter(device, scanRecord.getBytes());
					super.onScanResult(callbackType, result);
				}
			};
		}
		mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
			@Override
			public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
				scanDeviceFilter(device, scanRecord);
			}
		};

		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}

		IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.getApplicationContext().registerReceiver(bluetoothStateReceiver, intentFilter);

		mContext = context;
		this.filterPkList = filterPkList;
		startScanDevice();

	}

	/**
	 * Restarts scanning when the adapter turns on. When it turns off, the link is dropped without
	 * waiting for GATT callbacks: the state is reset, the GATT client closed and both device lists
	 * emptied before listeners are told. Missing or unknown states, including the default of 1000,
	 * are only logged.
	 */
	BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
				switch (blueState) {
					case BluetoothAdapter.STATE_TURNING_ON:
					case BluetoothAdapter.STATE_TURNING_OFF:
						break;

					case BluetoothAdapter.STATE_ON:
						startScanDevice();
						break;

					case BluetoothAdapter.STATE_OFF:
						currentState = STATE_DISCONNECT;
						connectDevice = null;
						connectBleModel = null;
						if (mBluetoothGatt != null) {
							mBluetoothGatt.close();
						}
						scanDeviceList.clear();
						tempDeviceList.clear();
						updateDeviceNetStatus();
						break;
					default:
						Log.e("BlueToothError", "蓝牙状态未知");
						break;
				}
			}
		}
	};

	ScanCallback scanCallback;

	BluetoothAdapter.LeScanCallback mLeScanCallback;

	/**
	 * Runs from the scanner callbacks for each advertisement. Advertisements without a device
	 * name, or without both a MAC and an accepted product key, are ignored. Each MAC is handled
	 * once per scan round through tempDeviceList, which checkDevice later treats as the round's
	 * sightings. A known device only gets its BluetoothDevice refreshed, and listeners are told
	 * only when a new device joins scanDeviceList. Synchronized with checkDevice, which reads the
	 * same lists.
	 */
	public synchronized void scanDeviceFilter(final BluetoothDevice device, byte[] scanRecord) {
		Map<String, String> scanBleDeviceMap = getProductKey(scanRecord);
		if (device == null
				|| device.getAddress() == null
				|| device.getName() == null
				|| scanBleDeviceMap == null
				|| scanBleDeviceMap.size() != 2) {
			return;
		}

		String mac = scanBleDeviceMap.get("mac");
		String productKey = scanBleDeviceMap.get("productKey");

		boolean isRepeat = false;
		for (int i = 0; i < tempDeviceList.size(); i++) {
			if (Utils.isMacEqual(tempDeviceList.get(i).getMac(), mac)) {
				isRepeat = true;
				break;
			}
		}

		if (!isRepeat) {
			SDKLog.e("tempDeviceList:" + mac);
			BleDeviceModel model = new BleDeviceModel();
			model.setBluetoothDevice(device);
			model.setMac(mac);
			model.setPk(productKey);
			tempDeviceList.add(model);

			boolean isExist = false;
			for (int i = 0; i < scanDeviceList.size(); i++) {
				if (Utils.isMacEqual(scanDeviceList.get(i).getMac(), mac)) {
					isExist = true;
					scanDeviceList.get(i).setBluetoothDevice(device);
				}
			}

			if (!isExist) {
				scanDeviceList.add(model);
				updateDeviceNetStatus();
			}
		}
	}

	/**
	 * Restarts the scan thread. The old thread is interrupted and ends at its next sleep with
	 * InterruptedException; its loop condition alone would not stop it, because isSearchDevice is
	 * set back to true for the new thread.
	 */
	public void startScanDevice() {
		if (mContext == null) {
			return;
		}

		if (isSearchDevice && searchMeshDeviceThread != null) {
			isSearchDevice = false;
			searchMeshDeviceThread.interrupt();
		}

		if (!isSearchDevice) {
			isSearchDevice = true;
			searchMeshDeviceThread = new SearchDeviceThread();
			searchMeshDeviceThread.start();
		}
	}

	/**
	 * Passcode request: type 6 with no payload. The reply arrives as type 7.
	 */
	private void getPasscode() {
		byte[] cmdType = new byte[]{0, 6};
		sendCommand(makeFlag0Cmd(cmdType, null));
	}

	/**
	 * Login request: type 8 carrying the passcode bytes. The reply is type 9, where a first
	 * payload byte of 0 means accepted.
	 */
	private void loginDevice() {
		byte[] cmdType = new byte[]{0, 8};
		sendCommand(makeFlag0Cmd(cmdType, passcode));
	}

	/**
	 * Builds a flag-1 control frame of type 0x93. Its payload is the sequence number from
	 * Utils.toHH, a two-byte did length whose second byte holds the count, the did, and then cmd.
	 * The sn is queued so a send timeout can report it.
	 */
	public void controlDeviceWithDid(byte[] cmd, byte[] did, int sn) {
		snList.add(sn);
		byte[] sendSn = Utils.toHH(sn);
		byte[] sendDidLength = new byte[]{0, (byte) (did.length)};

		byte[] sendCmd = new byte[sendSn.length
				+ sendDidLength.length + did.length + cmd.length];
		System.arraycopy(sendSn, 0, sendCmd, 0, sendSn.length);
		System.arraycopy(sendDidLength, 0, sendCmd, sendSn.length, sendDidLength.length);
		System.arraycopy(did, 0, sendCmd, sendSn.length
				+ sendDidLength.length, did.length);
		System.arraycopy(cmd, 0, sendCmd, sendSn.length
				+ sendDidLength.length + did.length, cmd.length);

		byte[] cmdType = new byte[]{0, (byte) 0x93};

		sendCommand(makeFlag1Cmd(cmdType, sendCmd));
	}

	/**
	 * Same as controlDeviceWithDid without the did: flag 0, and the payload is the sn followed by
	 * cmd.
	 */
	public void controlDeviceWithOutDid(byte[] cmd, int sn) {
		snList.add(sn);
		byte[] sendSn = Utils.toHH(sn);
		byte[] sendCmd = new byte[sendSn.length + cmd.length];
		System.arraycopy(sendSn, 0, sendCmd, 0, sendSn.length);
		System.arraycopy(cmd, 0, sendCmd, sendSn.length, cmd.length);

		byte[] cmdType = new byte[]{0, (byte) 0x93};

		sendCommand(makeFlag0Cmd(cmdType, sendCmd));
	}

	/**
	 * Type 0x13 request with no payload, queued like any other command.
	 */
	public void getDeviceHardware() {
		byte[] cmdType = new byte[]{0, 0x13};
		sendCommand(makeFlag0Cmd(cmdType, null));
	}

	private class SearchDeviceThread extends Thread {

		/**
		 * Repeats while isSearchDevice is true. When the app is in the foreground, the adapter is
		 * on and Utils.isScreenLock returns true, it scans for 6 s, stops and prunes the list. In
		 * every case it then sleeps 10 s, so a full round takes about 16 s. An interrupt during
		 * either sleep ends the thread.
		 */
		@Override
		public void run() {
			super.run();
			try {
				while (isSearchDevice) {

					if (!Utils.isApkBackground(mContext)
							&& mBluetoothAdapter.isEnabled()
							&& Utils.isScreenLock(mContext)) {
						searchDevice();
						sleep(6000);
						stopSearch();
						checkDevice();

					}

					sleep(SCAN_SLEEP_TIME);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A fresh tempDeviceList starts each round, so checkDevice counts only the devices seen since
	 * this call.
	 */
	private void searchDevice() {
		tempDeviceList = new ArrayList<>();
		SDKLog.e("startSearchMeshDevice");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mBluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
		} else {
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		}

	}

	/**
	 * Stops the scan with the same callback object it was started with. Returns early when the
	 * adapter or the LE scanner is unavailable.
	 */
	private void stopSearch() {
		if (mBluetoothAdapter == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
			if (bluetoothLeScanner == null) {
				return;
			}

			bluetoothLeScanner.stopScan(scanCallback);
		} else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	/**
	 * Ages scanDeviceList after a scan round. While any connection is in progress, the connected
	 * device counts as seen. Each listed device has its dismissCount raised by one, then reset to
	 * 0 if its MAC was seen this round. It is removed only when the count reaches 2, that is,
	 * after two rounds in a row without a sighting. Example: seen, then missed (count 1, kept),
	 * then missed again (count 2, removed). Listeners are told only if something was removed.
	 */
	public synchronized void checkDevice() {
		if (Utils.isApkBackground(mContext)
				|| !mBluetoothAdapter.isEnabled()
				|| !Utils.isScreenLock(mContext)) {
			return;
		}

		if (currentState != STATE_DISCONNECT && !tempDeviceList.contains(connectBleModel)) {
			tempDeviceList.add(connectBleModel);
		}

		List<BleDeviceModel> needDismissScanDeviceList = new ArrayList<>();
		needDismissScanDeviceList.addAll(scanDeviceList);
		for (int i = 0; i < scanDeviceList.size(); i++) {
			BleDeviceModel scanBleDevice = scanDeviceList.get(i);
			scanBleDevice.setDismissCount(scanBleDevice.getDismissCount() + 1);

			for (int tempIndex = 0; tempIndex < tempDeviceList.size(); tempIndex++) {
				SDKLog.e("scanbledevice:" + scanBleDevice.getMac() + " " + scanBleDevice.getDismissCount());
				if (scanBleDevice.getMac().equals(tempDeviceList.get(tempIndex).getMac())) {
					scanBleDevice.setDismissCount(0);
					needDismissScanDeviceList.remove(scanBleDevice);
				}
			}

			if (scanBleDevice.getDismissCount() < 2) {
				needDismissScanDeviceList.remove(scanBleDevice);
			}

		}

		scanDeviceList.removeAll(needDismissScanDeviceList);
		if (needDismissScanDeviceList.size() != 0) {
			updateDeviceNetStatus();
		}
	}

	private class LoginDeviceThread extends Thread {

		public void unLock() {
			LockSupport.unpark(this);
		}

		/**
		 * Drives one connection attempt step by step. After each request it parks until a
		 * callback, disconnectDevice or timeoutHandler unparks it, then decides from currentState.
		 * LockSupport keeps a permit, so an unpark that arrives before park is not lost. While
		 * CONNECTING, it reconnects on each MSG_RECONNECT until service discovery moves the state
		 * on or the 15 s timeout fires.
		 */
		@Override
		public void run() {
			super.run();

			// Both timers start here; the reconnect timer re-arms itself in timeoutHandler for as
			// long as the state stays CONNECTING.
			timeoutHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 4000);
			timeoutHandler.sendEmptyMessageDelayed(MSG_CONNECTTIMEOUT, CONNECT_TIMEOUT);

			while (currentState == STATE_CONNECTING) {
				startConnect();
				LockSupport.park();
			}

			if (currentState == STATE_DISCONNECT) {
				return;
			}

			if (currentState == STATE_CONNECT_TIMEOUT) {
				if (mBluetoothGatt != null) {
					mBluetoothGatt.disconnect();
					mBluetoothGatt.close();
				}
				currentState = STATE_DISCONNECT;
				timeoutHandler.removeMessages(MSG_RECONNECT);
				updateDeviceConnectStatus(GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT);
				return;
			}

			timeoutHandler.removeMessages(MSG_RECONNECT);
			timeoutHandler.removeMessages(MSG_CONNECTTIMEOUT);

			// Wakes when the passcode reply arrives (the state becomes LOGING if the reply had a
			// payload) or when the 5 s send timeout fires. A state still at GETPASSCODE means no
			// usable passcode came back.
			getPasscode();
			LockSupport.park();

			if (currentState == STATE_DISCONNECT) {
				return;
			}

			if (currentState == STATE_GETPASSCODE) {
				disconnectDevice();
				updateDeviceConnectStatus(GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED);
				return;
			}

			// Passcode-only mode stops here. updateDeviceConnectStatus then sends the stored
			// passcode hex to the global MessageHandler.
			if (isJustGetPasscode) {
				disconnectDevice();
				updateDeviceConnectStatus(GizWifiErrorCode.GIZ_SDK_SUCCESS);
				return;
			}

			// Same pattern for login: a state still at LOGING after waking means no accepted login
			// reply.
			loginDevice();
			LockSupport.park();

			if (currentState == STATE_DISCONNECT) {
				return;
			}

			if (currentState == STATE_LOGING) {
				disconnectDevice();
				updateDeviceConnectStatus(GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED);
				return;
			}

			updateDeviceNetStatus();
			updateDeviceConnectStatus(GizWifiErrorCode.GIZ_SDK_SUCCESS);
		}
	}

	/**
	 * Queues a frame. The sender thread is woken here only when the queue was empty; otherwise it
	 * is woken by onCharacteristicChanged or the send timeout.
	 */
	public void sendCommand(byte[] command) {
		sendCommandList.add(command);
		if (sendCommandList.size() == 1) {
			notifySendcommandThread();
		}
	}

	private class SendCommandThread extends Thread {
		public void unLock() {
			LockSupport.unpark(this);
		}

		/**
		 * Runs only if started in a handshake or connected state. It then loops: park, check that
		 * it is still the current sender, and write the queue head. A newer sender replaces it on
		 * the next service discovery and wakes it, so it exits. Each frame is cut into 20-byte
		 * writes with 20 ms between them, and the last piece is padded with zeros to 20 bytes.
		 * Example: 45 bytes give num = 2 and pieces of 20, 20 and 5 (+15 zeros).
		 */
		@Override
		public void run() {
			super.run();

			boolean isRun = currentState == STATE_LOGING || currentState == STATE_GETPASSCODE || currentState == STATE_CONNECTED;

			while (isRun) {
				try {
					LockSupport.park();
					isRun = sendCommandThread == this;

					byte[] sendData;
					// Locking the synchronized list itself keeps the size check and get(0)
					// together, because the wrapper uses the same monitor.
					synchronized (sendCommandList) {
						if (!isRun || sendCommandList.size() == 0) {
							continue;
						}
						sendData = sendCommandList.get(0);
					}
					// Armed before writing. notifySendcommandThread cancels it when a complete
					// reply frame arrives.
					timeoutHandler.sendEmptyMessageDelayed(MSG_SENDCOMMAND_TIMEOUT, SENDCOMMAND_TIMEOUT);
					SDKLog.e("send ble command:" + Utils.bytesToHexString(sendData, " "));
					int num = (sendData.length - 1) / 20;

					for (int i = 0; i <= num; i++) {
						int length = i == num ? sendData.length - num * 20 : 20;
						byte[] data = new byte[20];
						System.arraycopy(sendData, i * 20, data, 0, length);
						commandGattCharacteristic.setValue(data);
						mBluetoothGatt.writeCharacteristic(commandGattCharacteristic);
						Thread.sleep(20);
					}

					if (snList.size() != 0) {
						currentSn = snList.get(0);
						snList.remove(0);
					}

					// List.remove(Object) matches arrays by identity, so exactly this frame is
					// dropped, and only after it has been written.
					sendCommandList.remove(sendData);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Cancels the pending send timeout before waking the sender. A reply therefore both stops the
	 * timer for the frame in flight and lets the next frame go out.
	 */
	public void notifySendcommandThread() {
		timeoutHandler.removeMessages(MSG_SENDCOMMAND_TIMEOUT);

		if (sendCommandThread != null) {
			sendCommandThread.unLock();
		}
	}

	/**
	 * Wakes the login thread so it re-reads currentState. If it is not parked, the kept permit
	 * makes its next park return at once.
	 */
	public void notifyLoginDeviceThread() {
		if (loginDeviceThread != null) {
			loginDeviceThread.unLock();
		}
	}

	/**
	 * Wakes the login thread, cancels the connect timers and asks GATT to disconnect. The state
	 * changes to DISCONNECT only when a GATT client exists. Closing the client and clearing the
	 * queue and characteristics happen in onConnectionStateChange once the disconnect is reported.
	 */
	public synchronized void disconnectDevice() {
		notifyLoginDeviceThread();

		timeoutHandler.removeMessages(MSG_CONNECTTIMEOUT);
		timeoutHandler.removeMessages(MSG_RECONNECT);

		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			currentState = STATE_DISCONNECT;
		}
	}

	/**
	 * A repeated call for the device being connected is ignored, and one for the device already
	 * logged in reports success at once. Otherwise the MAC is looked up in scanDeviceList, where
	 * the last match wins; an unknown MAC reports GIZ_OPENAPI_DEVICE_NOT_FOUND. The previous link
	 * is disconnected, and a new login thread starts 300 ms later on a Handler of the calling
	 * thread, which therefore needs a Looper.
	 */
	public void connectDevice(String mac, boolean isJustGetPasscode) {
		this.isJustGetPasscode = isJustGetPasscode;
		if (connectBleModel != null && Utils.isMacEqual(connectBleModel.getMac(), mac)) {
			if (currentState == STATE_CONNECTING || currentState == STATE_GETPASSCODE || currentState == STATE_LOGING) {
				return;
			}

			if (currentState == STATE_CONNECTED) {
				updateDeviceConnectStatus(GizWifiErrorCode.GIZ_SDK_SUCCESS);
				return;
			}
		}

		connectDevice = null;
		connectBleModel = null;
		for (int i = 0; i < scanDeviceList.size(); i++) {
			if (Utils.isMacEqual(scanDeviceList.get(i).getMac(), mac)) {
				connectBleModel = scanDeviceList.get(i);
				connectDevice = connectBleModel.getBluetoothDevice();
			}
		}

		if (connectDevice == null) {
			disconnectDevice();
			updateDeviceConnectStatus(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND);
			return;
		}
		int delay = 0;

		if (connectDevice != null) {
			disconnectDevice();
			delay = 300;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// CONNECTING is set inside the delayed task, before the thread starts, so the
				// login thread's connect loop runs at least once.
				currentState = STATE_CONNECTING;
				SDKLog.e("start connect bt device");
				loginDeviceThread = new LoginDeviceThread();
				loginDeviceThread.start();
			}
		}, delay);
	}

	/**
	 * Closes any previous client before each attempt, because the login thread calls this again on
	 * every reconnect tick. autoConnect is false. From Android O the link is forced onto LE
	 * transport with the 1M PHY, and from M onto LE transport. connectDevice must be set.
	 */
	public void startConnect() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mBluetoothGatt = connectDevice.connectGatt(mContext, false,
					mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mBluetoothGatt = connectDevice.connectGatt(mContext, false,
					mGattCallback, BluetoothDevice.TRANSPORT_LE);
		} else {
			mBluetoothGatt = connectDevice.connectGatt(mContext, false,
					mGattCallback);
		}
	}

	BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		// On connect it starts service discovery; the call inside the log message also triggers
		// it. A disconnect during CONNECTING is ignored so the login thread can retry. Any other
		// disconnect resets the state, closes the client, clears the send queue and
		// characteristics, and tells listeners.
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
											int newState) {
			SDKLog.e("Connected Status:" + newState);

			if (newState == BluetoothProfile.STATE_CONNECTED) {
				SDKLog.e("Connected to GATT server.");
				SDKLog.e("Attempting to start service discovery:" +
						mBluetoothGatt.discoverServices());
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED
					&& currentState != STATE_CONNECTING) {
				currentState = STATE_DISCONNECT;
				mBluetoothGatt.close();
				mBluetoothGatt = null;
				sendCommandList.clear();
				commandGattCharacteristic = null;
				notifyGattCharacteristic = null;
				updateDeviceNetStatus();
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
										 BluetoothGattCharacteristic characteristic, int status) {
			SDKLog.e("ble read:" + Utils.bytesToHexString(characteristic.getValue(), " "));
		}

		// Read and write results are only logged; writes are paced by the sender's 20 ms sleeps.
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			SDKLog.e("ble write:" + Utils.bytesToHexString(characteristic.getValue(), " "));
		}

		// Uses only notifications from a characteristic whose UUID contains abf7. Nothing else
		// happens until mergeCmd has a whole frame. Passcode and login replies update currentState
		// and wake the login thread. Type 0x91 is forwarded with sn 0 and the full payload, while
		// 0x93 and 0x94 carry a 4-byte sn first. Each complete frame, whatever its type, then
		// releases the sender thread.
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
											BluetoothGattCharacteristic characteristic) {

			if (!characteristic.getUuid().toString().contains(notifyUUID.toLowerCase())) {
				return;
			}

			byte[] data = characteristic.getValue();
			byte[] finalData = mergeCmd(data);
			if (finalData == null) {
				return;
			}

			int cmd = getCmdCode(finalData);

			SDKLog.e("cmd:" + cmd + " finaldata:" + Utils.bytesToHexString(finalData, " "));

			byte[] realData = getCmdContent(finalData);

			Bundle bundle = new Bundle();

			switch (cmd) {
				case GET_PASSCODE_CALLBACK_CODE:

					passcode = realData;

					if (passcode != null) {
						currentState = STATE_LOGING;
					}

					notifyLoginDeviceThread();
					break;

				case LOGIN_DEVICE_CALLBACK_CODE:
					if (realData != null && realData.length > 0 && realData[0] == 0) {
						currentState = STATE_CONNECTED;
					}
					notifyLoginDeviceThread();

					break;

				case BUSSINESS_91_CALLBACK_CODE:
					bundle.putInt("sn", 0);
					bundle.putByteArray("bussiness", realData);
					bundle.putString("errorCode", GizWifiErrorCode.GIZ_SDK_SUCCESS.name());
					updateDeviceReceiveData(bundle);
					break;

				case BUSSINESS_93_CALLBACK_CODE:
				case BUSSINESS_94_CALLBACK_CODE:
					if (realData == null || realData.length < 4) {
						break;
					}
					byte[] sn = new byte[4];
					System.arraycopy(realData, 0, sn, 0, 4);
					bundle.putInt("sn", Utils.toInt(sn));

					int realDataPos = 4;

					// Flag-1 replies use the did layout of controlDeviceWithDid: after the sn come
					// a two-byte length whose second byte is the did size, then the did. Example:
					// a 12-byte did gives realDataPos = 4 + 2 + 12 = 18.
					if (getFlagCode(finalData) == 1) {
						if (realData.length <= 5) {
							break;
						}
						realDataPos += 2 + realData[5];
					}

					// Drops frames whose did would end past the payload. A position equal to the
					// length yields an empty business payload.
					if (realDataPos < 0 || realDataPos > realData.length) {
						break;
					}

					byte[] bussinessData = new byte[realData.length - realDataPos];
					System.arraycopy(realData, realDataPos, bussinessData, 0, bussinessData.length);

					bundle.putByteArray("bussiness", bussinessData);
					bundle.putString("errorCode", GizWifiErrorCode.GIZ_SDK_SUCCESS.name());

					updateDeviceReceiveData(bundle);

					break;
			}

			notifySendcommandThread();
		}

		// Both UUID tags are abf7, so one characteristic serves as both command and notify target,
		// matched by a substring test on the UUID string. Notifications are enabled locally on it.
		// The first time both are found while CONNECTING, the state moves to GETPASSCODE, a new
		// sender thread replaces the old one and the login thread is woken.
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// 遍历所有蓝牙设备支持的服务
			List<BluetoothGattService> gattServices = gatt.getServices();
			if (gattServices == null) {
				return;
			}

			for (BluetoothGattService gattService : gattServices) {
				// 获取服务的类型
				gattService.getType();
				SDKLog.e("find BluetoothGattService uuid:" + gattService.getUuid().toString());

				// 遍历服务支持的所有Characteristic
				List<BluetoothGattCharacteristic> gattCharacteristics =
						gattService.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					gattCharacteristic.getPermissions();
					gattCharacteristic.getProperties();
					gattCharacteristic.getValue();

					if (gattCharacteristic.getUuid().toString()
							.contains(commandUUID.toLowerCase())) {
						commandGattCharacteristic = gattCharacteristic;
						SDKLog.e("find commandUUID:" + gattCharacteristic.getUuid().toString());
					}
					if (gattCharacteristic.getUuid().toString()
							.contains(notifyUUID.toLowerCase())) {

						notifyGattCharacteristic = gattCharacteristic;
						SDKLog.e("find notifyUUID:" + gattCharacteristic.getUuid().toString());
						mBluetoothGatt.setCharacteristicNotification(notifyGattCharacteristic, true);
					}

					if (commandGattCharacteristic != null && notifyGattCharacteristic != null) {
						if (currentState == STATE_CONNECTING) {
							// The state must change before the new sender starts, because its run
							// exits at once unless the state is a handshake or connected one.
							currentState = STATE_GETPASSCODE;
							SendCommandThread lastThread = sendCommandThread;
							sendCommandThread = new SendCommandThread();
							sendCommandThread.start();
							if (lastThread != null) {
								lastThread.unLock();
							}
							notifyLoginDeviceThread();
						}
					}
				}
			}
		}

		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
		}
	};

	/**
	 * Builds a flag-0 frame: HEAD_CODE, the encoded length of flag + type + payload, flag 0, type,
	 * then payload. A null payload counts as empty. Example: type {0, 0x13} with no payload gives
	 * length 3 and the frame 00 00 00 03 03 00 00 13.
	 */
	private byte[] makeFlag0Cmd(byte[] cmdType, byte[] cmd) {

		if (cmd == null) {
			cmd = new byte[0];
		}

		byte[] lengths = Utils.hexStringToBytes(getLength(FLAG_0_CODE.length + cmdType.length + cmd.length));

		byte[] sendCmd = new byte[HEAD_CODE.length + lengths.length + FLAG_0_CODE.length + cmdType.length + cmd.length];
		System.arraycopy(HEAD_CODE, 0, sendCmd, 0, HEAD_CODE.length);
		System.arraycopy(lengths, 0, sendCmd, HEAD_CODE.length, lengths.length);
		System.arraycopy(FLAG_0_CODE, 0, sendCmd, HEAD_CODE.length + lengths.length,
				FLAG_0_CODE.length);
		System.arraycopy(cmdType, 0, sendCmd, HEAD_CODE.length + lengths.length
				+ FLAG_0_CODE.length, cmdType.length);
		System.arraycopy(cmd, 0, sendCmd, HEAD_CODE.length + lengths.length
				+ FLAG_0_CODE.length + cmdType.length, cmd.length);
		return sendCmd;
	}

	/**
	 * Same layout with flag 1. The offsets use FLAG_0_CODE.length, which equals FLAG_1_CODE.length
	 * (one byte).
	 */
	private byte[] makeFlag1Cmd(byte[] cmdType, byte[] cmd) {
		if (cmd == null) {
			cmd = new byte[0];
		}

		byte[] lengths = Utils.hexStringToBytes(getLength(FLAG_1_CODE.length
				+ cmdType.length + cmd.length));

		byte[] sendCmd = new byte[HEAD_CODE.length + lengths.length
				+ FLAG_0_CODE.length + cmdType.length + cmd.length];
		System.arraycopy(HEAD_CODE, 0, sendCmd, 0, HEAD_CODE.length);
		System.arraycopy(lengths, 0, sendCmd, HEAD_CODE.length, lengths.length);
		System.arraycopy(FLAG_1_CODE, 0, sendCmd, HEAD_CODE.length + lengths.length,
				FLAG_1_CODE.length);
		System.arraycopy(cmdType, 0, sendCmd, HEAD_CODE.length + lengths.length
				+ FLAG_0_CODE.length, cmdType.length);
		System.arraycopy(cmd, 0, sendCmd, HEAD_CODE.length + lengths.length
				+ FLAG_0_CODE.length + cmdType.length, cmd.length);
		return sendCmd;
	}

	/**
	 * Encodes len as the length field in hex, low 7-bit group first, with 0x80 added to every byte
	 * except the last. Example: for 200, 200 % 128 = 72 and 72 + 128 = 0xC8, then getLength(1) =
	 * 01, giving C801, which getCmdLength decodes back to 200.
	 */
	private String getLength(int len) {
		if (len < 128) {
			return getHexStr(len).toUpperCase();
		} else {
			return (getHexStr((len % 128) + 128) + getLength((len - (len % 128))
					/ 128)).toUpperCase();
		}
	}

	/**
	 * Pads a single hex digit to two, so values from 0 to 255 always give exactly two characters.
	 */
	private String getHexStr(int num) {
		String hex = Integer.toHexString(num);
		if (hex.length() == 2) {
			return hex;
		}
		return "0" + hex;
	}

	/**
	 * Created with the Looper of the thread that constructs the instance, and its messages run
	 * there.
	 */
	Handler timeoutHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
				// Wakes the login thread for another connectGatt attempt and re-arms itself every
				// 4 s while the state is CONNECTING.
				case MSG_RECONNECT:
					if (currentState == STATE_CONNECTING) {
						notifyLoginDeviceThread();
						sendEmptyMessageDelayed(MSG_RECONNECT, 4000);
					}
					break;

				// The login thread removes this message after service discovery, so it fires while
				// the connect loop is still retrying; it stops the retries and lets the loop exit
				// with a timeout.
				case MSG_CONNECTTIMEOUT:
					removeMessages(MSG_RECONNECT);
					currentState = STATE_CONNECT_TIMEOUT;
					notifyLoginDeviceThread();

					break;

				// During the handshake the login thread is woken and, finding its state unchanged,
				// reports the connection as refused. Otherwise the timeout goes to the device
				// handler with the sn of the last written command. Any queued frame is then
				// released, since the timed-out one has already left the queue.
				case MSG_SENDCOMMAND_TIMEOUT:
					SDKLog.e("发送超时");
					if (currentState == STATE_GETPASSCODE || currentState == STATE_LOGING) {
						notifyLoginDeviceThread();
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("sn", currentSn);
						bundle.putString("errorCode", GizWifiErrorCode.GIZ_SDK_REQUEST_TIMEOUT.name());
						updateDeviceReceiveData(bundle);
					}

					if (sendCommandList.size() != 0) {
						notifySendcommandThread();
					}
					break;

			}
		}

	};

	/**
	 * The message is dropped when no BLE device object matches the connected MAC.
	 */
	private void updateDeviceReceiveData(Bundle bundle) {
		Message message = new Message();
		message.setData(bundle);
		message.what = GizWifiBleDevice.MSG_RECEIVE_DATA;
		Handler deviceHandler = getDeviceHandler();
		if (deviceHandler != null) {
			deviceHandler.sendMessage(message);
		}
	}

	/**
	 * Passcode-only requests go to the global MessageHandler with code 9, the passcode hex (on
	 * success only), the MAC and the product key. Normal logins send MSG_LOGIN_ACK with the error
	 * code to the device's own handler.
	 */
	private void updateDeviceConnectStatus(GizWifiErrorCode errorCode) {
		if (isJustGetPasscode) {
			Message message = new Message();
			message.obj = errorCode;
			message.what = LOGIN_DEVICE_CALLBACK_CODE;
			Bundle bundle = new Bundle();
			bundle.putString("passcode", errorCode == GizWifiErrorCode.GIZ_SDK_SUCCESS ? getPasscodeStr() : null);
			if (connectBleModel != null) {
				String mac = connectBleModel.getMac();
				String pk = connectBleModel.getPk();
				bundle.putString("mac", mac);
				bundle.putString("productKey", pk);
			}
			message.setData(bundle);
			MessageHandler.getSingleInstance().getHandler().sendMessage(message);

		} else {
			Message message = new Message();
			message.obj = errorCode;
			message.what = GizWifiBleDevice.MSG_LOGIN_ACK;
			Handler deviceHandler = getDeviceHandler();
			if (deviceHandler != null) {
				deviceHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Finds the GizWifiBleDevice in SDKEventManager's BLE list whose MAC matches the connected
	 * model. Returns null when nothing is connected or nothing matches.
	 */
	public Handler getDeviceHandler() {
		if (connectBleModel != null) {
			for (GizWifiDevice device : SDKEventManager.getInstance().getBleDeviceList()) {
				if (Utils.isMacEqual(device.getMacAddress(), connectBleModel.getMac())) {
					return ((GizWifiBleDevice) device).getBleHandler();
				}
			}
		}

		return null;
	}

	/**
	 * Posts what-code 8 to the global MessageHandler. It is called when devices join or leave
	 * scanDeviceList and when the link is established or lost.
	 */
	private void updateDeviceNetStatus() {
		Message message = new Message();
		message.what = 8;
		MessageHandler.getSingleInstance().getHandler().sendMessage(message);
	}


	/**
	 * One advertised device: its latest BluetoothDevice handle, the MAC and product key parsed
	 * from its advertisement, and dismissCount, the number of consecutive scan rounds it was
	 * missed, as kept by checkDevice.
	 */
	class BleDeviceModel {
		BluetoothDevice bluetoothDevice;
		String mac;
		String pk;
		int dismissCount;

		public BluetoothDevice getBluetoothDevice() {
			return bluetoothDevice;
		}

		public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
			this.bluetoothDevice = bluetoothDevice;
		}

		public String getMac() {
			return mac;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

		public String getPk() {
			return pk;
		}

		public void setPk(String pk) {
			this.pk = pk;
		}

		public int getDismissCount() {
			return dismissCount;
		}

		public void setDismissCount(int dismissCount) {
			this.dismissCount = dismissCount;
		}
	}
}
