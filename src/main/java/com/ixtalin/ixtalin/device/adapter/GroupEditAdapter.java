/*
 * Grid of the devices in one group, with two modes switched by setEdit. In normal mode an extra
 * add cell follows the devices; in edit mode there is no add cell and each device cell shows a
 * delete icon. Tapping delete opens a confirmation dialog. On confirm, the device's remark is
 * reset, the device is removed from the caller's list, the shared DataContainer rebuilds its
 * groups, a "discovered" broadcast goes out and the grid redraws. Device cells are bound through
 * data binding, while the add cell is a plain inflated layout.
 */
package com.ixtalin.ixtalin.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.ItemGroupDeviceBinding;
import com.ixtalin.ixtalin.device.widget.UngroupConfirmDialog;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import java.util.ArrayList;

public class GroupEditAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Device> devices;
    /**
     * False by default, so a new adapter starts in normal mode with the add cell shown.
     */
    private boolean isEdit;

    public GroupEditAdapter(Context context, ArrayList<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // Edit mode drops the trailing add cell, so the count is just the devices; for example, 3
        // devices give 3 cells in edit mode and 4 otherwise.
        if (isEdit) {
            return devices.size();
        } else {
            return devices.size() + 1;
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGroupDeviceBinding binding = null;
        if (convertView == null) {
            if (position < devices.size()) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_group_device, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_device_add, parent, false);
            }
        } else {
            if (position < devices.size()) {
                // A recycled add cell carries no binding, so a device cell is inflated in its
                // place.
                binding = DataBindingUtil.getBinding(convertView);
                if (binding == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_group_device, parent, false);
                }
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_device_add, parent, false);
            }

        }

        // A binding exists only for positions below the device count, so get(position) is in range
        // here.
        if (binding != null) {
            Device device = devices.get(position);
            binding.setDevice(device);

            // The icon shows as selected only when the device's net status is controlled.
            binding.ivDevice.setSelected(device.gizDevice.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled);

            if (isEdit) {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UngroupConfirmDialog dialog = new UngroupConfirmDialog(context, device);
                        dialog.setOnConfirmClickListener(new UngroupConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(Device ungroupDevice) {
                                // The remark is cleared before the device is removed; makeGroup
                                // then rebuilds the shared groups from the updated data.
                                ungroupDevice.setRemark(0, "", 0);

                                // The list is the one the caller passed in and this adapter holds,
                                // so removing the device here also shrinks the count for the
                                // redraw below.
                                devices.remove(ungroupDevice);
                                DataContainer.getInstance().makeGroup();//重新生成组

                                // Sends the discovered action so receivers registered for it can
                                // refresh after the regrouping.
                                context.sendBroadcast(new Intent("discovered"));
                                notifyDataSetChanged();
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                binding.ivDelete.setVisibility(View.GONE);
            }

            convertView = binding.getRoot();
        }
        return convertView;
    }

    /**
     * Switching modes changes both the cell count and the visibility of the delete icons, so the
     * whole grid is redrawn.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;

        notifyDataSetChanged();
    }
}
