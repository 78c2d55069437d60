/*
 * Single-choice list of all device groups from the shared DataContainer, where the row at the
 * selected index shows a tick. setSelIndex stores the index and redraws the list, so only that
 * row's tick is visible.
 */
package com.ixtalin.ixtalin.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.ItemGroupSelectBinding;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.DataContainer;

public class GroupSelectAdapter extends ArrayAdapter {
    private Context context;


    /**
     * Starts at 0, so the first group is ticked until setSelIndex is called; an index outside the
     * list leaves every row unticked.
     */
    private int selIndex;

    public GroupSelectAdapter(Context context) {
        super(context, 0, DataContainer.getInstance().getGroups());


        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGroupSelectBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_group_select, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setGroup(DataContainer.getInstance().getGroups().get(position));
        if (position == selIndex) {
            binding.ivTick.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so a row's layout does not shift
            // when the selection changes.
            binding.ivTick.setVisibility(View.INVISIBLE);
        }

        return binding.getRoot();
    }

    public void setSelIndex(int index) {
        this.selIndex = index;

        notifyDataSetChanged();
    }
}
