/*
 * Asks the user to confirm removing a Device and hands that device back to one listener on
 * confirm. Because the constructor runs setDevice, the device and its message are in place before
 * showing, and setDevice can be called later to swap them. Cancel and confirm both dismiss,
 * confirm only after notifying.
 */
package com.ixtalin.ixtalin.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogUngroupBinding;
import com.ixtalin.ixtalin.model.Device;

public class UngroupConfirmDialog extends Dialog {

    private DialogUngroupBinding binding;
    private OnConfirmClickListener onConfirmClickListener;
    private Device device;

    public UngroupConfirmDialog(Context context, Device device) {
        super(context, R.style.white_dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_ungroup, null, false);
        setContentView(binding.getRoot());
        binding.setPresenter(new Presenter());
        // setDevice also formats the confirm_to_remove text into tvMsg.
        setDevice(device);
    }

    public void setDevice(Device device) {
        this.device = device;
        binding.setDevice(device);
        // device.getName() is read here, so the constructor needs a non-null device.
        binding.tvMsg.setText(String.format(getContext().getString(R.string.confirm_to_remove), device.getName()));
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public class Presenter {

        public void cancel() {
            dismiss();
        }

        public void confirm() {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(device);
            }
            dismiss();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(Device device);
    }
}
