/*
 * Checks that the bound polling service refreshes the home grid from device datapoints on a
 * five-second cycle. Setup logs an account in and turns on real bound services, and teardown
 * clears that property again so later tests don't inherit it. The test moves the main looper's
 * clock to just before and just after each five-second mark and compares the cell texts each time.
 */
package com.ixtalin.ixtalin.device;

import android.os.Looper;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.databinding.FragmentHomeBinding;
import com.ixtalin.ixtalin.model.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateServiceTest {
    static final String EMAIL = "poll@example.com";

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret1");
        // MainActivity's own bindService then creates DeviceStateService and calls its onBind.
        System.setProperty(HomeFragmentTest.REAL_SERVICES, "true");
    }

    @After
    public void tearDown() {
        System.clearProperty(HomeFragmentTest.REAL_SERVICES);
    }

    /**
     * Advances the main looper's virtual clock and runs every task due in that span, so no real
     * time passes.
     */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void everyFiveSecondsASensorReadingReachesTheHomeCell() {
        GizStandIn.addBoundDevice(EMAIL, "SA1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0), "Loft", true);
        FragmentHomeBinding home = HomeFragmentTest.home(AppTestSupport.startApp());
        // The datapoint is set after start-up, so only a poll can carry it to the cell; 215 is
        // shown as 21.5℃.
        GizStandIn.setDatapoint("SA1", "cur_templ", 215);
        // At 4900 ms the cell still shows the start-up 0℃, and the next 100 ms reach the 5000 ms
        // poll.
        wait(4900);
        assertEquals(Arrays.asList("Loft", "0℃", "Off", "+", "Add"), AppTestSupport.texts(home.gvAllDevice));
        wait(100);
        assertEquals(Arrays.asList("Loft", "21.5℃", "Off", "+", "Add"), AppTestSupport.texts(home.gvAllDevice));
        // Turning the device on drops the "Off" label from its cell at the next five-second poll.
        GizStandIn.setDatapoint("SA1", "on_off", true);
        wait(5000);
        assertEquals(Arrays.asList("Loft", "21.5℃", "+", "Add"), AppTestSupport.texts(home.gvAllDevice));
    }
}
