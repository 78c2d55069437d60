/*
 * Tests changing the password of the account that loggedIn sets up. The main path goes Mine, then
 * Settings, then change password, and proves the change by logging in through the login helper,
 * where a LoginActivity that finishes means success. The second test builds ResetPswActivity
 * directly and runs six refused inputs in one activity, each paired by index with its expected
 * toast. It ends by showing that the would-be new password still cannot log in.
 */
package com.ixtalin.ixtalin.user;

import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixtalin.ixtalin.user.UserSteps.click;
import static com.ixtalin.ixtalin.user.UserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPswActivityTest {

    /**
     * The order matches the three strings each case types: old password, new password,
     * confirmation.
     */
    private static final int[] FIELDS = {R.id.et_old_password, R.id.et_password, R.id.et_password_confirm};

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn("anna@example.com", "secret1");
    }

    @Test
    public void changePasswordFromSettingsThenOnlyTheNewOneLogsIn() {
        MainActivity main = UserSteps.openMine();
        click(main, R.string.setting);
        SettingActivity setting = AppTestSupport.next(main);
        click(setting, R.string.change_psw);
        ResetPswActivity reset = AppTestSupport.next(setting);
        UserSteps.type(reset, FIELDS, "secret1", "secret2", "secret2");
        click(reset, R.string.confirm);

        // Success is judged by the toast, by the activity finishing, and by the new password
        // replacing the stored one.
        assertEquals(reset.getString(R.string.psw_changed), toast());
        assertTrue(reset.isFinishing());
        assertEquals("secret2", SPUtil.getString(reset, "password", ""));
        // The old password must now fail: the login screen stays open and the error toast from the
        // SDK appears.
        assertFalse(login("secret1").isFinishing());
        assertEquals(reset.getString(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR), toast());
        assertTrue(login("secret2").isFinishing());
    }

    @Test
    public void changePasswordChecksAndWrongOldPassword() {
        AppTestSupport.startApp();
        // Built without passing through Settings, after startApp, so it runs alone with the
        // logged-in account from setUp.
        ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class).setup().get();
        // Cases and toasts pair up by index. For example, {"secret1", "12345", "12345"} passes the
        // empty checks, but a five-character new password gives psw_too_short. The last case
        // passes every local check and is refused only because "secret9" is not the current
        // password.
        String[][] cases = {{"", "secret2", "secret2"}, {"secret1", "", ""}, {"secret1", "12345", "12345"},
                {"secret1", "secret2", ""}, {"secret1", "secret2", "secret3"}, {"secret9", "secret2", "secret2"}};
        int[] toasts = {R.string.psw_cannot_null, R.string.psw_cannot_null, R.string.psw_too_short, R.string.confirm_psw,
                R.string.psw_not_same, R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR};
        for (int i = 0; i < cases.length; i++) {
            // Each case rewrites all three fields, so no text from the previous case remains.
            UserSteps.type(reset, FIELDS, cases[i]);
            click(reset, R.string.confirm);
            assertEquals(reset.getString(toasts[i]), toast());
        }
        assertFalse(reset.isFinishing());
        // None of the six attempts changed the password, so "secret2" must still be refused.
        assertFalse(login("secret2").isFinishing());
    }

    /**
     * Opens a fresh LoginActivity for the setUp account and submits the given password. Callers
     * read the outcome from isFinishing and the latest toast.
     */
    private static LoginActivity login(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserSteps.type(login, new int[]{R.id.et_email, R.id.et_password}, "anna@example.com", password);
        click(login, R.string.login);
        return login;
    }
}
