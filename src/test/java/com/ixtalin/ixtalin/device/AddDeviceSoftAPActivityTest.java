/*
 * Drives the SoftAP add-device flow end to end under Robolectric, starting each test with a user
 * logged in at home and the app launched. The add screen is opened from Home, and Wi-Fi is steered
 * through joinWifi plus a network-state broadcast. onHotspot carries the screen from its
 * join-hotspot step to its onboarding step. A device is then powered on for pairing through
 * GizStandIn, or left off, before the same button is tapped again. Success runs partly off the
 * main thread, so awaitFinish polls for the screen to finish instead of only idling the looper.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.ixtalin.ixtalin.device.AddDeviceActivityTest.MAC;
import static com.ixtalin.ixtalin.device.AddDeviceActivityTest.joinWifi;
import static com.ixtalin.ixtalin.device.AddDeviceActivityTest.loggedInAtHome;
import static com.ixtalin.ixtalin.device.AddDeviceActivityTest.openAdd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceSoftAPActivityTest {
    /**
     * Kept from setUp so connect can broadcast through it and assertions can read its preferences
     * and Wi-Fi service.
     */
    private Application app;
    /**
     * Home activity; the add screen opens from it, and its views are checked for the new device's
     * MAC.
     */
    private Activity main;

    @Before
    public void setUp() {
        app = loggedInAtHome();
        main = AppTestSupport.startApp();
    }

    /** The phone joins this network, and Android says so. */
    private void connect(String ssid) {
        joinWifi(ssid);
        // The CONNECTED Wi-Fi NetworkInfo broadcast lets the app's receivers see the switch; idle
        // then runs the work they post to the main looper.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        AppTestSupport.idle();
    }

    /** Opens the SoftAP screen, joins the device's hotspot through ActivityConnectAp and returns the screen. */
    private ActivityController<Activity> onHotspot() throws Exception {
        ActivityController<Activity> controller = openAdd(main, R.id.tv_add_device);
        Activity softAp = controller.get();
        Button bt = softAp.findViewById(R.id.bt);
        // The same button changes role: before the phone is on the hotspot it offers to join it,
        // and after connect it must read onboarding.
        assertEquals(softAp.getString(R.string.join_hotspot), bt.getText().toString());
        bt.performClick();
        Activity connectAp = AppTestSupport.next(softAp);
        TextView current = connectAp.findViewById(R.id.tv_ssid);
        // The connect-AP screen reports the network the phone is on now, which is still Home at
        // this point.
        assertEquals(softAp.getString(R.string.current_connect) + "Home", current.getText().toString());
        assertFalse(connectAp.isFinishing());
        // Joining the hotspot is what closes the connect-AP screen, so it must still be open just
        // before.
        connect("XPG-GAgent-1a2b");
        assertTrue(connectAp.isFinishing());
        assertEquals(softAp.getString(R.string.onboarding), bt.getText().toString());
        return controller;
    }

    @Test
    public void softApOnboardsRejoinsHomeAndShowsDeviceOnHome() throws Exception {
        Activity softAp = onHotspot().get();
        // The device must be waiting for pairing before the tap, or onboarding ends in the timeout
        // shown in the last test.
        GizStandIn.powerOnForPairing(MAC, "YOUR_PRODUCT_KEY_1");
        softAp.findViewById(R.id.bt).performClick();
        awaitFinish(softAp);

        // After success, the home SSID is saved under "ssid". The phone is back on Home with the
        // quoted SSID and password that WifiConfiguration uses, and Home lists the device by its
        // MAC.
        assertEquals("Home", SPUtil.getString(app, "ssid", ""));
        assertEquals(softAp.getString(R.string.add_device_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowWifiManager wifi = shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
        WifiConfiguration home = wifi.getWifiConfiguration(wifi.getLastEnabledNetwork().first);
        assertEquals("\"Home\"", home.SSID);
        assertEquals("\"pw123\"", home.preSharedKey);
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains(MAC));
    }

    @Test
    public void softApOpenedOnTheHotspotSendsTheTypedHomeNetwork() throws Exception {
        // Here the phone is already on the hotspot when the screen opens, so there is no join step
        // and the SSID field starts empty for the user to fill.
        joinWifi("XPG-GAgent-1a2b");
        Activity softAp = openAdd(main, R.id.tv_add_device).get();
        TextView ssid = softAp.findViewById(R.id.et_ssid);
        assertEquals("", ssid.getText().toString());
        ssid.setText("Home");
        GizStandIn.powerOnForPairing(MAC, "YOUR_PRODUCT_KEY_1");
        softAp.findViewById(R.id.bt).performClick();
        awaitFinish(softAp);
        assertEquals("Home", SPUtil.getString(app, "ssid", ""));
        assertEquals(MAC, GizWifiSDK.sharedInstance().getDeviceList().get(0).getMacAddress());
    }

    /** The success is handled on a worker thread that rejoins the home Wi-Fi, then finishes. */
    private static void awaitFinish(Activity softAp) throws InterruptedException {
        // Uses a wall-clock deadline of 5000 ms, because the worker thread does not follow looper
        // time. Each 10 ms pass idles the main looper so that results posted back to it are run.
        long deadline = System.currentTimeMillis() + 5000;
        while (!softAp.isFinishing() && System.currentTimeMillis() < deadline) {
            AppTestSupport.idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever the finishing step posted before the check.
        AppTestSupport.idle();
        assertTrue(softAp.isFinishing());
    }

    @Test
    public void softApErrorShowsMessageAndLeavingStopsOnboarding() throws Exception {
        ActivityController<Activity> controller = onHotspot();
        Activity softAp = controller.get();
        softAp.findViewById(R.id.bt).performClick();
        // No device is powered on, so onboarding shows its progress dialog and reaches the
        // configuration timeout once 60 s of looper time have passed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(softAp.getString(R.string.GIZ_SDK_DEVICE_CONFIG_TIMEOUT), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Leaving the screen stops a running onboarding: a device powered on afterwards is not taken.
        softAp.findViewById(R.id.bt).performClick();
        softAp.findViewById(R.id.iv_back).performClick();
        // The full teardown lets the screen's stop and destroy callbacks run before a device
        // appears.
        controller.pause().stop().destroy();
        AppTestSupport.idle();
        GizStandIn.powerOnForPairing(MAC, "YOUR_PRODUCT_KEY_1");
        AppTestSupport.idle();
        assertTrue(GizWifiSDK.sharedInstance().getDeviceList().isEmpty());
    }
}
