/*
 * Lets the user edit a weekly on/off schedule for a device group and writes it to the devices. The
 * group is looked up in DataContainer by the "pos" extra. confirm packs each day's 24 hourly flags
 * into three 8-bit fields, adds the current weekday and time, and sends everything with a new
 * serial number. A "receive_data" broadcast carrying that serial number closes the screen.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityTimerBinding;
import com.ixtalin.ixtalin.device.adapter.TimerDayAdapter;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.Logger;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class TimerActivity extends BaseActivity {

    private ActivityTimerBinding binding;
    private TimerDayAdapter adapter;

    private Group group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_timer);

        // If the position has no group, the screen logs the sizes and finishes, and no receiver is
        // registered.
        int groupPos = getIntent().getIntExtra("pos", 0);
        group = DataContainer.getInstance().getGroup(groupPos);
        if (group != null) {
            binding.setGroup(group);
            adapter = new TimerDayAdapter(this, group);
            binding.setAdapter(adapter);
            binding.setPresenter(new Presenter());

            // footerView
            View view = new View(this);
            // A 100-pixel blank footer pads the end of the list.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 100));
            binding.lv.addFooterView(view);

            IntentFilter filter = new IntentFilter();
            filter.addAction("receive_data");
            registerReceiver(receiver, filter);

        } else {
            Logger.e("TAG", "groupPos = " + groupPos + " DataContainer.getInstance().size() = " + DataContainer.getInstance().getGroups().size());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when onCreate registered, that is when a group was found; unregistering
        // a receiver that was never registered would throw.
        if (group != null)
            unregisterReceiver(receiver);
    }

    public class Presenter {

        public void back() {
            TimerActivity.this.finish();

        }

        public void confirm() {
            // Each day row from the adapter is split into three fields covering hours 0-7, 8-15
            // and 16-23.
            writingData = new ConcurrentHashMap<>();
            boolean[][] arrays = adapter.getData();
            writingData.put("mon_datal", bools2int(arrays[0], 0, 8));
            writingData.put("mon_datam", bools2int(arrays[0], 8, 16));
            writingData.put("mon_datah", bools2int(arrays[0], 16, 24));
            writingData.put("tues_datal", bools2int(arrays[1], 0, 8));
            writingData.put("tues_datam", bools2int(arrays[1], 8, 16));
            writingData.put("tues_datah", bools2int(arrays[1], 16, 24));
            writingData.put("wed_datal", bools2int(arrays[2], 0, 8));
            writingData.put("wed_datam", bools2int(arrays[2], 8, 16));
            writingData.put("wed_datah", bools2int(arrays[2], 16, 24));
            writingData.put("thur_datal", bools2int(arrays[3], 0, 8));
            writingData.put("thur_datam", bools2int(arrays[3], 8, 16));
            writingData.put("thur_datah", bools2int(arrays[3], 16, 24));
            writingData.put("fri_datal", bools2int(arrays[4], 0, 8));
            writingData.put("fri_datam", bools2int(arrays[4], 8, 16));
            writingData.put("fri_datah", bools2int(arrays[4], 16, 24));
            writingData.put("sat_datal", bools2int(arrays[5], 0, 8));
            writingData.put("sat_datam", bools2int(arrays[5], 8, 16));
            writingData.put("sat_datah", bools2int(arrays[5], 16, 24));
            writingData.put("sun_datal", bools2int(arrays[6], 0, 8));
            writingData.put("sun_datam", bools2int(arrays[6], 8, 16));
            writingData.put("sun_datah", bools2int(arrays[6], 16, 24));

            writingData.put("mode", 0);
            Calendar calendar = Calendar.getInstance();
            // Calendar counts Sunday as 1, so subtracting 1 gives Monday=1 to Saturday=6, and
            // Sunday's 0 becomes 7.
            writingData.put("time_week", calendar.get(Calendar.DAY_OF_WEEK) - 1 != 0 ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7);
            writingData.put("time_hour", calendar.get(Calendar.HOUR_OF_DAY));
            writingData.put("time_min", calendar.get(Calendar.MINUTE));
            // The serial number stored here is what the receiver compares against to match the
            // device's reply.
            sn = Constants.SN++;
            group.writeData(writingData, sn);
            loadingDialog.show();
        }
    }

    /**
     * Packs bools[head..tail) into one int, using i % 8 as the bit position so every block fills
     * bits 0-7. For example, with head 8, hours 8 and 11 set give 1 + 8 = 9.
     */
    private int bools2int(boolean[] bools, int head, int tail) {
        int x = 0;
        for (int i = head; i < tail; i++) {
            if (bools[i])
                x |= (1 << (i % 8));
        }

        return x;
    }

    /**
     * Kept after confirm so that, on a timeout reply, the written values can be applied to the
     * devices locally.
     */
    private ConcurrentHashMap<String, Object> writingData;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int sn = intent.getIntExtra("sn", 0);
            GizWifiErrorCode errorCode = (GizWifiErrorCode) intent.getSerializableExtra("result");
            // Replies for other serial numbers are ignored. Success simply closes; on a timeout
            // the pending values are first copied into each device in the group, before
            // writingData is cleared.
            if (errorCode == GizWifiErrorCode.GIZ_SDK_SUCCESS && sn == TimerActivity.this.sn) {
                finish();
                writingData = null;
                group.addUseCount();
            } else if (errorCode == GizWifiErrorCode.GIZ_SDK_REQUEST_TIMEOUT && sn == TimerActivity.this.sn) {
                for (Device device : group.deviceList) {
                    device.setData(writingData);
                }
                finish();
                writingData = null;
                group.addUseCount();
            }

            // The loading dialog is dismissed only for this screen's own reply, including replies
            // with other error codes, which leave the screen open.
            if (sn == TimerActivity.this.sn)
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
        }
    };

}
