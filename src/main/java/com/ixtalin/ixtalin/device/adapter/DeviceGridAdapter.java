/*
 * Grid adapter for device groups taken from the shared DataContainer. With the add flag it shows
 * every group plus one trailing add tile; without it, it shows only the commonly used groups.
 * getCount and getView share one rule: positions below the list size are group cells bound through
 * data binding, and the one position past the end is a plain inflated add layout. Each group's
 * online and on states set the cell root's enabled and selected flags.
 */
package com.ixtalin.ixtalin.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.ItemDeviceGridBinding;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.DataContainer;

import java.util.List;

public class DeviceGridAdapter extends BaseAdapter {
    private Context context;
    private List<Group> list;
    private boolean needAdd = false;//默认不需要加入
    public DeviceGridAdapter(Context context,boolean needAdd) {
        this.context = context;
        if(needAdd) {
            list = DataContainer.getInstance().getGroups();
        }else {
            list = DataContainer.getInstance().getCommonUseGroups();
        }
        this.needAdd = needAdd;
    }

    @Override
    public int getCount() {
        if(needAdd){
            // The extra slot is the add tile; for example, 4 groups give 5 cells, and position 4
            // is the tile.
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if(position < list.size()) {
            return list.get(position);
        } else {
            // The add tile position has no group, so callers get null there.
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDeviceGridBinding binding = null;
        if (convertView == null) {
            if (position < list.size()) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_device_grid, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_device_grid_add, parent, false);
            }
        } else {
            if (position < list.size()) {
                // A recycled view may be the add tile, which carries no binding, so a fresh group
                // cell is inflated in its place.
                binding = DataBindingUtil.getBinding(convertView);
                if (binding == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_device_grid, parent, false);
                }
            } else {
                // The add tile is inflated anew on every call, even when a view was recycled.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_device_grid_add, parent, false);
            }
        }

        if (position < list.size() && binding != null) {
            Group group = list.get(position);
            binding.setGroup(group);
            // An offline group is disabled and forced to selected whatever its on state is; an
            // online group shows its on state as selection.
            if (group.isOnLine()) {
                binding.flRoot.setEnabled(true);
                binding.flRoot.setSelected(group.isOn());
            } else {
                binding.flRoot.setEnabled(false);
                binding.flRoot.setSelected(true);
            }

            // The binding's root replaces any recycled view that was passed in, so the returned
            // view always matches the bound group.
            convertView = binding.getRoot();
        }
        return convertView;
    }
}
