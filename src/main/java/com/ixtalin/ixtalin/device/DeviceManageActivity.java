/*
 * Lists the user's device groups and lets the user add a group, delete one by unbinding all its
 * devices from the cloud account, rename one, and pull down to reload the bound device list.
 * Deleting and renaming show the loading dialog and finish through the broadcast receiver. The
 * receiver closes the dialog for each of its three actions and rebuilds the list adapter after an
 * unbind, a discovery result or a successful rename.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityDeviceManageBinding;
import com.ixtalin.ixtalin.device.adapter.GroupListAdapter;
import com.ixtalin.ixtalin.device.widget.CreateGroupDialog;
import com.ixtalin.ixtalin.device.widget.DeleteConfirmDialog;
import com.ixtalin.ixtalin.device.widget.RenameDialog;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.binze.pulltorefresh.PullToRefreshLayout;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public class DeviceManageActivity extends BaseActivity {

    private ActivityDeviceManageBinding binding;
    private GroupListAdapter adapter;
    private DeleteConfirmDialog deleteConfirmDialog;
    private RenameDialog renameDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_manage);
        binding.topBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.topBar.tvTitle.setText(R.string.manage_device);
        binding.topBar.tvOther.setText(R.string.add);
        binding.topBar.tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CreateGroupDialog(DeviceManageActivity.this).show();

            }
        });
        deleteConfirmDialog=new DeleteConfirmDialog(this);
        deleteConfirmDialog.setOnConfirmClickListener(new DeleteConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(Group group) {
                // Credentials come from saved preferences, and one unbind request goes out per
                // device in the group; the unbind_device broadcast later closes the dialog and
                // rebuilds the list.
                String uid = SPUtil.getString(DeviceManageActivity.this, "uid", "");
                String token = SPUtil.getString(DeviceManageActivity.this, "token", "");
                for (Device device : group.deviceList) {
                    GizWifiSDK.sharedInstance().unbindDevice(uid, token, device.gizDevice.getDid());
                }
                loadingDialog.show();
            }
        });
        renameDialog=new RenameDialog(this);
        renameDialog.setOnConfirmClickListener(new RenameDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String newName, Group group) {
                // A group with one device is renamed through the SDK's custom info call and waits
                // for set_custom_info; a group of several devices stores the name as a remark on
                // each device instead.
                if (group.isSingleChild()){
                    group.getHeadChild().gizDevice.setCustomInfo("",newName);
                }else{
                    for (Device device:group.deviceList) {
                        device.setRemark(newName);
                    }
                }
                loadingDialog.show();
            }
        });
        setAdapter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("unbind_device");
        intentFilter.addAction("discovered");
        intentFilter.addAction("set_custom_info");
        registerReceiver(receiver, intentFilter);
        // Pull-up loading is turned off, which is why onLoadMore is left empty.
        binding.refreshLayout.setCanPullUp(false);
        binding.refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                String uid = SPUtil.getString(DeviceManageActivity.this, "uid", "");
                String token = SPUtil.getString(DeviceManageActivity.this, "token", "");
                // Bound devices are only requested when a stored uid and token both exist.
                // Otherwise the pull-to-refresh ends as failed.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                    GizWifiSDK.sharedInstance().getBoundDevices(uid, token, Constants.PRODUCT_KEYS);
                } else {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * A new adapter is created and bound on every call; positions passed to its listener are
     * looked up in DataContainer's group list.
     */
    private void setAdapter() {
        adapter = new GroupListAdapter(this);
        binding.setAdapter(adapter);
        adapter.setOnItemControlListener(new GroupListAdapter.OnItemControlListener() {
            @Override
            public void onDeleteClick(int pos) {
                deleteConfirmDialog.setGroup(DataContainer.getInstance().getGroup(pos));
                deleteConfirmDialog.show();
            }

            @Override
            public void onItemDoubleClick(int pos) {
                renameDialog.setGroup(DataContainer.getInstance().getGroup(pos));
                renameDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always registers the receiver, so it is always unregistered here.
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loading dialog is closed for each of the three actions before the result is
            // checked.
            loadingDialog.dismiss();
            if (intent.getAction().equals("set_custom_info")){
                GizWifiErrorCode resultCode = (GizWifiErrorCode) intent.getSerializableExtra("result");
                // A failed rename shows the error and returns early, which leaves the rename
                // dialog open and the list as it was.
                if (resultCode != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    Tools.toastError(resultCode, DeviceManageActivity.this);
                    return;
                } else {
                    if (renameDialog.isShowing()){
                        renameDialog.dismiss();
                    }
                }
            }else if (intent.getAction().equals("discovered")){
                GizWifiErrorCode resultCode = (GizWifiErrorCode) intent.getSerializableExtra("result");
                // 0: refresh succeeded, 1: refresh failed
                if (resultCode == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    binding.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    binding.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            }
            setAdapter();
        }
    };
}
