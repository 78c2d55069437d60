package com.ixtalin.ixtalin.user;

import android.content.Intent;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.ixtalin.ixtalin.user.UserSteps.click;
import static com.ixtalin.ixtalin.user.UserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private static final int[] FIELDS = {R.id.et_email, R.id.et_password, R.id.et_password_confirm};

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void signupFromMineRegistersAndOpensANewMainScreen() {
        MainActivity main = UserSteps.openMine();
        click(main, R.string.signup);
        // Mine starts signup for a result. The recorded intent is used both to build the activity
        // and to hand the result back at 433.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records started activities, so signup is built here from the recorded
        // intent.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, request.intent).setup().get();
        UserSteps.type(signup, FIELDS, "anna@example.com", "secret1", "secret1");
        click(signup, R.string.signup);

        assertEquals(signup.getString(R.string.register_suc), toast());
        assertEquals("anna@example.com", SPUtil.getString(signup, "email", ""));
        assertEquals("secret1", SPUtil.getString(signup, "password", ""));
        assertFalse(SPUtil.getString(signup, "uid", "").isEmpty());
        assertFalse(SPUtil.getString(signup, "token", "").isEmpty());
        assertTrue(signup.isFinishing());
        // The new account's uid and token are broadcast to this app alone.
        for (Intent sent : shadowOf(signup.getApplication()).getBroadcastIntents()) {
            if (sent.getAction().equals("user_register")) {
                assertEquals(signup.getPackageName(), sent.getPackage());
            }
        }
        MainActivity fresh = AppTestSupport.next(signup);
        // Delivers signup's result code to main with no data. main is expected to finish once it
        // receives the result.
        shadowOf(main).receiveResult(request.intent, shadowOf(signup).getResultCode(), null);
        assertTrue(main.isFinishing());
        fresh.findViewById(R.id.ll_tab_mine).performClick();
        AppTestSupport.idle();
        assertEquals("anna@example.com", UserSteps.shown(fresh, R.id.tv_email));
    }

    @Test
    public void signupChecksRefuseBadInputAndATakenAddress() {
        // The taken address for the last case exists before signup runs, so that case passes the
        // local checks and is refused by the account check.
        GizStandIn.addAccount("bob@example.com", "secret1");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        String[][] cases = {{"abc", "secret1", "secret1"}, {"a@b.com", "", ""}, {"a@b.com", "12345", "12345"},
                {"a@b.com", "secret1", ""}, {"a@b.com", "secret1", "secret2"}, {"bob@example.com", "secret2", "secret2"}};
        int[] toasts = {R.string.invalid_email, R.string.psw_cannot_null, R.string.psw_too_short, R.string.confirm_psw,
                R.string.psw_not_same, R.string.GIZ_OPENAPI_EMAIL_UNAVALIABLE};
        for (int i = 0; i < cases.length; i++) {
            UserSteps.type(signup, FIELDS, cases[i]);
            click(signup, R.string.signup);
            assertEquals(signup.getString(toasts[i]), toast());
        }
        assertFalse(signup.isFinishing());
        // No refused attempt stored a uid.
        assertEquals("", SPUtil.getString(signup, "uid", ""));
    }
}
