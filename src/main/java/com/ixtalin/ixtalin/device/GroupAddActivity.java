/*
 * Lets the user pick single devices to form a new group or extend an existing one, then waits for
 * the device SDK's reply before closing. confirm() checks the selection, chooses a group id and
 * range, and calls setRemark on each selected entry's head device while a loading dialog shows.
 * The reply arrives as a "set_custom_info" broadcast. On success, DataContainer.makeGroup()
 * rebuilds the groups, a "discovered" broadcast carries the gid to listeners such as
 * GroupEditActivity, and the activity finishes.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityGroupAddBinding;
import com.ixtalin.ixtalin.device.adapter.SingleDeviceSelectAdapter;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.ArrayList;

public class GroupAddActivity extends BaseActivity {
    private ActivityGroupAddBinding binding;
    private String groupName;
    /**
     * Count of devices already in the target group; 0 marks a brand-new group, which needs at
     * least two selections.
     */
    private int curNum = 0;
    /**
     * Zero means no group id yet, so confirm() allocates one; kept in a field because the receiver
     * sends it back out.
     */
    private int gid;
    private SingleDeviceSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_add);
        groupName = getIntent().getStringExtra("group_name");
        curNum = getIntent().getIntExtra("cur_num", 0);
        gid = getIntent().getIntExtra("gid", 0);
        adapter = new SingleDeviceSelectAdapter(this, DataContainer.getInstance().getSingleDevices());
        binding.setAdapter(adapter);
        binding.setPresenter(new Presenter());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("set_custom_info");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Dismisses the dialog whatever the result, but only a GIZ_SDK_SUCCESS result rebuilds groups
     * and closes the screen; on any other code the user stays here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            GizWifiErrorCode gizWifiErrorCode = (GizWifiErrorCode) intent.getSerializableExtra("result");
            if (gizWifiErrorCode == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                DataContainer.getInstance().makeGroup();
                Intent discoveredIntent = new Intent("discovered");
                discoveredIntent.putExtra("gid", gid);
                sendBroadcast(discoveredIntent);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public class Presenter {
        public void cancel() {
            finish();
        }

        public void confirm() {
            ArrayList<Group> groups = adapter.getCheckedGroup();
            // Example: a new group with one device checked is refused, while adding one device to
            // a group with curNum 2 passes.
            if (curNum == 0 && groups.size() < 2) {
                Tools.showToast(GroupAddActivity.this, getString(R.string.at_least_two_device));
                return;
            }
            // Extending an existing group with nothing checked simply does nothing.
            if (groups.isEmpty()) {
                return;
            }
            // Every selected device must share the first one's product key; one mismatch rejects
            // the whole selection before any remark is written.
            String product_key = groups.get(0).getHeadChild().gizDevice.getProductKey();
            for (int i = 1; i < groups.size(); i++) {
                if (!product_key.equals(groups.get(i).getHeadChild().gizDevice.getProductKey())) {
                    Tools.showToast(GroupAddActivity.this, getString(R.string.select_same_type));
                    return;
                }
            }
            // Example: MAX_GID 5 becomes 6 and the group gets gid 6; an existing group keeps the
            // gid passed in.
            if (gid == 0) {
                gid = ++Constants.MAX_GID;
            }
            // The first selection's range is applied to all selected devices.
            int range = groups.get(0).getRange();
            for (Group group : groups) {
                group.getHeadChild().setRemark(gid, groupName, range);
            }
            loadingDialog.show();
        }

    }

}
