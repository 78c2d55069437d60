/*
 * Exercises the device control screen opened from Home's all-devices grid, with bound devices
 * seeded in the GizStandIn cloud before the app starts. Taps on the power row, the mode rows and
 * the title go through the real activity. The picker dialogs that follow a mode are driven by
 * pick, and the datapoints each device was sent are read back through dp. Devices seeded into one
 * group are driven together. Offline or switched-off devices are refused with a toast, and nothing
 * is written to them.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.model.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceControlActivityTest {
    /**
     * Account every test seeds its devices under, so the logged-in user sees them.
     */
    static final String EMAIL = "control@example.com";

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret1");
    }

    /** A tap on Home's all-devices cell at this position. */
    static DeviceControlActivity open(Activity main, int position) {
        // In these tests, grid positions follow the order the devices were added: position 0 opens
        // the first seeded device and position 1 the second.
        return AppTestSupport.next(HomeFragmentTest.tap(main, HomeFragmentTest.home(main).gvAllDevice, position));
    }

    static void click(Activity activity, int id) {
        // Idles after the click so that work the handler posts, such as writes and dialogs, runs
        // before the test asserts.
        activity.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** Picks the row in the picker now showing and confirms. */
    static void pick(int row) {
        // Whatever dialog opened last is taken to be the picker, so call this right after the mode
        // click that shows it.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        // A null view is enough here, and the row index doubles as the item id. Selecting and
        // confirming are two steps: the confirm button is found by its localized text inside the
        // same dialog, and the first match is clicked.
        list.performItemClick(null, row, row);
        ArrayList<View> confirm = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm,
                RuntimeEnvironment.getApplication().getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        AppTestSupport.idle();
    }

    static <T extends View> T find(View view, Class<T> cls) {
        // Searches depth-first, checking the parent before its children and the children in order,
        // so the first match in layout order wins. A non-matching leaf returns null because the
        // loop condition fails on anything that is not a ViewGroup.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Object dp(String mac, String name) {
        // Datapoint last sent to the device with this MAC; the refusal tests expect null where
        // nothing may have been written.
        return GizStandIn.getDatapoint(mac, name);
    }

    @Test
    public void powerModesAndPickersDriveEveryDeviceOfTheGroup() {
        // CA1 and CA2 share the group "Barn". Each command below is checked on alternating
        // members, which passes only if every member is written.
        GizStandIn.addBoundDevice(EMAIL, "CA1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 3, "Barn", 1, 2), null, true);
        GizStandIn.addBoundDevice(EMAIL, "CA2", "YOUR_PRODUCT_KEY_1", Device.makeRemark(2, 3, "Barn", 1, 2), null, true);
        Activity main = AppTestSupport.startApp();
        DeviceControlActivity control = open(main, 0);
        TextView onOff = control.findViewById(R.id.tv_on_off);

        ((View) control.findViewById(R.id.iv_on_off).getParent()).performClick();
        AppTestSupport.idle();
        assertEquals(true, dp("CA1", "on_off"));
        assertEquals(true, dp("CA2", "on_off"));
        assertEquals(control.getString(R.string.equipment_operation), onOff.getText().toString());

        click(control, R.id.ll_mode_dry);
        assertEquals(1, dp("CA2", "mode"));
        // Confirming the dry picker writes two datapoints at once, set_templ and set_temph.
        pick(10);
        assertEquals(144, dp("CA2", "set_templ"));
        assertEquals(1, dp("CA2", "set_temph"));

        click(control, R.id.ll_mode_heat);
        assertEquals(2, dp("CA1", "mode"));
        // Heat picker rows are sent as separate hour and minute datapoints. Row 4 becomes 2 h 30
        // min here, and row 2 becomes 1 h 30 min later in this file.
        pick(4);
        assertEquals(2, dp("CA1", "dry_hour"));
        assertEquals(30, dp("CA1", "dry_min"));
        assertTrue(control.findViewById(R.id.ll_mode_heat).isSelected());

        click(control, R.id.ll_mode_keep_warm);
        assertEquals(3, dp("CA2", "mode"));
        assertTrue(control.findViewById(R.id.ll_mode_keep_warm).isSelected());

        click(control, R.id.ll_mode_timer);
        // Timer mode writes mode 0 and hands off to TimerActivity rather than showing a picker.
        assertEquals(0, dp("CA1", "mode"));
        assertEquals(TimerActivity.class.getName(), shadowOf(control).getNextStartedActivity().getComponent().getClassName());

        // power, dry, temperature, heat, time, keep warm, timer: seven uses on top of two
        assertTrue(GizWifiSDK.sharedInstance().getDeviceList().get(1).getRemark().endsWith("|usecount=9"));
    }

    @Test
    public void offlineAndOffDevicesRefuse() {
        // CB1 is online but never switched on, while CB2 is added with the online flag false, so
        // each hits a different refusal.
        GizStandIn.addBoundDevice(EMAIL, "CB1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0), "Off", true);
        GizStandIn.addBoundDevice(EMAIL, "CB2", "YOUR_PRODUCT_KEY_1", Device.makeRemark(2, 0, "", 0, 0), "Gone", false);
        Activity main = AppTestSupport.startApp();
        DeviceControlActivity control = open(main, 0);
        click(control, R.id.ll_mode_heat);
        assertEquals(control.getString(R.string.device_off), ShadowToast.getTextOfLatestToast());
        assertNull(dp("CB1", "mode"));

        control = open(main, 1);
        ((View) control.findViewById(R.id.iv_on_off).getParent()).performClick();
        assertEquals(control.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        // Resetting between actions proves that each one shows its own offline toast, rather than
        // the earlier toast being read again.
        ShadowToast.reset();
        click(control, R.id.ll_mode_dry);
        assertEquals(control.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Refresh is also refused for an offline device, with the same toast.
        control.refresh(null);
        assertEquals(control.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        assertNull(dp("CB2", "on_off"));
    }

    @Test
    public void refreshReadsTheDeviceAndTheTitleSwitchesGroup() {
        GizStandIn.addBoundDevice(EMAIL, "CC1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0), "One", true);
        GizStandIn.addBoundDevice(EMAIL, "CC2", "YOUR_PRODUCT_KEY_1", Device.makeRemark(2, 0, "", 0, 0), "Two", true);
        Activity main = AppTestSupport.startApp();
        DeviceControlActivity control = open(main, 0);
        TextView title = find(control.findViewById(R.id.top_bar), TextView.class);
        GizStandIn.setDatapoint("CC1", "cur_templ", 250);
        ArrayList<View> refresh = new ArrayList<>();
        control.getWindow().getDecorView().findViewsWithText(refresh, control.getString(R.string.refresh), View.FIND_VIEWS_WITH_TEXT);
        refresh.get(0).performClick();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.texts(control.findViewById(R.id.fl_head)).contains("25"));

        // The title is the top bar's first TextView. Tapping it lists the groups in a popup, and
        // choosing row 1 switches the screen to Two.
        title.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = find(popup.getContentView(), ListView.class);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Two", title.getText().toString());
        // Two must read as powered on before keep warm, or the off-device refusal would stop the
        // write. The CC1 check then shows that commands go only to the newly chosen group.
        GizStandIn.setDatapoint("CC2", "on_off", true);
        control.refresh(null);
        AppTestSupport.idle();
        click(control, R.id.ll_mode_keep_warm);
        assertEquals(3, dp("CC2", "mode"));
        assertNull(dp("CC1", "mode"));
    }

    @Test
    public void pickersStartAtTheDevicesValuesForEachModel() {
        GizStandIn.addBoundDevice(EMAIL, "CD6", "YOUR_PRODUCT_KEY_5", Device.makeRemark(1, 0, "", 0, 0), "Six", true);
        GizStandIn.addBoundDevice(EMAIL, "CD1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(2, 0, "", 0, 0), "One", true);
        // Both models start in heat mode at 2 h 30 min, so each picker should open on that value.
        for (String mac : new String[]{"CD6", "CD1"}) {
            GizStandIn.setDatapoint(mac, "on_off", true);
            GizStandIn.setDatapoint(mac, "mode", 2);
            GizStandIn.setDatapoint(mac, "dry_hour", 2);
            GizStandIn.setDatapoint(mac, "dry_min", 30);
        }
        Activity main = AppTestSupport.startApp();
        for (int pos = 0; pos < 2; pos++) {
            DeviceControlActivity control = open(main, pos);
            // The values were set before the screen opened, so refresh reads them in before heat
            // is tapped.
            control.refresh(null);
            AppTestSupport.idle();
            click(control, R.id.ll_mode_heat);
            ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            // The picker lists differ by model: the same 2 h 30 min opens on "2h" for the first
            // device and on "2.5h" for the second.
            assertEquals(pos == 0 ? "2h" : "2.5h", list.getItemAtPosition(list.getCheckedItemPosition()));
            // Confirming the preselected row leaves dry_hour at 2 on both models.
            pick(list.getCheckedItemPosition());
            assertEquals(2, dp(pos == 0 ? "CD6" : "CD1", "dry_hour"));
        }

        // Switched from One to Six, the picker keeps One's half hours, and Six is given the one picked.
        DeviceControlActivity control = open(main, 1);
        find(control.findViewById(R.id.top_bar), TextView.class).performClick();
        ListView groups = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        click(control, R.id.ll_mode_heat);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("2h", list.getItemAtPosition(list.getCheckedItemPosition()));
        pick(2);
        assertEquals(1, dp("CD6", "dry_hour"));
        assertEquals(30, dp("CD6", "dry_min"));
    }
}
