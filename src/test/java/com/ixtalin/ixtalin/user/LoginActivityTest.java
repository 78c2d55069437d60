/*
 * Tests login. Logging in from the Mine tab stores uid, token, email and password, shows the email
 * on Mine and loads the account's devices on home. When logged out, the home add cell opens the
 * login screen. Empty fields, a wrong password and an unknown account each give their own toast
 * and leave the screen open with no uid stored.
 */
package com.ixtalin.ixtalin.user;

import android.widget.GridView;

import androidx.databinding.DataBindingUtil;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.FragmentHomeBinding;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.model.Device;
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
public class LoginActivityTest {

    /**
     * Field order matches the order of the values passed to UserSteps.type: email first, then
     * password.
     */
    private static final int[] FIELDS = {R.id.et_email, R.id.et_password};

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void loginFromMineShowsTheAccountOnMineAndHome() {
        String uid = GizStandIn.addAccount("anna@example.com", "secret1");
        GizStandIn.addBoundDevice("anna@example.com", "AA0001", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0L), "Dryer", true);
        MainActivity main = UserSteps.openMine();
        click(main, R.string.login);
        LoginActivity login = AppTestSupport.next(main);
        // The email is typed with spaces around it, and the stored and shown email has them
        // trimmed.
        UserSteps.type(login, FIELDS, " anna@example.com ", "secret1");
        click(login, R.string.login);

        assertTrue(login.isFinishing());
        assertEquals(uid, SPUtil.getString(login, "uid", ""));
        assertFalse(SPUtil.getString(login, "token", "").isEmpty());
        assertEquals("anna@example.com", SPUtil.getString(login, "email", ""));
        // The password is stored exactly as typed.
        assertEquals("secret1", SPUtil.getString(login, "password", ""));
        assertEquals("anna@example.com", UserSteps.shown(main, R.id.tv_email));
        main.findViewById(R.id.ll_tab_home).performClick();
        AppTestSupport.idle();
        // After login the home tab lists the device bound to the account.
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains("Dryer"));
    }

    @Test
    public void homeAddCellOpensLoginWhenLoggedOut() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        FragmentHomeBinding home = DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentByTag("home").getView());
        GridView grid = home.gvAllDevice;
        // The last adapter position is the add cell; a null view is passed because only the
        // position is needed to start login.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertTrue(AppTestSupport.next(main) instanceof LoginActivity);
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndUnknownAccount() {
        GizStandIn.addAccount("anna@example.com", "secret1");
        AppTestSupport.startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case is paired by index with its toast: empty email, empty password, wrong
        // password, unknown account.
        String[][] cases = {{"", "secret1"}, {"anna@example.com", ""}, {"anna@example.com", "secret2"}, {"bob@example.com", "secret1"}};
        int[] toasts = {R.string.email_cannot_empty, R.string.psw_cannot_null, R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR,
                R.string.GIZ_OPENAPI_USER_NOT_EXIST};
        for (int i = 0; i < cases.length; i++) {
            UserSteps.type(login, FIELDS, cases[i]);
            click(login, R.string.login);
            assertEquals(login.getString(toasts[i]), toast());
        }
        // None of the attempts logs in: the screen stays open and no uid is stored.
        assertFalse(login.isFinishing());
        assertEquals("", SPUtil.getString(login, "uid", ""));
    }
}
