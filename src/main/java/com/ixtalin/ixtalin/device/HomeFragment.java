/*
 * Home screen showing two device grids, common-use and all devices, both fed from DataContainer
 * through DeviceGridAdapter. Tapping a group opens DeviceControlActivity with that group's index
 * in getGroups(). In the all-devices grid, positions past the last group act as an add button.
 * Without a saved uid and token it opens login; otherwise a chain of dialogs leads to one of two
 * add-device screens or to group creation. When its view is built it asks the Gizwits SDK for
 * bound devices if logged in. The "discovered", "receive_data" and "user_logout" broadcasts all
 * just refresh both grids.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.FragmentHomeBinding;
import com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter;
import com.ixtalin.ixtalin.device.widget.AddClickDialog;
import com.ixtalin.ixtalin.device.widget.AddModeDialog;
import com.ixtalin.ixtalin.device.widget.CreateGroupDialog;
import com.ixtalin.ixtalin.user.LoginActivity;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.gizwits.gizwifisdk.api.GizWifiSDK;

public class HomeFragment extends Fragment {
    private final String TAG = HomeFragment.class.getSimpleName();

    private FragmentHomeBinding binding;
    private DeviceGridAdapter commonUseAdapter;
    private DeviceGridAdapter allDeviceAdapter;
    private AddClickDialog addClickDialog;
    private AddModeDialog addModeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("discovered");
        intentFilter.addAction("receive_data");
        intentFilter.addAction("user_logout");
        // Registered in onCreate and unregistered in onDestroy, so a rebuilt view keeps the updates.
        getActivity().registerReceiver(updateListReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        binding.tvOther.setText(getString(R.string.manage_device));
        binding.tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DeviceManageActivity.class));
            }
        });

        commonUseAdapter = new DeviceGridAdapter(getActivity(), false);
        binding.setCommonUseAdapter(commonUseAdapter);
        allDeviceAdapter = new DeviceGridAdapter(getActivity(), true);
        binding.setAllDeviceAdapter(allDeviceAdapter);
        binding.gvCommonlyUse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A common-use position is not a getGroups() index, so the group is looked up
                // there and its index in the full list is passed on.
                goToDeviceControl(DataContainer.getInstance().getGroups().indexOf(DataContainer.getInstance().getCommonUseGroups().get(position)));
            }
        });
        binding.gvAllDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 4 groups, positions 0 to 3 open device control and any higher
                // position takes the add path.
                if (position < DataContainer.getInstance().getGroups().size()) {
                    goToDeviceControl(position);
                } else {
                    String uid = SPUtil.getString(getActivity(), "uid", "");
                    String token = SPUtil.getString(getActivity(), "token", "");
                    // Uses the same login test as getBoundDevices: both saved values must be
                    // non-empty.
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        addClickDialog.show();
                    }
                }
            }
        });

        // The dialogs are built after the grid listeners are set, but those listeners only use
        // them on a click, after onCreateView has run.
        addClickDialog = new AddClickDialog(getActivity());
        addClickDialog.setOnItemClickListener(new AddClickDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item 0 leads on to the add-mode dialog; any other item opens a new
                // CreateGroupDialog each time.
                if (position == 0) {
                    addModeDialog.show();
                } else {
                    new CreateGroupDialog(getActivity()).show();
                }
            }
        });

        addModeDialog = new AddModeDialog(getActivity());
        addModeDialog.setOnItemClickListener(new AddModeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item 0 starts the SoftAP add flow; any other item starts AddDeviceActivity.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), AddDeviceSoftAPActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AddDeviceActivity.class));
                }
            }
        });

        // Only sends the request; nothing in this method reads a result.
        getBoundDevices();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(updateListReceiver);
    }

    /**
     * "pos" is an index into DataContainer's getGroups() list, which DeviceControlActivity
     * receives as an extra.
     */
    private void goToDeviceControl(int position) {
        Intent intent = new Intent(getActivity(), DeviceControlActivity.class);
        intent.putExtra("pos", position);
        startActivity(intent);
    }

    private void getBoundDevices() {
        String uid = SPUtil.getString(getActivity(), "uid", "");
        String token = SPUtil.getString(getActivity(), "token", "");
        // With no saved uid or token, no request is made.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            GizWifiSDK.sharedInstance().getBoundDevices(uid, token);
        }
    }

    /**
     * All three actions get the same handling: both adapters re-read their data, and no intent
     * extras are used.
     */
    private BroadcastReceiver updateListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            commonUseAdapter.notifyDataSetChanged();
            allDeviceAdapter.notifyDataSetChanged();
        }
    };
}
