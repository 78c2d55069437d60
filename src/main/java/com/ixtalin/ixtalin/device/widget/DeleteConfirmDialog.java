/*
 * Asks the user to confirm removing a Group and hands that group back to one listener on confirm.
 * setGroup is meant to run before showing: it stores the group, binds it, and writes
 * confirm_to_remove formatted with the group name into tvMsg. Cancel and confirm both dismiss;
 * confirm notifies first, passing null if no group was set.
 */
package com.ixtalin.ixtalin.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogDeleteBinding;
import com.ixtalin.ixtalin.model.Group;

public class DeleteConfirmDialog extends Dialog {

    private DialogDeleteBinding binding;
    private OnConfirmClickListener onConfirmClickListener;
    private Group group;

    public DeleteConfirmDialog(Context context) {
        super(context, R.style.white_dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_delete, null, false);
        setContentView(binding.getRoot());
        binding.setPresenter(new Presenter());
    }

    public void setGroup(Group group) {
        this.group = group;
        binding.setGroup(group);
        // group.getName() fills the format argument of confirm_to_remove, so a non-null group is
        // required here.
        binding.tvMsg.setText(String.format(getContext().getString(R.string.confirm_to_remove), group.getName()));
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
                onConfirmClickListener.onConfirmClick(group);
            }
            dismiss();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(Group group);
    }
}
