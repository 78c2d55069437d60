/*
 * Walks through creating a group. The user goes from the home screen to device management, enters
 * a group name that is checked for blank and over-long values, and picks devices in the add
 * screen, which refuses fewer than two devices or devices of different product keys. Confirming
 * rewrites the chosen devices' remarks, and the management list and home grid both show the group
 * in place of its members. Helpers and the shared account come from DeviceManageActivityTest.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.EMAIL;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.KEY;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.click;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.device;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.enterName;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.remark;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupAddActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret12");
    }

    /**
     * Collects the text of every view under the activity's content root, in view order.
     */
    private static List<String> shown(Activity activity) {
        return AppTestSupport.texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void createsAGroupOfTwoDevicesOfOneType() {
        // Kitchen and Hall are ungrouped and share KEY, Lamp and Sofa are already grouped as
        // "Living", and Attic uses a different product key.
        GizStandIn.addBoundDevice(EMAIL, "AA0001", KEY, remark(1, 0, "", 0), "Kitchen", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0002", KEY, remark(2, 1, "Living", 3), "Lamp", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0003", KEY, remark(4, 1, "Living", 3), "Sofa", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0004", KEY, remark(5, 0, "", 0), "Hall", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0005", "YOUR_PRODUCT_KEY_2", remark(6, 0, "", 0), "Attic", true);
        Activity main = AppTestSupport.startApp();
        main.findViewById(R.id.tv_other).performClick();
        Activity manage = AppTestSupport.next(main);

        manage.findViewById(R.id.tv_other).performClick();
        // A single space is refused as empty, so the name is trimmed before the check.
        Dialog dialog = enterName(" ");
        assertEquals(manage.getString(R.string.group_name_cannot_empty), ShadowToast.getTextOfLatestToast());
        // "Upstairs bedroom!" has 17 characters and is refused; "Upstairs bedroom" has exactly 16
        // and passes.
        enterName("Upstairs bedroom!");
        assertEquals(manage.getString(R.string.group_name_cannot_exceed_16_chars), ShadowToast.getTextOfLatestToast());
        enterName("Upstairs bedroom");
        assertFalse(dialog.isShowing());

        Activity add = AppTestSupport.next(manage);
        // The picker list is the second child of the content's first child, so this lookup depends
        // on the layout's view order.
        View list = ((ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Only ungrouped devices are offered: Lamp and Sofa are missing, while Attic stays in the
        // list even though its key differs.
        assertEquals(Arrays.asList("Kitchen", "Hall", "Attic"), AppTestSupport.texts(list));
        String confirm = add.getString(R.string.confirm);
        click(list, "Kitchen");
        click(add.findViewById(android.R.id.content), confirm);
        // A single selected device is refused.
        assertEquals(add.getString(R.string.at_least_two_device), ShadowToast.getTextOfLatestToast());
        click(list, "Attic");
        click(add.findViewById(android.R.id.content), confirm);
        // Kitchen and Attic have different product keys, so confirm refuses them and the screen
        // stays open.
        assertEquals(add.getString(R.string.select_same_type), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // Clicking Attic again deselects it, which leaves Kitchen and Hall, both on KEY.
        click(list, "Attic");
        click(list, "Hall");
        click(add.findViewById(android.R.id.content), confirm);
        assertTrue(add.isFinishing());
        // Both members now carry group value 2, the group name and 1 as the fourth remark value,
        // while the first value of each is kept.
        assertEquals(remark(1, 2, "Upstairs bedroom", 1), device("AA0001").getRemark());
        assertEquals(remark(5, 2, "Upstairs bedroom", 1), device("AA0004").getRemark());
        // The new group takes the rows of Kitchen and Hall, and Attic remains a row of its own.
        assertEquals(Arrays.asList("Upstairs bedroom", "Living", "Attic"), rows(manage));
        List<String> home = shown(main);
        // The home grid shows the group once and neither of its members.
        assertEquals(1, Collections.frequency(home, "Upstairs bedroom"));
        assertFalse(home.contains("Kitchen") || home.contains("Hall"));
    }
}
