/*
 * Drives SettingActivity, opened from Mine for a logged-in account with one bound device, through
 * the nickname dialog, logout and closing the account. Closing the account makes a real HTTPS
 * DELETE, which the tests catch on the loopback interface. closeAccount points the JVM's default
 * ProxySelector at a local ServerSocket. On that socket, answer plays both the proxy and the API
 * host, serving TLS with a certificate made on the spot and made trusted through the javax.net.ssl
 * trust-store properties. answer has to run before closeAccount, and tearDown clears the
 * properties it set.
 */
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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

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

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MainActivity main;
    private SettingActivity setting;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.loggedIn("anna@example.com", "secret1");
        // One bound device makes the device groups non-empty. The logout test checks them before
        // logout at 244 and after it at 367.
        GizStandIn.addBoundDevice("anna@example.com", "AA0001", "YOUR_PRODUCT_KEY_1", Device.makeRemark(1, 0, "", 0, 0L), "Dryer", true);
        main = UserSteps.openMine();
        click(main, R.string.setting);
        setting = AppTestSupport.next(main);
    }

    @After
    public void tearDown() {
        // Removes the trust store that answer points the JVM at, so later tests do not keep
        // trusting the generated certificate.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void nicknameRefusesEmptyAndLongNamesAndShowsAGoodOneOnMine() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        click(setting, R.string.nickname);
        NicknameDialog dialog = (NicknameDialog) ShadowDialog.getLatestDialog();
        // The nickname dialog has its own window, so the button is searched under that window's
        // decor view, not the activity's.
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
        // The new name must reach the Mine tab of the MainActivity still held from setUp.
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
        // Cancelling must close the prompt and open nothing else: the latest dialog is still the
        // prompt, so no loading dialog appeared.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertFalse(ask.isShowing());
        assertSame(ask, ShadowDialog.getLatestDialog());
        // Binds a free loopback port and closes it at once. Using that address as the proxy makes
        // the connection fail, which gives the no-server path.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        assertFalse(closeAccount(closed).isShowing());
        assertEquals("注销账户失败", toast());
        assertFalse(setting.isFinishing());
        // A failed close keeps the account: the uid is still stored.
        assertFalse(SPUtil.getString(setting, "uid", "").isEmpty());
    }

    @Test
    public void closeAccountAnsweredClearsTheAccount() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Started before closeAccount, so the server thread is already waiting in accept when the
        // client connects.
        List<String> request = answer(server, 200);
        assertFalse(closeAccount(server).isShowing());
        // The first line is the client asking the proxy for a tunnel to port 443. The second line
        // is the request it then sent inside TLS.
        assertEquals(Arrays.asList("CONNECT api.gizwits.com:443 HTTP/1.1", "DELETE /app/users HTTP/1.1"), request);
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtil.getString(setting, "email", ""));
        assertEquals("", SPUtil.getString(setting, "password", ""));
        assertLoggedOut();
    }

    @Test
    public void closeAccountRefusedByTheServerKeepsTheAccount() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // A 401 status must give the same failure toast as an unreachable server and keep the
        // password and token.
        answer(server, 401);
        assertFalse(closeAccount(server).isShowing());
        assertEquals("注销账户失败", toast());
        assertFalse(setting.isFinishing());
        assertEquals("secret1", SPUtil.getString(setting, "password", ""));
        assertFalse(SPUtil.getString(setting, "token", "").isEmpty());
    }

    /**
     * Plays the proxy and api.gizwits.com on this socket: takes the CONNECT, then the TLS request under
     * a certificate made here for that name (trusted for this test), and answers with this status.
     */
    private List<String> answer(ServerSocket server, int status) throws Exception {
        // newFile creates an empty file and reserves the name. It is deleted so keytool writes a
        // new keystore there instead of trying to load an empty one.
        File store = tmp.newFile("api.p12");
        store.delete();
        // The subject and the SAN both name api.gizwits.com, so the client's hostname check
        // passes. Validity is two days.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "api", "-keyalg", "RSA", "-dname", "CN=api.gizwits.com", "-ext", "SAN=dns:api.gizwits.com",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-validity", "2")
                .redirectErrorStream(true).start();
        // keytool's merged output is drained before waitFor, so a full pipe cannot stall it. Exit
        // code 0 means the store was written.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            // The same password protects both the store and the key.
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, because this side acts as the server. Null trust managers
        // and null randomness fall back to the defaults.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The same PKCS12 file becomes the client's trust store. Its self-signed certificate is
        // then its own trust anchor, so the TLS handshake succeeds.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Synchronized because the server thread appends while the test thread reads it after
        // closeAccount returns.
        List<String> request = Collections.synchronizedList(new ArrayList<>());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // The first head is the plain-text CONNECT request to the proxy.
                request.add(head(socket.getInputStream()));
                // Answering 200 tells the client the tunnel is open, so it starts TLS on this same
                // socket.
                socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                // TLS is layered over the accepted socket. autoClose is true, so closing the TLS
                // socket also closes the one underneath.
                SSLSocket api = (SSLSocket) tls.getSocketFactory().createSocket(socket, "api.gizwits.com", 443, true);
                api.setUseClientMode(false);
                request.add(head(api.getInputStream()));
                // Content-Length 0 and Connection: close give an empty body and keep the
                // connection from being reused. The reason phrase is arbitrary.
                api.getOutputStream().write(("HTTP/1.1 " + status + " X\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
                api.close();
            } catch (IOException e) {
                // A failure is recorded in the list in place of a request line, so the assertion
                // on the list shows the exception.
                request.add(e.toString());
            }
        }).start();
        return request;
    }

    /** Reads a request's head and returns its first line. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        // Reads one byte at a time until the blank line that ends the head. For example, "DELETE
        // /app/users HTTP/1.1\r\nHost: …\r\n\r\n" returns "DELETE /app/users HTTP/1.1".
        while (!head.toString().endsWith("\r\n\r\n")) {
            head.append((char) in.read());
        }
        return head.substring(0, head.indexOf("\r\n"));
    }

    /** Confirms closing the account through the JVM's proxy at this local socket (api.gizwits.com is never asked). */
    private Dialog closeAccount(ServerSocket proxy) throws Exception {
        ProxySelector system = ProxySelector.getDefault();
        // ProxySelector.of returns this HTTP proxy for every URI. The previous selector is kept
        // and restored in finally.
        ProxySelector.setDefault(ProxySelector.of((InetSocketAddress) proxy.getLocalSocketAddress()));
        try {
            click(setting, R.string.close_account);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle();
            // Confirming replaces the alert with a loading dialog, and assertNotSame proves that a
            // new one appeared.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertNotSame(confirm, loading);
            // Polls up to 400 times at 25 ms, about ten seconds. It keeps waiting while the
            // loading dialog shows, or while there is still neither a toast nor a finishing
            // activity. The idle call on each turn delivers results posted from the network work.
            for (int i = 0; i < 400 && (loading.isShowing() || toast() == null && !setting.isFinishing()); i++) {
                Thread.sleep(25);
                AppTestSupport.idle();
            }
            // One more idle call runs anything posted after the last check, before the caller
            // asserts.
            AppTestSupport.idle();
            return loading;
        } finally {
            // Runs even when an assertion fails, so no later test connects through this proxy and
            // the port is released.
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
        // The start goes through one more started activity before reaching a new MainActivity, so
        // next is applied twice from the finished main screen.
        MainActivity fresh = AppTestSupport.next(AppTestSupport.next(main));
        fresh.findViewById(R.id.ll_tab_mine).performClick();
        AppTestSupport.idle();
        // On the fresh screen, the Mine tab must show the logged-out layout.
        assertTrue(fresh.findViewById(R.id.ll_btns).isShown());
        assertFalse(fresh.findViewById(R.id.ll_head).isShown());
    }
}
