package com.gizwits.gizwifisdk.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.DeviceControlActivity;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's BLE channel, from the app's start: scan, connect and log in, then data over BLE. */
@RunWith(RobolectricTestRunner.class)
public class GizWifiBleDeviceTest {
	/**
	 * Written by scan into the advertisement as 16 bytes from these 32 hex digits; setUp makes it
	 * the app's only product key.
	 */
	private static final String PK = "0123456789abcdef0123456789abcdef";
	/**
	 * The same 6 bytes as ADDRESS, without colons. scan writes MAC into the advertisement, and
	 * ADDRESS looks up the BluetoothDevice.
	 */
	private static final String MAC = "B1E000000001";
	private static final String ADDRESS = "B1:E0:00:00:00:01";
	private static final String EMAIL = "ble@example.com";
	/**
	 * Dev answers command 0x06 with these bytes and accepts a 0x08 login only if its body equals
	 * them.
	 */
	private static final byte[] PASSCODE = "PASS123456".getBytes(StandardCharsets.UTF_8);

	private List<String> productKeys;
	private BluetoothAdapter adapter;
	private GizWifiBleDevice device;
	private Activity main;
	private Ear ear;
	/**
	 * Created with each test instance, so every test starts with empty p0 and frames, refuse false
	 * and the initial status.
	 */
	private final Dev dev = new Dev();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		// Runs before anything can call BluetoothChannelEngine.getInstance, so this test's engine
		// is built on this run's shadow adapter.
		dropEngine();
		productKeys = Constants.PRODUCT_KEYS;
		// The original list is kept in productKeys and restored in tearDown, because the field is
		// static and outlives the test.
		Constants.PRODUCT_KEYS = Arrays.asList(PK);
		// The phone: Bluetooth on, the app in front.
		Context app = RuntimeEnvironment.getApplication();
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		adapter.getBluetoothLeScanner();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), android.os.Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));

		AppTestSupport.loggedIn(EMAIL, "secret1");
		GizStandIn.setBleProduct(PK);
		// setBleProduct comes first, and the returned device is cast to GizWifiBleDevice.
		device = (GizWifiBleDevice) GizStandIn.addBoundDevice(EMAIL, MAC, PK, Device.makeRemark(1, 0, "", 0, 0L),
				"Dryer", false);
		// The device is bound before the app starts, so the home screen lists "Dryer" for the
		// first test to tap.
		main = AppTestSupport.startApp();
		// Must follow startApp: the listener the app installed is read from device.mListener and
		// then wrapped, so the app's screens still get every callback.
		ear = new Ear(device.mListener);
		device.setListener(ear);
	}

	@After
	public void tearDown() {
		Constants.PRODUCT_KEYS = productKeys;
		dropEngine();
		// The app keeps each MAC's last datapoints for the whole run; the next test's device starts without them.
		((Map<?, ?>) ReflectionHelpers.getField(DataContainer.getInstance(), "dataMap")).clear();
	}

	/** The next start builds a fresh engine on that run's Bluetooth adapter; this one's scan thread ends. */
	private static void dropEngine() {
		// The engine may never have been built in this run, so both the instance and its thread
		// are checked for null.
		BluetoothChannelEngine engine = ReflectionHelpers.getStaticField(BluetoothChannelEngine.class, "mInstance");
		if (engine != null && engine.searchMeshDeviceThread != null) {
			((Thread) engine.searchMeshDeviceThread).interrupt();
		}
		// Clearing the singleton makes the next getInstance build a new engine instead of reusing
		// one bound to an old adapter.
		ReflectionHelpers.setStaticField(BluetoothChannelEngine.class, "mInstance", null);
	}

	@Test
	public void scanConnectAndControlOverBle() throws Exception {
		assertTrue(SDKEventManager.getInstance().getBleDeviceList().contains(device));
		assertEquals(GizWifiDeviceNetStatus.GizDeviceOffline, device.getNetStatus());

		// One advertisement of the bound MAC with a known product key makes the device online, and
		// that is the only callback heard.
		scan(PK);
		assertEquals(GizWifiDeviceNetStatus.GizDeviceOnline, device.getNetStatus());
		assertEquals(Collections.singletonList(GizWifiDeviceNetStatus.GizDeviceOnline), ear.heard);

		connect();
		// Waits until the status from Dev's initial JSON reaches the home screen as the text 30℃,
		// which requires login and a datapoint reply over BLE.
		until(() -> AppTestSupport.texts(main.getWindow().getDecorView()).contains("30℃"));
		assertTrue(ear.heard.containsAll(Arrays.asList(GizWifiErrorCode.GIZ_SDK_SUCCESS,
				GizWifiDeviceNetStatus.GizDeviceControlled, "GIZ_SDK_SUCCESS 0")));
		// The first datapoint body the SDK sent after login is an empty JSON array. Dev records
		// it, but only bodies that start with "{" are merged into status.
		assertEquals("[]", dev.p0.get(0));

		// The user opens the device from Home and switches it on: the write goes over BLE.
		ArrayList<View> found = new ArrayList<>();
		main.getWindow().getDecorView().findViewsWithText(found, "Dryer", View.FIND_VIEWS_WITH_TEXT);
		View item = found.get(0);
		// findViewsWithText returns the label, and performItemClick needs the grid's direct child,
		// so the loop climbs until the parent is the AdapterView.
		while (!(item.getParent() instanceof AdapterView)) {
			item = (View) item.getParent();
		}
		AdapterView<?> grid = (AdapterView<?>) item.getParent();
		grid.performItemClick(item, grid.getPositionForView(item), 0);
		Activity control = AppTestSupport.next(main);
		assertTrue(control instanceof DeviceControlActivity);
		((View) control.findViewById(R.id.iv_on_off).getParent()).performClick();
		// True only after Dev has merged the write into status, so the write went over the GATT
		// link.
		until(() -> dev.status.optBoolean("on_off"));
		// The label changes only after the reply frame 0x94 is parsed and passed to the screen.
		until(() -> control.getString(R.string.equipment_operation)
				.equals(((TextView) control.findViewById(R.id.tv_on_off)).getText().toString()));
		assertTrue(dev.p0.contains("{\"on_off\":true}"));
	}

	@Test
	public void statusFollowsScansOfKnownProductsAndBluetooth() throws Exception {
		// An advertisement of a product the app does not know changes nothing; connecting needs a sighting.
		scan("fedcba9876543210fedcba9876543210");
		assertEquals(GizWifiDeviceNetStatus.GizDeviceOffline, device.getNetStatus());
		// Connecting without any sighting fails at once with GIZ_SDK_DEVICE_NOT_READY.
		device.connectBle();
		assertEquals(Collections.singletonList(GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY), ear.heard);

		scan(PK);
		// The phone's Bluetooth goes off: the engine forgets what it saw, the device goes offline.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
		AppTestSupport.idle();
		assertEquals(Arrays.asList(GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY, GizWifiDeviceNetStatus.GizDeviceOnline,
				GizWifiDeviceNetStatus.GizDeviceOffline), ear.heard);
	}

	@Test
	public void refusedLoginLeavesWritesOffBle() throws Exception {
		scan(PK);
		// With refuse set, Dev answers the 0x08 login with 1 instead of 0.
		dev.refuse = true;
		connect();
		until(() -> ear.heard.contains(GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED));
		// The refusal leaves the device Online (seen) but not Controlled.
		assertEquals(GizWifiDeviceNetStatus.GizDeviceOnline, device.getNetStatus());
		// Not controlled over BLE: the write goes to the cloud, where the device is offline.
		ConcurrentHashMap<String, Object> write = new ConcurrentHashMap<>();
		write.put("on_off", true);
		// sn 5 is echoed back: the callback reads "GIZ_SDK_DEVICE_NOT_READY 5", and the empty p0
		// shows that no frame reached Dev.
		device.write(write, 5);
		AppTestSupport.idle();
		assertTrue(ear.heard.contains("GIZ_SDK_DEVICE_NOT_READY 5"));
		assertEquals(Collections.emptyList(), dev.p0);
	}

	@Test
	public void controlWithDidGoesAsFlag1AndItsReplyIsRead() throws Exception {
		scan(PK);
		connect();
		until(() -> device.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled);
		// Sends with flag 1. Dev then skips the sn, the did's length and the did before reading
		// the P0, and echoes them in the reply.
		BluetoothChannelEngine.getInstance().controlDeviceWithDid("{\"on_off\":true}".getBytes(StandardCharsets.UTF_8),
				device.getDid().getBytes(StandardCharsets.UTF_8), 9);
		// Waits for any data callback carrying sn 9, then checks that it succeeded and that Dev
		// applied the write.
		until(() -> ear.heard.toString().contains(" 9"));
		assertTrue(dev.status.optBoolean("on_off"));
		assertTrue(ear.heard.contains("GIZ_SDK_SUCCESS 9"));
	}

	@Test
	public void unseenMacIsNotFoundAndReconnectEndsTheLastSendThread() throws Exception {
		scan(PK);
		connect();
		until(() -> device.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled);
		BluetoothChannelEngine engine = BluetoothChannelEngine.getInstance();
		// The send thread of the first link, kept to check that reconnecting ends it.
		Thread first = engine.sendCommandThread;
		device.disconnectBle();
		// A MAC that was never advertised: the engine broadcasts GIZ_OPENAPI_DEVICE_NOT_FOUND as
		// the "result" extra of its latest intent.
		engine.connectDevice("B1E000000002", true);
		AppTestSupport.idle();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, sent.get(sent.size() - 1).getSerializableExtra("result"));
		connect();
		// Passes only once the first send thread has stopped and the new link is Controlled again.
		until(() -> !first.isAlive() && device.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled);
	}

	/** The phone's scanner reports the device's advertisement. */
	private void scan(String productKey) throws Exception {
		// The engine starts scanning on its own schedule, so the test waits until a scan callback
		// is registered before reporting a result.
		until(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
		BluetoothDevice bt = adapter.getRemoteDevice(ADDRESS);
		shadowOf(bt).setName("GizBLE");
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		// Each AD structure is a length byte, then type 0xFF, then its data. 7 = 1 type byte + 6
		// MAC bytes, and 17 = 1 type byte + 16 product-key bytes.
		record.write(new byte[] { 7, (byte) 0xFF });
		record.write(Utils.hexStringToBytes(MAC));
		record.write(new byte[] { 17, (byte) 0xFF });
		record.write(Utils.hexStringToBytes(productKey));
		// Zero padding; a zero length byte ends ScanRecord's parsing.
		record.write(new byte[4]);
		ScanResult result = new ScanResult(bt, ScanRecord.parseFromBytes(record.toByteArray()), -50, 0);
		// Iterates over a copy, so callbacks that register or unregister during delivery do not
		// disturb the loop.
		for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
			callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
		}
		AppTestSupport.idle();
	}

	/** connectBle; the phone's GATT link comes up to the device. */
	private void connect() throws Exception {
		BluetoothChannelEngine engine = BluetoothChannelEngine.getInstance();
		device.connectBle();
		// Advances the main looper's clock 300 ms so that work connectBle posted with a delay
		// runs.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		// The link is brought up only after the login thread is parked in WAITING, so the
		// connection change cannot arrive before the engine waits for it.
		until(() -> engine.loginDeviceThread != null
				&& ((Thread) engine.loginDeviceThread).getState() == Thread.State.WAITING);
		BluetoothDevice bt = adapter.getRemoteDevice(ADDRESS);
		// A reconnect adds another GATT, so the most recent one is the link just opened.
		List<BluetoothGatt> gatts = shadowOf(bt).getBluetoothGatts();
		dev.attach(gatts.get(gatts.size() - 1));
		// Dev forwards this state change to the engine's own callback.
		shadowOf(bt).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
	}

	/** Runs the main looper and lets the device answer until the condition holds. */
	private void until(BooleanSupplier condition) throws Exception {
		// Polls every 5 ms for up to 20 s. Each round first answers queued frames, then runs the
		// looper so that the replies' posted work is done before the check.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			dev.answer();
			AppTestSupport.idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		fail("timed out");
	}

	/** Hears the device's callbacks and passes them on to the app's listener. */
	private static class Ear extends GizWifiDeviceListener {
		final GizWifiDeviceListener app;
		/**
		 * Holds net statuses and error codes as enums and data callbacks as "result sn" strings,
		 * in arrival order; the tests compare against these forms.
		 */
		final List<Object> heard = new ArrayList<>();

		Ear(GizWifiDeviceListener app) {
			this.app = app;
		}

		@Override
		public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
			heard.add(netStatus);
			app.didUpdateNetStatus(device, netStatus);
		}

		@Override
		public void didConnectBle(GizWifiErrorCode result, GizWifiBleDevice device) {
			heard.add(result);
			app.didConnectBle(result, device);
		}

		@Override
		public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device,
				ConcurrentHashMap<String, Object> dataMap, int sn) {
			heard.add(result + " " + sn);
			app.didReceiveData(result, device, dataMap, sn);
		}
	}

	/** Plays the BLE device: service abf0 with characteristic abf7, the passcode login, its P0 status. */
	private static class Dev extends BluetoothGattCallback {
		final UUID uuid = UUID.fromString("0000abf7-0000-1000-8000-00805f9b34fb");
		/**
		 * Filled by onCharacteristicWrite, which may run on an engine thread, and drained by
		 * answer on the test thread, so the queue is concurrent.
		 */
		final Queue<byte[]> frames = new ConcurrentLinkedQueue<>();
		/**
		 * The bytes of the frame being assembled; reset once a whole frame is queued.
		 */
		final ByteArrayOutputStream in = new ByteArrayOutputStream();
		final List<String> p0 = new ArrayList<>();
		JSONObject status;
		boolean refuse;
		/**
		 * The flag byte of the last request answered, echoed in every reply that send builds.
		 */
		byte flag;
		BluetoothGatt gatt;
		/**
		 * The engine's original callback. Dev takes its place on the GATT and forwards to it.
		 */
		BluetoothGattCallback phone;

		Dev() {
			try {
				status = new JSONObject("{\"on_off\":false,\"cur_temph\":1,\"cur_templ\":44}");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}

		void attach(BluetoothGatt gatt) {
			this.gatt = gatt;
			BluetoothGattService service = new BluetoothGattService(
					UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
			service.addCharacteristic(new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE
					| BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE));
			// Must be set before the connection change, so that service discovery finds the abf7
			// characteristic.
			shadowOf(gatt).addDiscoverableService(service);
			phone = shadowOf(gatt).getGattCallback();
			shadowOf(gatt).setGattCallback(this);
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			phone.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			phone.onServicesDiscovered(gatt, status);
		}

		/** A 20-byte piece written by the phone; a whole frame is queued for answer(). */
		@Override
		public synchronized void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
			in.write(c.getValue(), 0, c.getValue().length);
			byte[] b = in.toByteArray();
			int[] length = length(b);
			// A whole frame is 4 header bytes, the length field's bytes and the length. For
			// example, length byte 0x19 gives 4 + 1 + 25 = 30 bytes, which arrive as a 20-byte
			// piece and a 10-byte piece.
			if (b.length >= 4 + length[0] + length[1]) {
				frames.add(Arrays.copyOf(b, 4 + length[0] + length[1]));
				in.reset();
			}
			// Forwarded so the engine sees each write complete, as it would on a real link.
			phone.onCharacteristicWrite(gatt, c, status);
		}

		void answer() throws Exception {
			for (byte[] f; (f = frames.poll()) != null;) {
				// p indexes the flag byte after the header and length field; p + 1 is skipped, p +
				// 2 is the command and the body follows.
				int p = 4 + length(f)[0];
				flag = f[p];
				int cmd = f[p + 2] & 0xff;
				byte[] body = Arrays.copyOfRange(f, p + 3, f.length);
				if (cmd == 0x06) {
					send(0x07, PASSCODE);
				} else if (cmd == 0x08) {
					// Replies 0 only when the body matches PASSCODE and refuse is false; any other
					// body, or a refusal, gets 1.
					send(0x09, new byte[] { (byte) (Arrays.equals(body, PASSCODE) && !refuse ? 0 : 1) });
				} else if (cmd == 0x93) {
					// Flag 1: the sn, the did's 2-byte length and the did come before the P0.
					int skip = flag == 1 ? 6 + body[5] : 4;
					String text = new String(body, skip, body.length - skip, StandardCharsets.UTF_8);
					p0.add(text);
					if (text.startsWith("{")) {
						JSONObject write = new JSONObject(text);
						for (Iterator<String> keys = write.keys(); keys.hasNext();) {
							String key = keys.next();
							status.put(key, write.get(key));
						}
					}
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					// The reply repeats the request's sn (and for flag 1 its did) before the whole
					// current status JSON.
					reply.write(body, 0, skip);
					reply.write(status.toString().getBytes(StandardCharsets.UTF_8));
					send(0x94, reply.toByteArray());
				}
			}
		}

		/** {count, value} of the frame's length field, 7 bits a byte, low first. */
		static int[] length(byte[] f) {
			int n = 0, length = 0, v;
			do {
				v = f[4 + n] & 0xff;
				// 7 bits per byte, low group first; the high bit means another byte follows. For
				// example, 0xAC 0x02 gives 44 + 2 × 128 = 300, with count 2.
				length += (v & 0x7f) << (7 * n++);
			} while ((v & 0x80) != 0);
			return new int[] { n, length };
		}

		/** A notification of frame 00000003 length flag 00 cmd body, in 20-byte pieces, with the request's flag. */
		void send(int cmd, byte[] body) throws Exception {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { 0, 0, 0, 3 });
			// The counted length adds 3 for the flag, the 0 byte and the command. A 297-byte body
			// gives 300, written as 0xAC then 0x02; the loop stops when the length reaches 0.
			for (int length = body.length + 3; length > 0; length /= 128) {
				out.write(length % 128 + (length >= 128 ? 128 : 0));
			}
			out.write(new byte[] { flag, 0, (byte) cmd });
			out.write(body);
			byte[] frame = out.toByteArray();
			// Each piece of at most 20 bytes goes to the phone as its own characteristic change
			// under the abf7 UUID, so the engine must reassemble them.
			for (int i = 0; i < frame.length; i += 20) {
				BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, 0, 0);
				c.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
				phone.onCharacteristicChanged(gatt, c);
			}
		}
	}
}
