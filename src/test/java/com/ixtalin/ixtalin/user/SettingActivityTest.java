package com.ixtalin.ixtalin.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.user.widget.NicknameDialog;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;

import static com.ixtalin.ixtalin.user.UserSteps.click;
import static com.ixtalin.ixtalin.user.UserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private MainActivity main;
    private SettingActivity setting;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn("anna@example.com", "secret1");
        GizStandIn.addBoundDevice("anna@example.com", "AA0001", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0L), "Dryer", true);
        main = UserSteps.openMine();
        click(main, R.string.setting);
        setting = AppTestSupport.next(main);
    }

    @Test
    public void nicknameRefusesEmptyAndLongNamesAndShowsAGoodOneOnMine() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        click(setting, R.string.nickname);
        NicknameDialog dialog = (NicknameDialog) ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.string.confirm);
        assertEquals(setting.getString(R.string.nickname_cannot_empty), toast());
        EditText name = dialog.findViewById(R.id.et_name);
        String[] names = {" ", "12345678901234567"};
        int[] toasts = {R.string.nickname_cannot_empty, R.string.name_cannot_exceed_16_chars};
        for (int i = 0; i < names.length; i++) {
            name.setText(names[i]);
            click(dialog.getWindow().getDecorView(), R.string.confirm);
            assertEquals(setting.getString(toasts[i]), toast());
        }
        name.setText("1234567890123456");
        click(dialog.getWindow().getDecorView(), R.string.confirm);
        assertFalse(dialog.isShowing());
        assertEquals("1234567890123456", UserSteps.shown(main, R.id.tv_nickname));
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToTheStart() {
        assertFalse(DataContainer.getInstance().getGroups().isEmpty());
        click(setting, R.string.logout);
        assertTrue(setting.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void closeAccountAsksFirstAndFailsWithoutTheServer() throws Exception {
        click(setting, R.string.close_account);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setting.getString(R.string.close_account_dialog_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertFalse(ask.isShowing());
        assertSame(ask, ShadowDialog.getLatestDialog());
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        assertFalse(closeAccount(closed).isShowing());
        assertEquals("注销账户失败", toast());
        assertFalse(setting.isFinishing());
        assertFalse(SPUtil.getString(setting, "uid", "").isEmpty());
    }

    @Test
    public void closeAccountAnsweredClearsTheAccount() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String[] request = {""};
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                request[0] = in.readLine();
                while (!in.readLine().isEmpty()) {
                }
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
            } catch (IOException e) {
                request[0] = e.toString();
            }
        }).start();
        assertFalse(closeAccount(server).isShowing());
        assertEquals("DELETE http://api.gizwits.com/app/users HTTP/1.1", request[0]);
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtil.getString(setting, "email", ""));
        assertEquals("", SPUtil.getString(setting, "password", ""));
        assertLoggedOut();
    }

    /** Confirms closing the account through the JVM's proxy at this local socket (api.gizwits.com is never asked). */
    private Dialog closeAccount(ServerSocket proxy) throws Exception {
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of((InetSocketAddress) proxy.getLocalSocketAddress()));
        try {
            click(setting, R.string.close_account);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertNotSame(confirm, loading);
            for (int i = 0; i < 400 && (loading.isShowing() || toast() == null && !setting.isFinishing()); i++) {
                Thread.sleep(25);
                AppTestSupport.idle();
            }
            AppTestSupport.idle();
            return loading;
        } finally {
            ProxySelector.setDefault(system);
            proxy.close();
        }
    }

    /** The account and the device lists are gone and the app is back at its start, with no account on Mine. */
    private void assertLoggedOut() {
        assertEquals("", SPUtil.getString(setting, "uid", ""));
        assertEquals("", SPUtil.getString(setting, "token", ""));
        assertTrue(DataContainer.getInstance().getGroups().isEmpty());
        assertTrue(main.isFinishing());
        MainActivity fresh = AppTestSupport.next(AppTestSupport.next(main));
        fresh.findViewById(R.id.ll_tab_mine).performClick();
        AppTestSupport.idle();
        assertTrue(fresh.findViewById(R.id.ll_btns).isShown());
        assertFalse(fresh.findViewById(R.id.ll_head).isShown());
    }
}
