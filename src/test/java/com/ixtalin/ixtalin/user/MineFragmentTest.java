/*
 * Checks the Mine tab of the main screen in both account states. Logged in, the header shows the
 * stored email and a nickname set through the SDK's changeUserInfo, and the ll_btns row is hidden.
 * Logged out, ll_btns shows, ll_head is hidden, and each of two text links opens an alert whose
 * title and body come from string resources and whose positive button closes it. Both tests start
 * from AppTestSupport.reset, and the logged-out test depends on that because it never logs out
 * itself.
 */
package com.ixtalin.ixtalin.user;

import android.app.AlertDialog;

import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ixtalin.ixtalin.user.UserSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void loggedInMineShowsEmailAndFetchedNickname() {
        AppTestSupport.loggedIn("anna@example.com", "secret1");
        GizUserInfo info = new GizUserInfo();
        info.setName("Anna");
        // The token comes from the same preferences that loggedIn wrote. An empty default would
        // mean no account had been stored.
        String token = SPUtil.getString(RuntimeEnvironment.getApplication(), "token", "");
        // The nickname is set through the SDK before Mine opens, so the name the tab shows must
        // come from user info held by the SDK, not from anything typed on screen.
        GizWifiSDK.sharedInstance().changeUserInfo(token, null, null, GizUserAccountType.GizUserNormal, info);
        // Sits between the change and opening Mine, so the change has landed before the tab reads
        // user info.
        AppTestSupport.idle();
        MainActivity main = UserSteps.openMine();
        assertFalse(main.findViewById(R.id.ll_btns).isShown());
        assertEquals("anna@example.com", UserSteps.shown(main, R.id.tv_email));
        assertEquals("Anna", UserSteps.shown(main, R.id.tv_nickname));
    }

    @Test
    public void loggedOutMineShowsButtonsAndItsTextLinks() {
        MainActivity main = UserSteps.openMine();
        assertTrue(main.findViewById(R.id.ll_btns).isShown());
        assertFalse(main.findViewById(R.id.ll_head).isShown());
        int[][] texts = {{R.string.common_problem, R.string.common_problem_text}, {R.string.contact_us, R.string.contact_us_text}};
        for (int[] text : texts) {
            click(main, text[0]);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(text[0]), shadowOf(dialog).getTitle().toString());
            assertEquals(main.getString(text[1]), shadowOf(dialog).getMessage().toString());
            // The positive button must dismiss the alert. The idle call lets the dismissal run
            // before isShowing is checked.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle();
            assertFalse(dialog.isShowing());
        }
    }
}
