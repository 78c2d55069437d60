/*
 * Hosts the app's main tab screen and relays Gizwits SDK callbacks to the rest of the app. Three
 * tab fragments share one container: only the home tab is added at first, and the others are added
 * on first visit and then hidden or shown. Each SDK callback inherited from BaseDeviceActivity is
 * turned into an app broadcast, and some also update the shared DataContainer. Adding a device
 * takes two steps: onboarding success records the device MAC, and the bind callback then uses that
 * MAC to subscribe to the device and label it. A "user_logout" broadcast sends the user back to
 * LoadingActivity.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseDeviceActivity;
import com.ixtalin.ixtalin.databinding.ActivityMainBinding;
import com.ixtalin.ixtalin.extras.FindFragment;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.user.LoadingActivity;
import com.ixtalin.ixtalin.user.MineFragment;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class MainActivity extends BaseDeviceActivity {

    private ActivityMainBinding binding;

    /**
     * Tab tags indexed by tab position 0, 2 and 3; slot 1 is never filled, matching the index that
     * switchTo ignores.
     */
    private static String[] TAGS = new String[4];
    private static final String TAG_HOME = "home";
    private static final String TAG_FIND = "find";
    private static final String TAG_MINE = "mine";

    /**
     * Holds the fragment for each tab position, parallel to TAGS, so slot 1 also stays null.
     */
    private Fragment[] fragments = new Fragment[4];
    private int curIndex = 0;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;

    private FragmentManager fragmentManager;

    static {
        TAGS[0] = TAG_HOME;
        TAGS[2] = TAG_FIND;
        TAGS[3] = TAG_MINE;
    }

    /**
     * Set once the DeviceStateService connection arrives and cleared in onDestroy.
     */
    private boolean serviceBind;
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBind = true;
        }
    };

    /**
     * MAC of the device that last finished onboarding; didBindDevice uses it to find that device
     * in the SDK list.
     */
    private String bindingMac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setPresent(new Presenter());
        fragmentManager = getSupportFragmentManager();

        // On a fresh start only home is added; the other tabs are created here but attached later
        // by switchTo.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();
            findFragment = new FindFragment();

            fragmentManager.beginTransaction().add(R.id.fl_container, homeFragment, TAG_HOME).commit();
            binding.llTabHome.setSelected(true);
        } else {
            // On restore the FragmentManager has already recreated the fragments that were added,
            // so they are looked up by tag, and new instances are made only for tabs never
            // visited.
            curIndex = savedInstanceState.getInt("index");
            setTabSelect();
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_HOME);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            findFragment = (FindFragment) fragmentManager.findFragmentByTag(TAG_FIND);
            if (findFragment == null) {
                findFragment = new FindFragment();
            }
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_MINE);
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
        }

        fragments[0] = homeFragment;
        fragments[2] = findFragment;
        fragments[3] = mineFragment;

        IntentFilter filter = new IntentFilter();
        filter.addAction("user_logout");
        // The receiver reacts to any "user_logout" broadcast by returning to the loading screen.
        registerReceiver(receiver, filter);
        bindService(new Intent(this, DeviceStateService.class), conn, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(conn);
        serviceBind = false;
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Index 1 and the current tab are ignored. On a tab's first visit it is added with its tag so
     * that a later restore can find it; afterwards it is only shown. For example, going from 0 to
     * 3 the first time hides home and adds mine under "mine". commitAllowingStateLoss lets the
     * switch run even after the state has been saved.
     */
    public void switchTo(int idx) {
        if (curIndex == idx || idx == 1)
            return;

        if (fragments[idx].isAdded()) {
            fragmentManager.beginTransaction().hide(fragments[curIndex]).show(fragments[idx]).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().hide(fragments[curIndex]).add(R.id.fl_container, fragments[idx], TAGS[idx]).commitAllowingStateLoss();
        }
        curIndex = idx;
        setTabSelect();
    }

    /**
     * Clears all three tab highlights and then selects the one for curIndex; any other index
     * leaves none selected.
     */
    private void setTabSelect() {
        binding.llTabHome.setSelected(false);
        binding.llTabMine.setSelected(false);
        binding.llTabFind.setSelected(false);
        switch (curIndex) {
            case 0:
                binding.llTabHome.setSelected(true);
                break;
            case 2:
                binding.llTabFind.setSelected(true);
                break;
            case 3:
                binding.llTabMine.setSelected(true);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back as "index" in onCreate so the selected tab survives recreation.
        outState.putInt("index", curIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
        // Forwards the registration result. setPackage limits delivery to this app's own
        // receivers.
        Intent intent = new Intent("user_register");
        intent.setPackage(getPackageName());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        intent.putExtra("uid", uid);
        intent.putExtra("token", token);
        sendBroadcast(intent);
    }

    @Override
    protected void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {
        Intent intent = new Intent("get_user_info");
        intent.setPackage(getPackageName());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        mBundle.putSerializable("user_info", userInfo);
        intent.putExtras(mBundle);
        sendBroadcast(intent);
    }

    @Override
    protected void didUserLogin(GizWifiErrorCode result, String uid, String token) {
        Intent intent = new Intent("user_login");
        intent.setPackage(getPackageName());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        intent.putExtra("uid", uid);
        intent.putExtra("token", token);
        sendBroadcast(intent);
    }

    @Override
    protected void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        // The device list is cached only on success, but the "discovered" broadcast goes out in
        // every case with the result attached.
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && deviceList != null) {
            DataContainer.getInstance().setGroups(deviceList, gizWifiDeviceListener);
        }

        Intent intent = new Intent("discovered");
        intent.putExtra("result", result);
        sendBroadcast(intent);
    }

    @Override
    protected void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // A successful report's "data" submap is cached under the device MAC. The broadcast
            // below always carries the sn, so a screen that sent a write with that sn can
            // recognise its reply, even on failure.
            if (dataMap.containsKey("data")) {
                DataContainer.getInstance().putData(device.getMacAddress(), (ConcurrentHashMap<String, Object>) dataMap.get("data"));
            }
        }

        Intent intent = new Intent("receive_data");
        intent.putExtra("mac", device.getMacAddress());
        intent.putExtra("sn", sn);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        sendBroadcast(intent);
    }

    @Override
    protected void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
        // 配置结果为正在配置状态
        if (GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING == result) {
            return;
        }
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) { // 配置成功
            // On success no broadcast is sent here; the outcome is announced from didBindDevice
            // once binding completes.
            bindingMac = device.getMacAddress();
            String productSecret = "";
            // The product key picks the matching secret. If no key matches, the secret stays an
            // empty string.
            switch (device.getProductKey()) {
                case "YOUR_PRODUCT_KEY_5":
                    productSecret = "YOUR_PRODUCT_SECRET_5";
                    break;
                case "YOUR_PRODUCT_KEY_3":
                    productSecret = "YOUR_PRODUCT_SECRET_3";
                    break;
                case "YOUR_PRODUCT_KEY_4":
                    productSecret = "YOUR_PRODUCT_SECRET_4";
                    break;
                case "YOUR_PRODUCT_KEY_1":
                    productSecret = "YOUR_PRODUCT_SECRET_1";
                    break;
                case "YOUR_PRODUCT_KEY_2":
                    productSecret = "YOUR_PRODUCT_SECRET_2";
                    break;

            }
            // Binds the device to the account, using the uid and token saved in SPUtil at login.
            GizWifiSDK.sharedInstance().bindRemoteDevice(SPUtil.getString(this, "uid", ""),
                    SPUtil.getString(this, "token", ""), device.getMacAddress(), device.getProductKey(), productSecret);
        } else { // 配置失败
            // On failure listeners learn the result at once, because no bind step will follow.
            Intent intent = new Intent("set_device_on_boarding");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("result", result);
            intent.putExtras(mBundle);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void didBindDevice(GizWifiErrorCode result, String did) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // Finds the just-onboarded device by the MAC stored earlier, subscribes to it with its
            // product's secret, and writes an initial remark into its custom info.
            List<GizWifiDevice> devices = GizWifiSDK.sharedInstance().getDeviceList();
            for (GizWifiDevice device : devices) {
                if (device.getMacAddress().equals(bindingMac)) {
                    String productSecret = "";
                    switch (device.getProductKey()) {
                        case "YOUR_PRODUCT_KEY_5":
                            productSecret = "YOUR_PRODUCT_SECRET_5";
                            break;
                        case "YOUR_PRODUCT_KEY_3":
                            productSecret = "YOUR_PRODUCT_SECRET_3";
                            break;
                        case "YOUR_PRODUCT_KEY_4":
                            productSecret = "YOUR_PRODUCT_SECRET_4";
                            break;
                        case "YOUR_PRODUCT_KEY_1":
                            productSecret = "YOUR_PRODUCT_SECRET_1";
                            break;
                        case "YOUR_PRODUCT_KEY_2":
                            productSecret = "YOUR_PRODUCT_SECRET_2";
                            break;

                    }
                    device.setSubscribe(productSecret, true);
                    // The pre-increment advances the shared Constants.MAX_RANGE before it is used,
                    // so each newly bound device gets a larger value than the one before.
                    device.setCustomInfo(Device.makeRemark(++Constants.MAX_RANGE, 0, "", 0, 0L), null);

                    final String uid = SPUtil.getString(this, "uid", "");
                    final String token = SPUtil.getString(this, "token", "");
                    // Refreshes the bound-device list only when a uid and token are saved.
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                        GizWifiSDK.sharedInstance().getBoundDevices(uid, token);
                    }
                    break;
                }
            }

        }

        // Sent whether binding succeeded or not. "empty_did" tells receivers whether the SDK
        // returned a device id.
        Intent intent = new Intent("set_device_on_boarding");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        intent.putExtra("empty_did", TextUtils.isEmpty(did));
        sendBroadcast(intent);
    }

    @Override
    protected void didUnbindDevice(GizWifiErrorCode result, String did) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // The device is removed from the cache, and a "discovered" broadcast without a result
            // extra prompts lists to redraw; "unbind_device" is sent either way.
            DataContainer.getInstance().removeDeviceByDid(did);
            sendBroadcast(new Intent("discovered"));
        }
        sendBroadcast(new Intent("unbind_device"));
    }

    @Override
    protected void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
        Intent intent = new Intent("set_custom_info");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        sendBroadcast(intent);
    }

    @Override
    protected void didChangeUserPassword(GizWifiErrorCode result) {
        Intent intent = new Intent("change_user_psw");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        sendBroadcast(intent);
    }

    @Override
    protected void didChangeUserInfo(GizWifiErrorCode result) {
        Intent intent = new Intent("change_user_info");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("result", result);
        intent.putExtras(mBundle);
        sendBroadcast(intent);
    }


    /**
     * Bound into the layout. A tab click passes its position (0, 2 or 3) to switchTo.
     */
    public class Presenter {

        public void tabClick(int id) {
            switchTo(id);
        }
    }


    /**
     * Any intent matching the filter logs the user out of this screen: the loading activity starts
     * and this one finishes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(MainActivity.this, LoadingActivity.class));
            finish();
        }
    };

    /**
     * Static, so the pending-exit flag is shared by every instance of this activity.
     */
    private static Boolean isExit = false;

    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows a toast. A background timer disarms it
        // after 2000 ms, and a second press within that window finishes the activity.
        if (!isExit) {
            isExit = true;
            Tools.showToast(this, getString(R.string.click_again_to_exit));
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

}
