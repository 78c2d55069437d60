/*
 * Drives the weekly timer screen. open seeds a device that is on, in mode 0, with a Monday byte
 * and Sunday's high byte, then goes through home and control to the timer screen. shown reads the
 * schedule as seven rows of 24 hours from the list adapter, bar draws one half-day bar, touch and
 * drag send events at chosen cell offsets, and confirm presses the confirm button. The tests check
 * the datapoints written on confirm, the local fallback when the device stays silent, and that
 * polling neither closes the screen nor counts as use.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.adapter.TimerDayAdapter;
import com.ixtalin.ixtalin.device.widget.TimerBar;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.utils.DataContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {
    static final String EMAIL = "timer@example.com";

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret1");
    }

    @After
    public void tearDown() {
        System.clearProperty(HomeFragmentTest.REAL_SERVICES);
    }

    /** A device on in timer mode with this Monday low byte; Home, its cell, refresh, then the timer button. */
    static TimerActivity open(String mac, int monday) {
        GizStandIn.addBoundDevice(EMAIL, mac, "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0), "Shed", true);
        GizStandIn.setDatapoint(mac, "on_off", true);
        GizStandIn.setDatapoint(mac, "mode", 0);
        // Bits of this low byte are Monday's first hours: 0x05 sets bits 0 and 2, so hours 0 and 2
        // are on.
        GizStandIn.setDatapoint(mac, "mon_datal", monday);
        // Bit 7 of Sunday's high byte is hour 23, which is row 6, column 23 in shown.
        GizStandIn.setDatapoint(mac, "sun_datah", 0x80);
        Activity main = AppTestSupport.startApp();
        DeviceControlActivity control = DeviceControlActivityTest.open(main, 0);
        // Refreshing and idling load the seeded datapoints into the control screen before the
        // timer button is clicked.
        control.refresh(null);
        AppTestSupport.idle();
        DeviceControlActivityTest.click(control, R.id.ll_mode_timer);
        return AppTestSupport.next(control);
    }

    static boolean[][] shown(TimerActivity timer) {
        ListView list = timer.findViewById(R.id.lv);
        // The list wraps its adapter with header views, so the timer adapter is unwrapped before
        // its day-by-hour array is read.
        return ((TimerDayAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getData();
    }

    /** The bar of this list row (0 Monday), hours 0-11 or 12-23, drawn as on screen. */
    static TimerBar bar(TimerActivity timer, int row, boolean top) {
        ListView list = timer.findViewById(R.id.lv);
        TimerBar bar = list.getChildAt(row).findViewById(top ? R.id.bar_t : R.id.bar_b);
        // The bar is drawn once onto an off-screen bitmap so its cells exist where touch aims.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        return bar;
    }

    /** A touch at this many cells from the bar's drawn left edge (cells are 92% of the width over 12). */
    static void touch(TimerBar bar, int action, float cells) {
        // For a bar 1000 px wide, 5.5 cells give 40 + 5.5 × 76.67 ≈ 461.7 px, which is the middle
        // of cell 5; y sits one third down the bar.
        float x = bar.getWidth() * 0.04f + cells * bar.getWidth() * 0.92f / 12;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 3f, 0));
    }

    static void drag(TimerBar bar, float from, float to) {
        // Down, move and up come in order; equal from and to values act as a tap on one cell.
        touch(bar, MotionEvent.ACTION_DOWN, from);
        touch(bar, MotionEvent.ACTION_MOVE, to);
        touch(bar, MotionEvent.ACTION_UP, to);
    }

    static void confirm(TimerActivity timer) {
        ArrayList<View> found = new ArrayList<>();
        timer.getWindow().getDecorView().findViewsWithText(found, timer.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        // Presses the first view whose text is the confirm string, then idles so the write and the
        // finish run.
        found.get(0).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void barsShowTheScheduleAndConfirmWritesIt() {
        TimerActivity timer = open("TA1", 0x05);
        boolean[][] week = shown(timer);
        assertTrue(week[0][0] && week[0][2] && week[6][23]);
        assertFalse(week[0][1] || week[1][0]);

        // A tap on cell 5 of Monday's morning bar adds bit 5: 0x05 | 0x20 = 0x25.
        drag(bar(timer, 0, true), 5.5f, 5.5f);
        confirm(timer);
        assertEquals(0x25, GizStandIn.getDatapoint("TA1", "mon_datal"));
        assertEquals(0x80, GizStandIn.getDatapoint("TA1", "sun_datah"));
        // Days left empty are written as 0, and mode 0 is written as well.
        assertEquals(0, GizStandIn.getDatapoint("TA1", "tues_datam"));
        assertEquals(0, GizStandIn.getDatapoint("TA1", "mode"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar counts Sunday as 1; minus 1 gives 0, which the device expects as 7, while
        // Monday to Saturday stay 1 to 6.
        assertEquals(day == 0 ? 7 : day, GizStandIn.getDatapoint("TA1", "time_week"));
        assertTrue(GizStandIn.getDatapoint("TA1", "time_min") instanceof Integer);
        assertTrue(timer.isFinishing());
    }

    @Test
    public void touchesSelectTheCellDrawnUnderThem() {
        TimerActivity timer = open("TB1", 0);
        TimerBar monday = bar(timer, 0, true);
        // 2.8 selects hour 2, a drag from 7.5 to 10.5 selects hours 7 to 10, and 0.2 on Tuesday's
        // afternoon bar selects hour 12.
        drag(monday, 2.8f, 2.8f);
        drag(monday, 7.5f, 10.5f);
        drag(bar(timer, 1, false), 0.2f, 0.2f);
        boolean[] on = new boolean[24];
        on[2] = on[7] = on[8] = on[9] = on[10] = true;
        assertArrayEquals(on, shown(timer)[0]);
        assertTrue(shown(timer)[1][12]);

        // This drag starts on the set hour 7 and ends inside cell 8; only hour 7 is cleared, so
        // hour 8 stays on.
        drag(monday, 7.5f, 8.3f);
        on[7] = false;
        assertArrayEquals(on, shown(timer)[0]);
    }

    @Test
    public void aTimeoutAppliesTheScheduleLocallyAndCloses() {
        TimerActivity timer = open("TC1", 0);
        // The device stops answering, so confirm closes the screen by timeout: no datapoint
        // reaches the device, but the local model's Monday hour 3 is set.
        GizStandIn.setSilent("TC1", true);
        drag(bar(timer, 0, true), 3.5f, 3.5f);
        confirm(timer);
        assertTrue(timer.isFinishing());
        assertNull(GizStandIn.getDatapoint("TC1", "mon_datam"));
        assertTrue(DataContainer.getInstance().getGroup(0).getHeadChild().getTimerMode()[0][3]);
    }

    @Test
    public void statusPollsNeitherCloseTheScreenNorCountAsUse() {
        System.setProperty(HomeFragmentTest.REAL_SERVICES, "true");
        TimerActivity timer = open("TD1", 0);
        // Eleven seconds cover two five-second polls while the timer screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(timer.isFinishing());
        // the timer button wrote nothing (mode was 0): no use yet
        assertTrue(GizWifiSDK.sharedInstance().getDeviceList().get(0).getRemark().endsWith("|usecount=0"));
    }
}
