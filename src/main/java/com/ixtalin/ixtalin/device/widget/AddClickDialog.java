/*
 * Shows a two-choice dialog built with data binding and reports the tapped entry to one listener
 * as a position: 0 for tvAddDevice, 1 for tvAddGroup. Each tap notifies first and then dismisses,
 * so the dialog closes even when no listener has been set.
 */
package com.ixtalin.ixtalin.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogAddClickBinding;

public class AddClickDialog extends Dialog {

    /**
     * Holds at most one listener; a later setOnItemClickListener call replaces it, and null simply
     * turns the reports off.
     */
    private OnItemClickListener onItemClickListener;

    public AddClickDialog(Context context) {
        super(context, R.style.white_dialog);
        DialogAddClickBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_add_click, null, false);
        setContentView(binding.getRoot());
        binding.tvAddDevice.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(0);
            }
            dismiss();
        });
        binding.tvAddGroup.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(1);
            }
            dismiss();
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
