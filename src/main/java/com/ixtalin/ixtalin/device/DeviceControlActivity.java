/*
 * Shows and controls one group of dryer devices, picked by its index in DataContainer. The screen
 * mirrors the group's head device, and commands are written to every device in the group. init
 * builds an hour picker, a temperature picker and a group-switching popup, then registers a
 * broadcast receiver. updateUI redraws the mode, power state and picker positions from the current
 * group. Each command takes a fresh sequence number stored in sn, and a successful receive_data
 * reply from the head device with that same number runs the follow-up queued by switchMode, such
 * as opening a picker or the timer screen.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityDeviceControlBinding;
import com.ixtalin.ixtalin.device.widget.GroupSelectPopWindow;
import com.ixtalin.ixtalin.model.AFD02_PLUS;
import com.ixtalin.ixtalin.model.AFD06;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.Logger;
import com.ixtalin.ixtalin.utils.Tools;
import com.bigkoo.pickerview.OptionsPickerView;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceControlActivity extends BaseActivity {

    private final String TAG = DeviceControlActivity.class.getSimpleName();
    private ActivityDeviceControlBinding binding;
    /**
     * Command map for the most recent write; each command replaces it, and the receiver sets it to
     * null after a successful reply.
     */
    private ConcurrentHashMap<String, Object> writingData;
    private GroupSelectPopWindow groupSelectPopWindow;
    /**
     * Current group; updateUI reloads it from DataContainer using groupPos, so it follows the
     * popup selection.
     */
    private Group group;
    /**
     * Index into DataContainer's group list; it starts from the pos extra and changes when the
     * user picks another group in the popup.
     */
    private int groupPos;
    private OptionsPickerView timePicker;
    private OptionsPickerView tmpPicker;
    /**
     * switchMode sets these flags when a mode change has to be confirmed before the next screen or
     * picker opens; the receiver clears each flag after acting on it.
     */
    private boolean needGoTimer;
    private boolean needSelectTime;
    private boolean needSelectTmp;
    /**
     * True only once init has registered the receiver; onCreate can finish before init when the
     * group is missing, and onDestroy must not unregister in that case.
     */
    private boolean receiverRegistered;

    /**
     * Picker labels. The size of hStrs alone tells the picker callback and updateUI which hour
     * mapping applies.
     */
    private List<String> hStrs = new ArrayList<>();
    private List<String> tStrs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_control);
        binding.setPresenter(new Presenter());
        // When the extra is missing, group 0 is used.
        groupPos = getIntent().getIntExtra("pos", 0);
        group = DataContainer.getInstance().getGroup(groupPos);
        // With no group at this index there is nothing to show, so the activity closes without
        // running init or registering the receiver.
        if (group == null) {
            Logger.e(TAG, "groupPos = " + groupPos +
                    " DataContainer.getInstance().size() = " + DataContainer.getInstance().getGroups().size());
            finish();
        } else {
            binding.setGroup(group);
            init();
        }
    }

    private void init() {
        groupPos = getIntent().getIntExtra("pos", 0);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The header keeps a 268:750 height-to-width ratio against the screen width; a 1080 px
        // wide screen gives 1080*268/750 = 385 px after integer division.
        binding.flHead.getLayoutParams().height = Tools.getDisplayMetrics(this).widthPixels * 268 / 750;
        if (group.getHeadChild() instanceof AFD06) {
            //AFD06专属时间
            for (int i = 1; i <= 8; i++) {
                hStrs.add(i + "h");
            }
        } else {
            for (int i = 0; i < 16; i++) {
                // Odd i gives whole hours printed as integers (i=1 gives 1h); even i gives half
                // hours printed as doubles (i=0 gives 0.5h, i=2 gives 1.5h). The labels therefore
                // run 0.5h, 1h, 1.5h and so on up to 8h.
                if (i % 2 == 1) {
                    hStrs.add((int) (0.5 * (i + 1)) + "h");
                } else {
                    hStrs.add((0.5 * (i + 1)) + "h");
                }
            }
        }
        timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The labels were built for the first group shown, and the popup can switch to
                // another model: eight AFD06 rows are whole hours, so row 0 means 1h. The sixteen
                // other rows step by half hours, so row 3 means 2.0h and row 15 means 8.0h.
                float hour = hStrs.size() == 8 ? options1 + 1 : 0.5f * (options1 + 1);
                setTime(hour);
            }
        }).setSubmitText(getString(R.string.confirm))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setTitleText(getString(R.string.setting_time))//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.pop_select_title))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.pop_select_top_tx))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.pop_select_top_tx))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.pop_select_top))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build()
                .setPicker(hStrs);

        // Row 0 is the antifreeze entry and rows 1 to 40 are 31 to 70 degrees, so a row index plus
        // 30 equals the degree value.
        tStrs.add(getString(R.string.antifreezing));
        if (group.getHeadChild() instanceof AFD02_PLUS) {
            for (int i = 31; i <= 70; i++) {
                tStrs.add(i + "℃");
            }
        } else {
            for (int i = 31; i <= 70; i++) {
                tStrs.add(i + "℃");
            }
        }
        tmpPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Row 0 yields 30, and setTmp sends it like any other value; row 15 yields 45.
                setTmp(options1 + 30);
            }
        }).setSubmitText(getString(R.string.confirm))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setTitleText(getString(R.string.setting_temperature))//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.pop_select_title))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.pop_select_top_tx))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.pop_select_top_tx))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.pop_select_top))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build()
                .setPicker(tStrs);

        // The popup opens with the current group's position already highlighted.
        groupSelectPopWindow = new GroupSelectPopWindow(this, DataContainer.getInstance().getGroups().indexOf(group));
        groupSelectPopWindow.setOnItemSelectListener(new GroupSelectPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                // Only the index changes here; updateUI reloads the group from it, so later
                // commands target the newly picked group.
                groupPos = pos;
                updateUI();
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receive_data");
        registerReceiver(receiver, intentFilter);
        receiverRegistered = true;
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }
    }

    private void updateUI() {
        // The group is read again by index so a popup selection takes effect; a null result leaves
        // the screen as it was.
        group = DataContainer.getInstance().getGroup(groupPos);
        if (group == null) {
            return;
        }
        binding.tvTitle.setText(group.getName());
        // All four mode entries are cleared first, so at most one is selected after the switch
        // below.
        binding.llModeKeepWarm.setSelected(false);
        binding.llModeDry.setSelected(false);
        binding.llModeHeat.setSelected(false);
        binding.llModeTimer.setSelected(false);
        binding.tvCurTmp.setText(group.getCurTmp());
        if (group.getHeadChild().isOn()) {
            binding.ivOnOff.setSelected(true);
            binding.tvOnOff.setText(getString(R.string.equipment_operation));
            // The head child's mode picks the highlighted entry. Modes 0 to 3 map to timer, dry,
            // heat and keep warm; any other value leaves no mode highlighted.
            switch (group.getHeadChild().getMode()) {
                case 0:
                    //定时干燥
                    binding.llModeTimer.setSelected(true);
                    break;
                case 1:
                    //普通干燥
                    binding.llModeDry.setSelected(true);
                    break;
                case 2:
                    //升温
                    binding.llModeHeat.setSelected(true);
                    break;
                case 3:
                    //动力保温
                    binding.llModeKeepWarm.setSelected(true);
                    break;
            }
        } else {
            binding.ivOnOff.setSelected(false);
            binding.tvOnOff.setText(R.string.equipment_standby);
        }
        Device device = group.getHeadChild();
        // An open picker is not moved, so a status update cannot shift the row the user is
        // choosing.
        if (timePicker != null && !timePicker.isShowing()) {
            // This is the inverse of the half-hour picker mapping. A dry time of 2.5h gives row 4
            // and 0h clamps to row 0. The AFD06 picker steps by whole hours, so 2h gives row 1.
            int t = (int) (hStrs.size() == 8 ? device.getDryTime() - 1 : device.getDryTime() * 2 - 1);
            if (t < 0) {
                t = 0;
            }
            if (t > hStrs.size() - 1) {
                t = hStrs.size() - 1;
            }
            timePicker.setSelectOptions(t);
        }
        if (tmpPicker != null && !tmpPicker.isShowing()) {
            // This is the inverse of the row-plus-30 mapping: a set temperature of 45 gives row 15
            // (45℃). Values up to 30 land on row 0, the antifreeze entry, and values above 70
            // clamp to row 40.
            int t = (int) (device.getSetTemp() - 30);
            if (t < 0) {
                t = 0;
            }
            if (t > tStrs.size() - 1) {
                t = tStrs.size() - 1;
            }
            tmpPicker.setSelectOptions(t);
        }
    }

    /**
     * Click handlers reached through data binding; they check the head device's state but send
     * commands to every device in the group.
     */
    public class Presenter {

        /**
         * An offline or switched-off head device gets a toast and no command. Tapping a mode other
         * than the current one only sends the mode change and queues a follow-up flag. Tapping the
         * current mode opens its setting right away: the timer screen, the temperature picker or
         * the hour picker, while keep warm has no setting.
         */
        public void switchMode(View view) {
            Device device = group.getHeadChild();
            if (device.gizDevice.getNetStatus() != GizWifiDeviceNetStatus.GizDeviceControlled) {
                Tools.showToast(DeviceControlActivity.this, getString(R.string.device_offline));
                return;
            }
            if (!device.isOn()) {
                Tools.showToast(DeviceControlActivity.this, getString(R.string.device_off));
                return;
            }
            switch (view.getId()) {
                case R.id.ll_mode_timer:
                    if (device.getMode() != 0) {
                        setMode(0);
                        needGoTimer = true;
                    } else {
                        Intent intent = new Intent(DeviceControlActivity.this, TimerActivity.class);
                        // The timer screen receives the group's position as found in
                        // DataContainer.
                        intent.putExtra("pos", DataContainer.getInstance().getGroups().indexOf(group));
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_mode_dry:
                    if (device.getMode() != 1) {
                        setMode(1);
                        needSelectTmp = true;
                    } else {
                        tmpPicker.show();
                    }
                    break;
                case R.id.ll_mode_heat:
                    if (device.getMode() != 2) {
                        setMode(2);
                        needSelectTime = true;
                    } else {
                        timePicker.show();
                    }
                    break;
                case R.id.ll_mode_keep_warm:
                    if (device.getMode() != 3) {
                        setMode(3);
                    }
                    break;
            }
        }

        public void back() {
            finish();
        }

        public void showSelectGroup() {
            groupSelectPopWindow.showAsDropDown(binding.topBar);
        }

        /**
         * Power is toggled for the whole group based on the head device: if it is on, every device
         * is told to turn off, and the other way round.
         */
        public void switchDevice() {
            Device device = group.getHeadChild();
            if (device.gizDevice.getNetStatus() != GizWifiDeviceNetStatus.GizDeviceControlled) {
                Tools.showToast(DeviceControlActivity.this, getString(R.string.device_offline));
                return;
            }
            loadingDialog.show();
            // Post-increment gives this command the current counter value and leaves the next
            // number for the next command; every device write shares this number, so the head
            // device's reply can be matched.
            sn = Constants.SN++;
            writingData = new ConcurrentHashMap<>();
            writingData.put("on_off", !device.isOn());
            for (Device d : group.deviceList) {
                d.gizDevice.write(writingData, sn);
            }
        }

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing sn extra reads as 0.
            int sn = intent.getIntExtra("sn", 0);
            String mac = intent.getStringExtra("mac");
            // Only replies from the current group's head device are handled; replies from other
            // devices in the group and broadcasts without a mac are ignored.
            if (!TextUtils.isEmpty(mac)&&group != null&&group.getHeadChild().gizDevice.getMacAddress().equals(mac)) {//此群组还在列表里
                GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
                Logger.e("didReceiveData", sn + " : " + mac + " : " + result);
                // Any successful reply redraws the screen, but the queued follow-ups below run
                // only when the reply carries the number of this activity's last command.
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    updateUI();
                    writingData = null;
                    if (sn == DeviceControlActivity.this.sn) {
                        group.addUseCount();
                        if (needSelectTime) {
                            timePicker.show();
                            needSelectTime = false;
                        }
                        if (needSelectTmp) {
                            tmpPicker.show();
                            needSelectTmp = false;
                        }
                        if (needGoTimer) {
                            needGoTimer = false;
                            Intent timerIntent = new Intent(DeviceControlActivity.this, TimerActivity.class);
                            timerIntent.putExtra("pos", DataContainer.getInstance().getGroups().indexOf(group));
                            startActivity(timerIntent);
                        }
                    }
                }
                // The dialog closes after any reply from the head device, successful or not, so a
                // failed write does not leave it open.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    };

    /**
     * When the group is online this asks the head device for its status, and a later receive_data
     * broadcast from that device closes the loading dialog.
     */
    public void refresh(View view) {
        if (group!=null){
            if (!group.isOnLine()){
                Tools.showToast(this,getString(R.string.device_offline));
                return;
            }
            loadingDialog.show();
            group.getHeadChild().gizDevice.getDeviceStatus();
        }
    }

    /**
     * Sends the mode number to every device under one new sequence number, using the meaning
     * updateUI reads: 0 timer, 1 dry, 2 heat, 3 keep warm.
     */
    private void setMode(int mode) {//设置烘干模式
        writingData = new ConcurrentHashMap<>();
        writingData.put("mode", mode);
        sn = Constants.SN++;
        for (Device d : group.deviceList) {
            d.writeData(writingData, sn);
        }
        loadingDialog.show();
    }

    /**
     * The temperature goes out in tenths, split into two bytes: 45 becomes 450, sent as set_templ
     * 450 % 256 = 194 and set_temph 450 / 256 = 1. Values at or below 0.01 send nothing.
     */
    private void setTmp(float tmp) {
        if (tmp > 0.01F) {
            writingData = new ConcurrentHashMap<>();
            int tmpInt = (int) (tmp * 10);
            writingData.put("set_templ", tmpInt % 256);
            writingData.put("set_temph", tmpInt / 256);
            sn = Constants.SN++;
            for (Device d : group.deviceList) {
                d.writeData(writingData, sn);
            }
            loadingDialog.show();
        }
    }

    /**
     * Hours are split into dry_hour and dry_min: 2.5 sends 2 and 30, and 8.0 sends 8 and 0. Any
     * fractional part becomes 30 minutes.
     */
    private void setTime(float time) {
        if (time > 0.01F) {
            writingData = new ConcurrentHashMap<>();
            writingData.put("dry_hour", (int) time);
            writingData.put("dry_min", ((time - (int) time) > 0) ? 30 : 0);
            sn = Constants.SN++;
            for (Device d : group.deviceList) {
                d.writeData(writingData, sn);
            }
            loadingDialog.show();
        }
    }
}
