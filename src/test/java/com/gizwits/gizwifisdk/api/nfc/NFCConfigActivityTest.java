package com.gizwits.gizwifisdk.api.nfc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.provider.Settings;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.AddDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's NFC onboarding screen: its results reach the app, and a tag gets the Wi-Fi details. */
@RunWith(RobolectricTestRunner.class)
public class NFCConfigActivityTest {
	/**
	 * The six bytes of this BSSID close the flag 1 page data below.
	 */
	private static final String BSSID = "aa:bb:cc:dd:ee:ff";
	private Application app;
	private Activity add;

	@Before
	public void setUp() {
		AppTestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		AppTestSupport.loggedIn("nfc@example.com", "secret1");
		AppTestSupport.startApp();
		// The user waits on the add-device screen for the onboarding's result.
		add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
	}

	@Test
	public void withoutNfcReportsNotSupported() {
		// FEATURE_NFC is not declared here, so the screen finishes during create.
		ActivityController<NFCConfigActivity> nfc = Robolectric.buildActivity(NFCConfigActivity.class,
				config("home")).create();
		assertTrue(nfc.get().isFinishing());
		nfc.destroy();
		AppTestSupport.idle();
		// The result reaches the app only after destroy and an idle of the main looper.
		assertEquals(Collections.singletonList(GizWifiErrorCode.GIZ_SDK_NOT_SUPPORT_NFC), results());
		// The waiting add screen shows the failure as a toast.
		assertEquals(add.getString(R.string.UNKNOWN_ERROR), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingBeforeWriteReportsStopped() {
		NfcAdapter adapter = nfc(false);
		ActivityController<NFCConfigActivity> nfc = Robolectric.buildActivity(NFCConfigActivity.class,
				config("home")).setup();
		// NFC is off: its settings open, and the screen waits for a tag.
		assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(nfc.get()).getNextStartedActivity().getAction());
		// Foreground dispatch is on this screen, so a tag tapped now comes to it.
		assertEquals(nfc.get(), shadowOf(adapter).getEnabledActivity());
		// Going back before any tag is written stops the onboarding.
		nfc.get().onBackPressed();
		nfc.pause().stop().destroy();
		AppTestSupport.idle();
		assertEquals(Collections.singletonList(GizWifiErrorCode.GIZ_SDK_ONBOARDING_STOPPED), results());
		assertEquals(add.getString(R.string.UNKNOWN_ERROR), ShadowToast.getTextOfLatestToast());

		// With no tag before the timeout the screen closes by itself.
		nfc = Robolectric.buildActivity(NFCConfigActivity.class, config("home")).setup();
		// This is one second short of the 60000 ms timeout from config(), so the screen is still
		// open.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertFalse(nfc.get().isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(nfc.get().isFinishing());
	}

	@Test
	public void tagGetsPageWritesOfWifiDetails() {
		nfc(true);
		// Each group is one page's 4 bytes, in write order.
		assertEquals("010055AA 7304686F 6D657008 70773132 33343536 69083130 2E302E30 2E326200 00000000",
				tap("home", NfcAdapter.ACTION_TAG_DISCOVERED));
		// A Chinese SSID goes as its GBK %-escapes (家 is %BC%D2), with flag 1 and the BSSID's bytes.
		assertEquals("010155AA 73062542 43254432 70087077 31323334 35366908 31302E30 2E302E32 6206AABB "
				+ "CCDDEEFF 00000000", tap("家", NfcAdapter.ACTION_TAG_DISCOVERED));
		// A written tag sends no onboarding result.
		assertEquals(Collections.emptyList(), results());
	}

	@Test
	public void ndefOrTechDiscoveredTagGetsTheSameWrites() {
		nfc(true);
		String pages = tap("home", NfcAdapter.ACTION_TAG_DISCOVERED);
		// The dispatch action does not change what is written.
		assertEquals(pages, tap("home", NfcAdapter.ACTION_NDEF_DISCOVERED));
		assertEquals(pages, tap("home", NfcAdapter.ACTION_TECH_DISCOVERED));
	}

	/** The intent that starts the screen for these Wi-Fi details, request sn 7, timeout 60 s. */
	private Intent config(String ssid) {
		return new Intent(app, NFCConfigActivity.class).putExtra("ssid", ssid).putExtra("pwd", "pw123456")
				.putExtra("ip", "10.0.0.2").putExtra("bssid", BSSID).putExtra("sn", 7).putExtra("timeout", 60000L);
	}

	/** The phone has NFC, switched on or off. */
	private NfcAdapter nfc(boolean on) {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
		shadowOf(adapter).setEnabled(on);
		return adapter;
	}

	/** Taps an NfcA tag, dispatched with this action; returns the written pages' data, checking each page command. */
	private String tap(String ssid, String action) {
		List<byte[]> writes = new ArrayList<>();
		INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
				new Class<?>[] { INfcTag.class }, (proxy, method, args) -> {
					if (method.getName().equals("transceive")) {
						writes.add((byte[]) args[1]);
						return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[] { 0x0A });
					}
					// Every other call answers 0, true or null, so connect and the technology
					// checks pass.
					return method.getReturnType() == int.class ? (Object) 0
							: method.getReturnType() == boolean.class ? (Object) true : null;
				});
		// The tag offers only NfcA.
		Tag tag = new Tag(new byte[] { 1, 2, 3, 4 }, new int[] { TagTechnology.NFC_A },
				new Bundle[] { new Bundle() }, 1, 0L, service);
		// Robolectric's BasicTagTechnology.connect() only flags itself; the NFC stack would also mark the tag.
		tag.setConnectedTechnology(TagTechnology.NFC_A);
		ActivityController<NFCConfigActivity> nfc = Robolectric.buildActivity(NFCConfigActivity.class,
				config(ssid)).setup();
		// The tag arrives as a new intent, the way foreground dispatch delivers it.
		nfc.newIntent(new Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag));
		// Written: the screen closes a second later and reports nothing.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(nfc.get().isFinishing());
		nfc.pause().stop().destroy();
		AppTestSupport.idle();
		StringBuilder pages = new StringBuilder();
		for (int i = 0; i < writes.size(); i++) {
			byte[] write = writes.get(i);
			// Each write is 6 bytes: 0xA2 (the Type 2 WRITE), a page number counting up from 0x30,
			// and 4 data bytes.
			assertEquals(Arrays.asList((byte) 0xA2, (byte) (0x30 + i), 6), Arrays.asList(write[0], write[1], write.length));
			pages.append(i == 0 ? "" : " ");
			for (int k = 2; k < 6; k++) {
				pages.append(String.format("%02X", write[k] & 0xff));
			}
		}
		return pages.toString();
	}

	/** The onboarding results the app received, as MainActivity passes them on to the add screens. */
	private List<GizWifiErrorCode> results() {
		List<GizWifiErrorCode> results = new ArrayList<>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// The app's other broadcasts are ignored.
			if ("set_device_on_boarding".equals(intent.getAction())) {
				results.add((GizWifiErrorCode) intent.getSerializableExtra("result"));
			}
		}
		return results;
	}
}
