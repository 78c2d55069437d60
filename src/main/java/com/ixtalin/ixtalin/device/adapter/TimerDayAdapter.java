/*
 * Shows a group's weekly on/off timer as seven day rows, each with two bars: the top bar covers
 * hours 0 to 11 and the bottom bar covers hours 12 to 23. The constructor splits the head child's
 * 7x24 timer table into fourteen 12-slot rows, with even rows for the first half of each day and
 * odd rows for the second half. getData joins the current contents of those rows back into a new
 * 7x24 table.
 */
package com.ixtalin.ixtalin.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.ItemTimerDayBinding;
import com.ixtalin.ixtalin.model.Group;

public class TimerDayAdapter extends BaseAdapter {
    private Context context;
    private boolean[][] wrapperData;//上面放0~12的时间 下面放12~24的时间
    private int[] tHours = new int[13];//上面放0~12的时间
    private int[] bHours = new int[13];//下面放12~24的时间
    private Group group;

    public TimerDayAdapter(Context context, Group group) {
        this.context = context;
        this.group = group;

        // The table needs at least 7 rows of 24 slots; shorter rows make arraycopy throw.
        boolean[][] originData = group.getHeadChild().getTimerMode();
        // Row 2d holds day d's hours 0-11, and row 2d+1 holds its hours 12-23.
        wrapperData = new boolean[14][12];
        for (int i = 0; i < 14; i++) {
            if (i % 2 == 0) {
                // For example i=2 takes hours 0-11 of day 1.
                System.arraycopy(originData[i / 2], 0, wrapperData[i], 0, 12);
            } else {
                // Odd rows take the second half of the day; for example, i=5 copies hours 12-23 of
                // day 2.
                System.arraycopy(originData[i / 2], 12, wrapperData[i], 0, 12);
            }
        }

        // Each bar gets thirteen labels for the boundaries of its 12 slots: the top bar runs 0 to
        // 12, and the bottom bar runs 12 to 23 and then 0.
        for (int i = 0; i <= 12; i++) {
            tHours[i] = i;
            bHours[i] = i + 12;
        }
        // The last bottom label wraps from 24 to 0, because the bottom bar ends at midnight.
        bHours[12] = 0;
    }

    @Override
    public int getCount() {
        // One row per weekday, fixed whatever the group.
        return 7;
    }

    @Override
    public Object getItem(int i) {
        // Every row stands for the same group, so each position returns it.
        return group;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemTimerDayBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_timer_day, viewGroup, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.tvDay.setText(getWeekDay(i));

        // Day i uses rows 2i and 2i+1; for example, Wednesday (i=2) uses rows 4 and 5.
        binding.barT.drawData(wrapperData[2 * i], tHours);
        binding.barB.drawData(wrapperData[2 * i + 1], bHours);

        return binding.getRoot();
    }

    /**
     * Index 0 is Monday; any index outside 0-6 gets an empty label.
     */
    private String getWeekDay(int day) {
        switch (day) {
            case 0:
                return context.getString(R.string.Monday);
            case 1:
                return context.getString(R.string.Tuesday);
            case 2:
                return context.getString(R.string.Wednesday);
            case 3:
                return context.getString(R.string.Thursday);
            case 4:
                return context.getString(R.string.Friday);
            case 5:
                return context.getString(R.string.Saturday);
            case 6:
                return context.getString(R.string.Sunday);
            default:
                return "";
        }
    }

    /**
     * Builds a new 7x24 table on each call by copying each day's two halves back into slots 0-11
     * and 12-23, which reverses the constructor's split.
     */
    public boolean[][] getData() {
        boolean[][] modifyData = new boolean[7][24];
        for (int i = 0; i < 7; i++) {
            System.arraycopy(wrapperData[2 * i], 0, modifyData[i], 0, 12);
            System.arraycopy(wrapperData[2 * i + 1], 0, modifyData[i], 12, 12);
        }

        return modifyData;
    }
}
