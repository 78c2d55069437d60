/*
 * Multi-select list over a list of groups supplied by the caller. Each row has a toggle button
 * whose state is kept in a parallel boolean array rather than in the views. Tapping a row's button
 * flips its flag, and getCheckedGroup collects the groups whose flags are set, in list order.
 */
package com.ixtalin.ixtalin.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.ItemSingleGroupBinding;
import com.ixtalin.ixtalin.model.Group;

import java.util.ArrayList;

public class SingleDeviceSelectAdapter extends ArrayAdapter {
    private ArrayList<Group> groups;

    private Context context;
    /**
     * Sized once from the list at construction, so its indexes line up with the groups only while
     * the list keeps that size.
     */
    private boolean[] checkData;

    public SingleDeviceSelectAdapter(Context context, ArrayList<Group> groups) {
        super(context, 0, groups);

        this.context = context;
        this.groups = groups;
        checkData = new boolean[groups.size()];
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemSingleGroupBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_single_group, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setGroup(groups.get(position));

        // The listener is set again on every bind so that a recycled row toggles the flag for its
        // current position.
        binding.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData[position] = !checkData[position];
                // Forces the button to the stored flag so that the view and the array agree after
                // the click.
                binding.rb.setChecked(checkData[position]);
            }
        });

        // Restores the stored flag on recycled rows, which may still show a previous row's state.
        binding.rb.setChecked(checkData[position]);

        return binding.getRoot();
    }

    public ArrayList<Group> getCheckedGroup() {
        ArrayList<Group> data = new ArrayList<>();
        // For example, flags {true, false, true} return the groups at indexes 0 and 2.
        for (int i = 0; i < checkData.length; i++) {
            if (checkData[i]) {
                data.add(groups.get(i));
            }
        }
        return data;
    }
}
