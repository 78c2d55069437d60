/*
 * List of all device groups from the shared DataContainer, each row a swipe menu layout bound
 * through data binding. A click on the swipe menu, or a double tap on the row content, goes to the
 * registered OnItemControlListener with the row position. A single tap opens GroupEditActivity,
 * passing the position as the pos extra, unless the group is single-child. The container's group
 * list backs the ArrayAdapter count, and getView reads each group again from the container.
 */
package com.ixtalin.ixtalin.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.ItemGroupListBinding;
import com.ixtalin.ixtalin.device.GroupEditActivity;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.widget.slideMenu.SwipeMenuLayout;

public class GroupListAdapter extends ArrayAdapter {
    private Context context;
    private OnItemControlListener onItemControlListener;



    public GroupListAdapter(Context context) {
        // The container's group list is handed to ArrayAdapter, so getCount follows that list's
        // size.
        super(context, 0, DataContainer.getInstance().getGroups());

        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemGroupListBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_group_list, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        // If the container's list no longer has this position, get throws
        // IndexOutOfBoundsException; it is caught and logged, and the row is returned without a
        // new group bound.
        try {
            binding.setGroup(DataContainer.getInstance().getGroups().get(position));

            // Listeners are set again on every bind so that they capture this call's position,
            // even on a recycled row.
            binding.swipeMenu.setOnMenuClickListener(new SwipeMenuLayout.OnMenuClickListener() {
                @Override
                public void onMenuClick(boolean open, int mac) {
                    if (onItemControlListener != null) {
                        onItemControlListener.onDeleteClick(position);
                    }
                }
            });
            binding.swipeMenu.setOnLayoutTouchListener(new SwipeMenuLayout.OnLayoutTouchListener() {
                @Override
                public void onContentClick() {
                    // The group is looked up again at tap time instead of being captured at bind
                    // time.
                    Group group = DataContainer.getInstance().getGroup(position);
                    // Single-child groups do not open the edit screen, so the tap does nothing.
                    if (group.isSingleChild()) {
                        return;
                    }
                    Intent intent = new Intent(context, GroupEditActivity.class);
                    // The position is the group's index in the container's list, sent under the
                    // key pos.
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                }

                @Override
                public void onContentDoubleClick() {
                    if (onItemControlListener != null) {
                        onItemControlListener.onItemDoubleClick(position);
                    }
                }

                @Override
                public void onContentLongPress() {

                }

                @Override
                public void onSwipeOver() {

                }


            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    public void setOnItemControlListener(OnItemControlListener onItemControlListener) {
        this.onItemControlListener = onItemControlListener;
    }

    /**
     * Callbacks for row actions; both receive the row's index in the group list.
     */
    public interface OnItemControlListener {
        void onItemDoubleClick(int position);
        void onDeleteClick(int position);
    }

}
