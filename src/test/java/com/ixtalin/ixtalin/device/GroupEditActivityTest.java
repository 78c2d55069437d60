/*
 * Covers the group edit screen. It closes at once when its "pos" extra matches no group. From its
 * "+" cell it opens the add screen, and the member added there shows up without a reload. Its edit
 * mode lets a member be removed through a confirmation dialog. After each change the test checks
 * the device's remark, the edit grid, the management rows and the home screen.
 */
package com.ixtalin.ixtalin.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.EMAIL;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.KEY;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.click;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.device;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.idleFor;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.remark;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.row;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.rows;
import static com.ixtalin.ixtalin.device.DeviceManageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupEditActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn(EMAIL, "secret12");
    }

    @Test
    public void aGroupGoneClosesTheScreen() {
        // No devices are bound, so position 3 matches no group and the screen finishes during
        // setup; the controller then takes it through its remaining lifecycle.
        ActivityController<GroupEditActivity> controller = Robolectric.buildActivity(GroupEditActivity.class,
                new Intent().putExtra("pos", 3)).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void addsAMemberAndUngroupsIt() {
        GizStandIn.addBoundDevice(EMAIL, "AA0001", KEY, remark(1, 0, "", 0), "Kitchen", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0002", KEY, remark(2, 1, "Living", 3), "Lamp", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0003", KEY, remark(4, 1, "Living", 3), "Sofa", true);
        GizStandIn.addBoundDevice(EMAIL, "AA0004", KEY, remark(5, 0, "", 0), "Hall", true);
        Activity main = AppTestSupport.startApp();
        main.findViewById(R.id.tv_other).performClick();
        Activity manage = AppTestSupport.next(main);
        tap(row(manage, "Living"), 20);
        // Lets posted work from the row tap run before the started edit screen is fetched.
        idleFor(400);
        Activity edit = AppTestSupport.next(manage);
        GridView grid = edit.findViewById(R.id.gv);
        // The grid lists the group's members and then the add cell, whose "+" and "Add" texts both
        // belong to position 2.
        assertEquals(Arrays.asList("Lamp", "Sofa", "+", "Add"), AppTestSupport.texts(grid));

        grid.performItemClick(grid.getChildAt(2), 2, 0);
        // A finished screen is destroyed, as Android does, so its receiver goes.
        ActivityController<GroupAddActivity> controller = Robolectric.buildActivity(GroupAddActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup();
        // Idling after setup lets the add screen fill its list before its views are searched.
        Activity add = controller.get();
        AppTestSupport.idle();
        View content = add.findViewById(android.R.id.content);
        click(content, add.getString(R.string.confirm));
        // Confirm with nothing selected keeps the screen open.
        assertFalse(add.isFinishing());
        click(content, "Hall");
        click(content, add.getString(R.string.confirm));
        assertTrue(add.isFinishing());
        controller.pause().stop().destroy();
        // Hall takes the group value 1 and the name "Living", and its fourth remark value becomes
        // 5, while Lamp and Sofa were added with 3.
        assertEquals(remark(5, 1, "Living", 5), device("AA0004").getRemark());
        // The edit grid that was already open shows Hall without being rebuilt by the test.
        assertEquals(Arrays.asList("Lamp", "Sofa", "Hall", "+", "Add"), AppTestSupport.texts(grid));
        assertEquals(Arrays.asList("Kitchen", "Living"), rows(manage));

        TextView other = edit.findViewById(R.id.tv_other);
        // The same button switches into edit mode: its label becomes "done" and the grid drops the
        // add cell, which leaves 3 member cells.
        other.performClick();
        AppTestSupport.idle();
        assertEquals(edit.getString(R.string.done), other.getText().toString());
        assertEquals(3, grid.getCount());
        // The delete icon in Hall's cell opens a dialog that names the device in its message.
        grid.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.idle();
        assertEquals("Remove Hall?", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Confirm is found by its text under the dialog's root view.
        click(dialog.findViewById(R.id.tv_msg).getRootView(), edit.getString(R.string.confirm));
        // Removal resets Hall's remark to the ungrouped values, and Hall comes back as its own row
        // and on the home screen.
        assertEquals(remark(5, 0, "", 0), device("AA0004").getRemark());
        assertEquals(Arrays.asList("Lamp", "Sofa"), AppTestSupport.texts(grid));
        assertEquals(Arrays.asList("Kitchen", "Living", "Hall"), rows(manage));
        assertTrue(AppTestSupport.texts(main.findViewById(android.R.id.content)).contains("Hall"));

        // A second click leaves edit mode, restores the "edit" label and brings the add cell back.
        other.performClick();
        AppTestSupport.idle();
        assertEquals(edit.getString(R.string.edit), other.getText().toString());
        assertEquals(Arrays.asList("Lamp", "Sofa", "+", "Add"), AppTestSupport.texts(grid));
    }
}
