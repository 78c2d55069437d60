/*
 * Shows a popup that fills its parent with a list of groups from GroupSelectAdapter, the entry at
 * selIndex marked as selected. Tapping a row moves the adapter's selection to that row, reports
 * the row position to one listener and closes the popup; tapping the root view around the list
 * closes it without reporting anything.
 */
package com.ixtalin.ixtalin.device.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.CompatPopupWindow;
import com.ixtalin.ixtalin.databinding.PopGroupSelectBinding;
import com.ixtalin.ixtalin.device.adapter.GroupSelectAdapter;

public class GroupSelectPopWindow extends CompatPopupWindow {

    private OnItemSelectListener onItemSelectListener;

    public GroupSelectPopWindow(Context context, int selIndex) {
        super(context);

        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap)null));
        //设置弹出窗体可点击
        this.setTouchable(true);
        //设置弹出窗体外是否可点击
        this.setOutsideTouchable(true);

        PopGroupSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.pop_group_select, null, false);
        this.setContentView(binding.getRoot());
        final GroupSelectAdapter adapter = new GroupSelectAdapter(context);
        adapter.setSelIndex(selIndex);
        binding.setAdapter(adapter);

        // Because the popup fills its parent, this click listener on the root is what closes it
        // when the area around the list is tapped.
        binding.getRoot().setOnClickListener(v -> dismiss());

        binding.lv.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's selection is updated before the listener runs, so it already holds the
            // new index even though the popup closes right after.
            adapter.setSelIndex(position);
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(position);
            }
            dismiss();
        });

    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
