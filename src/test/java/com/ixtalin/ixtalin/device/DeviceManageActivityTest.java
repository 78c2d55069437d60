/*
 * Tests the device management list reached from Home's manage link, with three bound devices
 * seeded in GizStandIn: Kitchen on its own and two devices sharing group 1, "Living". Gestures are
 * built from raw MotionEvents (tap, double tap, left swipe, pull down) sent straight to the row
 * and refresh views. Looper time is then advanced so that delayed handling runs. Assertions read
 * the visible row names, the refresh header text, the latest dialog and toast, and the SDK's
 * device list. That list's aliases and remarks show what a rename or delete sent.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.CreateGroupDialog;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageActivityTest {
    static final String EMAIL = "ann@example.com";
    static final String KEY = "YOUR_PRODUCT_KEY_1";
    /**
     * Home activity from openManage, kept so a test can check what Home shows after changes made
     * on the manage screen.
     */
    private Activity main;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret12");
    }

    static String remark(int range, int gid, String name, int grouprange) {
        // Uses the same pipe-separated key=value layout the devices store. It both seeds
        // openManage and gives the exact remark a rename must leave behind; usecount is 0 in every
        // remark built here.
        return "range=" + range + "|isdelete=1|gid=" + gid + "|groupname=" + name + "|grouprange=" + grouprange + "|usecount=0";
    }

    /** Home's 'manage device' link: a single device Kitchen and a group Living of two devices. */
    private Activity openManage() {
        GizStandIn.addBoundDevice(EMAIL, "AA0001", KEY, remark(1, 0, "", 0), "Kitchen", true);
        // AA0002 has an empty alias and shares gid 1 with AA0003, so the list shows one row under
        // the group name rather than either alias.
        GizStandIn.addBoundDevice(EMAIL, "AA0002", KEY, remark(2, 1, "Living", 3), "", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0003", KEY, remark(4, 1, "Living", 3), "Sofa", true);
        main = AppTestSupport.startApp();
        main.findViewById(R.id.tv_other).performClick();
        return AppTestSupport.next(main);
    }

    static List<String> rows(Activity manage) {
        // Idles first so that a pending list update is laid out. Only rows the ListView holds as
        // children are read, each from the first child of its swipe_menu.
        AppTestSupport.idle();
        ListView list = manage.findViewById(R.id.lv_groups);
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) ((ViewGroup) list.getChildAt(i).findViewById(R.id.swipe_menu)).getChildAt(0)).getText().toString();
        }
        return Arrays.asList(names);
    }

    static View row(Activity manage, String name) {
        ListView list = manage.findViewById(R.id.lv_groups);
        // Returns the swipe_menu of the row with that name, which is the view the gesture helpers
        // touch.
        return list.getChildAt(rows(manage).indexOf(name)).findViewById(R.id.swipe_menu);
    }

    /** One MotionEvent of the gesture that began at downTime. */
    static void touch(View view, int action, long downTime, float x, float y) {
        // Every event reuses the gesture's downTime so that views see DOWN, MOVE and UP as one
        // gesture; recycle returns the event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x, 20);
        touch(view, MotionEvent.ACTION_UP, down, x, 20);
        AppTestSupport.idle();
    }

    static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void doubleTap(View view) {
        // Two taps 100 ms apart count as a double tap. The 400 ms wait afterwards is the same wait
        // a single tap needs further down before its result shows.
        tap(view, 20);
        idleFor(100);
        tap(view, 20);
        idleFor(400);
    }

    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        // Starts 10 px from the right edge and moves 150 px left to open the row's menu. The 400
        // ms wait lets the menu settle so that a tap at width - 20 lands on the revealed button.
        touch(view, MotionEvent.ACTION_DOWN, down, view.getWidth() - 10, 20);
        idleFor(20);
        touch(view, MotionEvent.ACTION_MOVE, down, view.getWidth() - 160, 20);
        touch(view, MotionEvent.ACTION_UP, down, view.getWidth() - 160, 20);
        idleFor(400);
    }

    private static void pullDown(Activity manage) {
        View layout = manage.findViewById(R.id.refresh_layout);
        long down = SystemClock.uptimeMillis();
        // Drags 190 px down from near the top to trigger the refresh layout.
        touch(layout, MotionEvent.ACTION_DOWN, down, 100, 10);
        touch(layout, MotionEvent.ACTION_MOVE, down, 100, 200);
        touch(layout, MotionEvent.ACTION_UP, down, 100, 200);
        AppTestSupport.idle();
    }

    private static String header(Activity manage) {
        TextView header = (TextView) ((ViewGroup) manage.findViewById(R.id.refresh_layout)).getChildAt(0);
        // Returns an empty string when the header is hidden, so a test can tell "no message" apart
        // from a stale one.
        return header.isShown() ? header.getText().toString() : "";
    }

    /** Clicks the shown view under root whose text is that string. */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, and the first
        // match is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppTestSupport.idle();
    }

    /** Types the name into the latest dialog and confirms it; returns the dialog. */
    static Dialog enterName(String name) {
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_name);
        field.setText(name);
        // Confirm is looked up from the field's root view. The dialog is returned so that a caller
        // can check it stays open after an invalid name.
        click(field.getRootView(), field.getContext().getString(R.string.confirm));
        return dialog;
    }

    @Test
    public void listShowsOneRowPerGroupAndSwipeDeleteUnbindsTheGroup() {
        Activity manage = openManage();
        assertEquals(Arrays.asList("Kitchen", "Living"), rows(manage));

        View living = row(manage, "Living");
        swipeLeft(living);
        tap(living, living.getWidth() - 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The whole group is confirmed for removal, not a single device.
        assertEquals("Remove Living?", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        click(dialog.findViewById(R.id.tv_msg).getRootView(), manage.getString(R.string.confirm));

        assertEquals(Arrays.asList("Kitchen"), rows(manage));
        assertEquals("", header(manage));
        List<String> home = AppTestSupport.texts(main.getWindow().getDecorView());
        assertTrue(home.contains("Kitchen"));
        assertFalse(home.contains("Living"));
        // Both Living devices are unbound, leaving only Kitchen in the SDK list.
        assertEquals(1, GizWifiSDK.sharedInstance().getDeviceList().size());
    }

    @Test
    public void pullingDownRefreshesFromTheCloud() {
        Activity manage = openManage();
        GizStandIn.addBoundDevice(EMAIL, "AA0004", KEY, remark(5, 0, "", 0), "Hall", true);
        pullDown(manage);
        assertEquals(Arrays.asList("Kitchen", "Living", "Hall"), rows(manage));
        assertEquals("Refresh succeeded", header(manage));

        // Advances looper time past the earlier refresh before the next pull; the expired token
        // stored in preferences makes this fetch report failure.
        idleFor(1500);
        SPUtil.putString(manage, "token", "expired");
        pullDown(manage);
        assertEquals("Refresh failed", header(manage));
    }

    @Test
    public void doubleTapRenamesADeviceOrAGroup() {
        Activity manage = openManage();
        doubleTap(row(manage, "Kitchen"));
        Dialog dialog = enterName("");
        assertEquals(manage.getString(R.string.name_cannot_empty), ShadowToast.getTextOfLatestToast());
        // This name is 17 characters, one over the limit.
        enterName("A name of 17 char");
        assertEquals(manage.getString(R.string.name_cannot_exceed_16_chars), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        enterName("Study");
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Study", "Living"), rows(manage));
        assertEquals("Study", device("AA0001").getAlias());
        // Renaming a single device changes only its alias; its remark keeps the exact seeded
        // value.
        assertEquals(remark(1, 0, "", 0), device("AA0001").getRemark());

        doubleTap(row(manage, "Living"));
        enterName("Lounge");
        assertEquals(Arrays.asList("Study", "Lounge"), rows(manage));
        // Renaming a group rewrites groupname in its members' remarks and leaves their aliases,
        // such as Sofa, alone.
        assertEquals(remark(4, 1, "Lounge", 3), device("AA0003").getRemark());
        assertEquals("Sofa", device("AA0003").getAlias());
    }

    @Test
    public void tapOpensTheGroupEditorAndAddOpensCreateGroup() {
        Activity manage = openManage();
        tap(row(manage, "Kitchen"), 20);
        idleFor(400);
        // A single device's row opens nothing. Only a group row starts the editor, passing its row
        // index as pos (Living is row 1).
        assertNull(shadowOf(manage).getNextStartedActivity());
        tap(row(manage, "Living"), 20);
        idleFor(400);
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(GroupEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));

        manage.findViewById(R.id.tv_other).performClick();
        // Here, the same tv_other link that opened this screen from Home opens the create-group
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreateGroupDialog);
    }

    static GizWifiDevice device(String mac) {
        // Linear search of the SDK's current list by MAC; returns null when no device has that
        // MAC.
        for (GizWifiDevice device : GizWifiSDK.sharedInstance().getDeviceList()) {
            if (device.getMacAddress().equals(mac)) {
                return device;
            }
        }
        return null;
    }
}
