package com.ixtalin.ixtalin.device;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.FragmentHomeBinding;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
    static final String EMAIL = "ann@example.com";
    static final String MAC = "AABBCC001122";
    private Application app;

    @Before
    public void setUp() {
        // Every test starts logged in, on Home, with location allowed; tests that need it refused
        // deny it afterwards.
        app = loggedInAtHome();
    }

    /** Logged in, location allowed, on the home Wi-Fi whose password the app remembers. */
    static Application loggedInAtHome() {
        // Clears preferences and device lists before logging in, so earlier tests leave no stored
        // Wi-Fi or devices.
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret12");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        joinWifi("Home");
        // The key is "wifi_psw" followed by the SSID, so "Home" stores under "wifi_pswHome"; the
        // add screen is expected to prefill "pw123" from it.
        SPUtil.putString(app, "wifi_pswHome", "pw123");
        return app;
    }

    /** The phone's Wi-Fi is now this network. */
    static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set in quotes, as Android reports it, while the tests expect the field to
        // show Home without quotes.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Home's add cell > add device > the given mode row; returns the screen it opens. */
    static ActivityController<Activity> openAdd(Activity main, int modeRow) throws ClassNotFoundException {
        GridView grid = home(main).gvAllDevice;
        // The add cell is the grid's last item, and performItemClick gets that index as both
        // position and id.
        int last = grid.getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        // Two dialogs in turn: the first offers add device, and the latest one afterwards holds
        // the mode rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(modeRow).performClick();
        // Robolectric only records the started intent, so the activity is built from it by hand;
        // setup runs create, start and resume.
        Intent intent = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        AppTestSupport.idle();
        return controller;
    }

    static FragmentHomeBinding home(Activity main) {
        return DataBindingUtil.getBinding(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("home").getView());
    }

    /** The view showing this text or content description. */
    static View view(Activity activity, int text) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Takes the first match and throws IndexOutOfBoundsException when nothing on screen shows
        // the text.
        return out.get(0);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void airLinkBindsWaitingDeviceAndShowsItOnHome() throws Exception {
        Activity main = AppTestSupport.startApp();
        Activity add = openAdd(main, R.id.tv_add_group).get();
        assertTrue(add instanceof AddDeviceActivity);
        assertEquals("Home", text(add, R.id.et_ssid));
        assertEquals("pw123", text(add, R.id.et_psw));

        // Must come before the search click: a device is waiting for pairing when the screen
        // starts looking.
        GizStandIn.powerOnForPairing(MAC, "YOUR_PRODUCT_KEY_2");
        view(add, R.string.search_device).performClick();
        // The dialog is checked before the looper runs, so it shows while pairing is in progress.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Running the looper lets pairing, binding and the success path complete.
        AppTestSupport.idle();

        assertEquals(add.getString(R.string.add_device_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The network used is stored under "ssid".
        assertEquals("Home", SPUtil.getString(app, "ssid", ""));
        List<GizWifiDevice> bound = GizWifiSDK.sharedInstance().getDeviceList();
        assertEquals(MAC, bound.get(0).getMacAddress());
        assertTrue(bound.get(0).isSubscribed());
        // The bound device's remark begins with "range=1|".
        assertTrue(bound.get(0).getRemark().startsWith("range=1|"));
        // The new device's MAC appears among home's texts without a restart.
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains(MAC));
    }

    @Test
    public void airLinkWithNoDeviceWaitingTimesOut() throws Exception {
        Activity main = AppTestSupport.startApp();
        Activity add = openAdd(main, R.id.tv_add_group).get();
        view(add, R.string.search_device).performClick();
        // Nothing at 59 s, and the timeout toast at exactly 60 s; then the dialog is gone and the
        // screen stays open for another try.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(add.getString(R.string.GIZ_SDK_DEVICE_CONFIG_TIMEOUT), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void airLinkWithLocationRefusedSendsTheTypedNetwork() throws Exception {
        // With location refused the SSID field starts empty, so the user's typed SSID and password
        // are what get sent.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity add = openAdd(AppTestSupport.startApp(), R.id.tv_add_group).get();
        ((EditText) add.findViewById(R.id.et_ssid)).setText("Home");
        ((EditText) add.findViewById(R.id.et_psw)).setText("pw123");
        GizStandIn.powerOnForPairing(MAC, "YOUR_PRODUCT_KEY_2");
        view(add, R.string.search_device).performClick();
        AppTestSupport.idle();
        assertEquals(add.getString(R.string.add_device_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(MAC, GizWifiSDK.sharedInstance().getDeviceList().get(0).getMacAddress());
    }

    @Test
    public void airLinkFieldChecks() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = AppTestSupport.startApp();
        Activity add = openAdd(main, R.id.tv_add_group).get();
        // Without location the SSID is not read, and searching with an empty SSID is refused with
        // a toast.
        assertEquals("", text(add, R.id.et_ssid));
        view(add, R.string.search_device).performClick();
        assertEquals(add.getString(R.string.please_input_wifi_account), ShadowToast.getTextOfLatestToast());

        // The user allows location when asked: the current Wi-Fi and its password are filled in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Replays the permission answer with the request code the screen used, as Android would
        // after the user allows.
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Home", text(add, R.id.et_ssid));
        EditText psw = add.findViewById(R.id.et_psw);
        assertEquals("pw123", psw.getText().toString());
        View eye = view(add, R.string.show_psw);
        // The eye toggles between showing the password and masking it again.
        eye.performClick();
        assertFalse(psw.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(psw.getTransformationMethod() instanceof PasswordTransformationMethod);

        // A new password is remembered for the SSID and offered the next time.
        psw.setText("newpass");
        view(add, R.string.search_device).performClick();
        add.finish();
        // A freshly opened add screen prefills the new password for Home.
        assertEquals("newpass", text(openAdd(main, R.id.tv_add_group).get(), R.id.et_psw));
    }
}
