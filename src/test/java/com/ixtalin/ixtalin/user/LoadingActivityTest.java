/*
 * Covers app start. Launch ends on MainActivity with the home tab selected. On first launch the
 * privacy policy dialog appears; agreeing is remembered and moves on to MainActivity, while
 * cancelling quits without remembering. Each tab shows only its own fragment, and two back presses
 * close the app.
 */
package com.ixtalin.ixtalin.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.user.widget.PolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void startReachesHomeTab() {
        Activity main = AppTestSupport.startApp();
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(R.id.ll_tab_home).isSelected());
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.manage_device)));
    }

    @Test
    public void policyAskedInAgreeFormOnceThenRemembered() {
        // After reset no agreement is stored, so the first launch shows the policy dialog with
        // both buttons.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog && policy.isShowing());
        assertTrue(policy.findViewById(R.id.bt_cancel).isShown());
        // The confirm button carries the agree label, which marks the first-launch form of the
        // dialog.
        assertEquals("同意", ((TextView) policy.findViewById(R.id.bt_confirm)).getText().toString());
        policy.findViewById(R.id.bt_confirm).performClick();
        assertTrue(loading.isFinishing());
        assertTrue(AppTestSupport.next(loading) instanceof MainActivity);
        LoadingActivity later = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The second launch shows no new dialog and goes straight to MainActivity, so the
        // agreement is stored.
        assertSame(policy, ShadowDialog.getLatestDialog());
        assertTrue(AppTestSupport.next(later) instanceof MainActivity);
    }

    @Test
    public void cancellingThePolicyLeavesTheApp() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.bt_cancel).performClick();
        assertTrue(loading.isFinishing());
        // Cancelling finishes the loading screen without starting any activity.
        assertNull(shadowOf(loading).getNextStartedActivity());
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // A later launch shows a new dialog, so a cancel is not remembered.
        assertNotSame(policy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchBetweenHomeFindAndMine() {
        Activity main = AppTestSupport.startApp();
        FragmentManager fragments = ((MainActivity) main).getSupportFragmentManager();
        int[] tabs = {R.id.ll_tab_find, R.id.ll_tab_mine, R.id.ll_tab_home};
        String[] tags = {"find", "mine", "home"};
        // Clicks find, mine and home in turn; after each click only that tab is selected and only
        // its fragment is visible, and a fragment not yet added counts as hidden.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppTestSupport.idle();
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
                Fragment fragment = fragments.findFragmentByTag(tags[j]);
                assertEquals(i == j, fragment != null && fragment.isVisible());
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        Activity main = AppTestSupport.startApp();
        main.onBackPressed();
        // The first back press only shows the exit hint and leaves the activity running.
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // A real sleep of 2.2 s lets the two-second window run out, so the first back press on a
        // new MainActivity shows the hint again.
        Thread.sleep(2200);
        Activity other = AppTestSupport.startApp();
        // Clearing toasts makes sure the assertion sees a toast from this press.
        ShadowToast.reset();
        other.onBackPressed();
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
    }
}
