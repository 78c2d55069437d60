/*
 * Shows the devices of the group at index "pos" in DataContainer in a grid, with a toggle between
 * browse and edit modes. In browse mode, tapping the cell just past the last device opens
 * GroupAddActivity, passing the group name and, for a non-empty group, its size and head device
 * gid. A "discovered" broadcast then replaces the displayed group with the rebuilt group that has
 * the same gid.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityGroupEditBinding;
import com.ixtalin.ixtalin.device.adapter.GroupEditAdapter;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.Logger;

public class GroupEditActivity extends BaseActivity {
    private final String TAG = GroupEditActivity.class.getSimpleName();
    private ActivityGroupEditBinding binding;
    private GroupEditAdapter adapter;
    private Group group;
    private boolean isEdit = false;
    /**
     * Captured once in onCreate; it is not refreshed when the receiver swaps in a rebuilt group.
     */
    private String groupname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_edit);
        int pos = getIntent().getIntExtra("pos", 0);
        group = DataContainer.getInstance().getGroup(pos);
        groupname = group != null ? group.getName() : null;
        if (group == null) {
            Logger.e(TAG, "pos = " + pos + "  ; DataContainer size = " + DataContainer.getInstance().getGroups().size());
            // Finishing here skips receiver registration, which is why onDestroy checks group
            // before unregistering.
            finish();
        } else {
            binding.setGroup(group);
            binding.setActivity(this);
            adapter = new GroupEditAdapter(this, group.deviceList);
            binding.gv.setAdapter(adapter);
            binding.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!isEdit) {
                        // A position equal to the child count is one past the last device index.
                        // Example: with 3 devices, positions 0 to 2 are devices and 3 opens the
                        // add screen.
                        if (position == group.getChildSize()) {
                            Intent intent = new Intent(GroupEditActivity.this, GroupAddActivity.class);
                            intent.putExtra("group_name", groupname);
                            // An empty group sends no cur_num or gid, so GroupAddActivity defaults
                            // both to 0: it demands two devices and allocates a fresh gid.
                            if (group.getChildSize()>0) {
                                intent.putExtra("cur_num", group.getChildSize());
                                intent.putExtra("gid", group.getHeadChild().getGid());
                            }
                            startActivity(intent);
                        }
                    }
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("discovered");
            // Registered only when a group exists, so onDestroy unregisters only then.
            registerReceiver(receiver, intentFilter);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int gid = intent.getIntExtra("gid", 0);
            // A missing extra reads as 0 and is ignored, as is a gid with no matching group.
            if (gid > 0) {
                Group rebuiltGroup = DataContainer.getInstance().getGroupByGid(gid);
                if (rebuiltGroup != null) {
                    group = rebuiltGroup;
                    binding.setGroup(group);
                    // A new adapter is needed because the rebuilt group brings its own deviceList
                    // object.
                    adapter = new GroupEditAdapter(GroupEditActivity.this, group.deviceList);
                    binding.gv.setAdapter(adapter);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (group != null) {
            unregisterReceiver(receiver);
        }
    }

    public void back() {
        finish();
    }

    /**
     * While edit mode is on, the label reads "done" and grid taps do not open the add screen.
     */
    public void tvOtherClick() {
        isEdit = !isEdit;
        if (isEdit) {
            binding.tvOther.setText(R.string.done);
        } else {
            binding.tvOther.setText(R.string.edit);
        }
        adapter.setEdit(isEdit);
    }

}
