/*
 * Checks the home fragment. Cells are ordered by each device's or group's range, a separate grid
 * holds the most-used entries, and each cell's enabled, selected and mode-icon state follows its
 * datapoints. Product keys choose the model class, a device without a remark gets a new range, and
 * taps on cells open the control screen or the add menu. The static helpers home and tap are also
 * used by other device tests, and REAL_SERVICES is set only by the tests that need the polling
 * service.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.FragmentHomeBinding;
import com.ixtalin.ixtalin.databinding.ItemDeviceGridBinding;
import com.ixtalin.ixtalin.model.AFD02;
import com.ixtalin.ixtalin.model.AFD02_GLO;
import com.ixtalin.ixtalin.model.AFD02_PLUS;
import com.ixtalin.ixtalin.model.AFD05;
import com.ixtalin.ixtalin.model.AFD06;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    static final String EMAIL = "home@example.com";
    /** Robolectric then runs a bound service (onBind, onUnbind) as Android does. */
    static final String REAL_SERVICES = "robolectric.bindRealServices";

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret1");
    }

    @After
    public void tearDown() {
        // Cleared after every test because only some tests set it, and it is a JVM-wide system
        // property.
        System.clearProperty(REAL_SERVICES);
    }

    /**
     * Reaches the home fragment through its "home" tag and returns the data binding of its root
     * view.
     */
    static FragmentHomeBinding home(Activity main) {
        return DataBindingUtil.getBinding(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("home").getView());
    }

    static Activity tap(Activity main, GridView grid, int position) {
        // Uses the position as the item id too, then idles so click handlers and started
        // activities take effect before the caller checks them.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppTestSupport.idle();
        return main;
    }

    @Test
    public void homeShowsGroupsInRangeOrderAndTheMostUsed() {
        // Kitchen's members hold ranges 1 and 4, Attic 2 and Dryer 3, so the grid order is
        // Kitchen, Attic, Dryer; Attic's last makeRemark value is 0, and it is added with false as
        // its last argument.
        GizStandIn.addBoundDevice(EMAIL, "HA1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(3, 0, "", 0, 1), "Dryer", true);
        GizStandIn.addBoundDevice(EMAIL, "HA2", "YOUR_PRODUCT_KEY_2", Device.makeRemark(1, 2, "Kitchen", 1, 5), null, true);
        GizStandIn.addBoundDevice(EMAIL, "HA3", "YOUR_PRODUCT_KEY_2", Device.makeRemark(4, 2, "Kitchen", 1, 5), null, true);
        GizStandIn.addBoundDevice(EMAIL, "HA4", "YOUR_PRODUCT_KEY_3", Device.makeRemark(2, 0, "", 0, 0), "Attic", false);
        GizStandIn.setDatapoint("HA2", "on_off", true);
        // The temperature is split into two bytes: 1 × 256 + 44 = 300 tenths, shown as 30℃.
        GizStandIn.setDatapoint("HA2", "cur_templ", 44);
        GizStandIn.setDatapoint("HA2", "cur_temph", 1);
        GizStandIn.setDatapoint("HA2", "mode", 2);
        // Set before startApp, because MainActivity binds the service while it starts.
        System.setProperty(REAL_SERVICES, "true");
        FragmentHomeBinding home = home(AppTestSupport.startApp());
        // Five seconds of looper time let the first poll copy the datapoints into the cells.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(Arrays.asList("Kitchen", "30℃", "Attic", "0℃", "Off", "Dryer", "0℃", "Off", "+", "Add"),
                AppTestSupport.texts(home.gvAllDevice));
        // Only Kitchen and Dryer, whose last makeRemark values are 5 and 1, appear in the
        // commonly-used grid; Attic with 0 is left out.
        assertEquals(Arrays.asList("Kitchen", "30℃", "Dryer", "0℃", "Off"), AppTestSupport.texts(home.gvCommonlyUse));
        ItemDeviceGridBinding attic = DataBindingUtil.getBinding(home.gvAllDevice.getChildAt(1));
        ItemDeviceGridBinding kitchen = DataBindingUtil.getBinding(home.gvAllDevice.getChildAt(0));
        // Attic, added with false, is disabled; Kitchen is on, so it is both enabled and selected,
        // and mode 2 gives it the heat icon.
        assertFalse(attic.flRoot.isEnabled());
        assertTrue(kitchen.flRoot.isEnabled());
        assertTrue(kitchen.flRoot.isSelected());
        assertFalse(((ItemDeviceGridBinding) DataBindingUtil.getBinding(home.gvAllDevice.getChildAt(2))).flRoot.isSelected());
        assertEquals(R.drawable.sel_mode_heat_home, shadowOf(kitchen.ivStatus.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void productKeysMakeModelsAndNewRangesFollowTheRemarks() {
        String[] keys = {"YOUR_PRODUCT_KEY_1", "YOUR_PRODUCT_KEY_2", "YOUR_PRODUCT_KEY_3", "YOUR_PRODUCT_KEY_4", "YOUR_PRODUCT_KEY_5"};
        for (int i = 0; i < keys.length; i++) {
            // Each key gets its own range 1 to 5, and only the fifth device has group value 7,
            // which matches MAX_GID.
            GizStandIn.addBoundDevice(EMAIL, "HBK" + i, keys[i], Device.makeRemark(i + 1, i == 4 ? 7 : 0, "", 0, 0), null, true);
        }
        // A null remark is given range 6, one past the five ranges in use, and that range is
        // written back to the device's remark.
        GizStandIn.addBoundDevice(EMAIL, "HBNEW", "YOUR_PRODUCT_KEY_1", null, "New", true);
        AppTestSupport.startApp();

        Class<?>[] models = {AFD02.class, AFD02_PLUS.class, AFD02_GLO.class, AFD05.class, AFD06.class};
        for (int i = 0; i < models.length; i++) {
            // Group i's head device is of the model class that its product key maps to, in key
            // order.
            assertEquals(models[i], DataContainer.getInstance().getGroup(i).getHeadChild().getClass());
        }
        assertEquals("New", DataContainer.getInstance().getGroup(5).getName());
        assertTrue(GizWifiSDK.sharedInstance().getDeviceList().get(5).getRemark().startsWith("range=6|"));
        assertEquals(6, Constants.MAX_RANGE);
        assertEquals(7, Constants.MAX_GID);
    }

    @Test
    public void cellsOpenControlAndTheAddCellOpensTheAddMenu() {
        GizStandIn.addBoundDevice(EMAIL, "HC1", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0), "First", true);
        GizStandIn.addBoundDevice(EMAIL, "HC2", "YOUR_PRODUCT_KEY_1", Device.makeRemark(2, 0, "", 0, 4), "Second", true);
        Activity main = AppTestSupport.startApp();
        FragmentHomeBinding home = home(main);

        // First holds range 1 and Second range 2, so position 1 is Second and it opens control
        // with pos 1.
        tap(main, home.gvAllDevice, 1);
        Intent control = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(1, control.getIntExtra("pos", -1));
        // Position 0 of the commonly-used grid is also Second, the only device with a non-zero
        // last value, so it opens the same pos.
        tap(main, home.gvCommonlyUse, 0);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("pos", -1));

        // With two devices, position 2 is the add cell, and tapping it opens a menu with the
        // add-device and add-group entries.
        tap(main, home.gvAllDevice, 2);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(Arrays.asList(main.getString(R.string.add_device), main.getString(R.string.add_group)),
                AppTestSupport.texts(menu.getWindow().getDecorView()));
    }
}
