/*
 * Offers two choices in a data-bound dialog and passes the chosen one to one listener as a number,
 * 0 for tvAddDevice and 1 for tvAddGroup. The listener is called before dismiss, and a missing
 * listener only skips the call, so the dialog still closes.
 */
package com.ixtalin.ixtalin.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogAddModeBinding;

public class AddModeDialog extends Dialog {

    /**
     * Single listener slot, replaced by each setOnItemClickListener call; null means taps only
     * close the dialog.
     */
    private OnItemClickListener onItemClickListener;

    public AddModeDialog(Context context) {
        super(context, R.style.white_dialog);
        DialogAddModeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_add_mode, null, false);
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
