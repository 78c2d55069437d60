/*
 * Edits a name for a Group in a dialog that hands itself to its layout through setDialog. confirm
 * trims and validates the text, then passes the name and the group to one listener; when a
 * listener is set it does not dismiss, leaving closing to that listener, and it closes itself only
 * when no listener is set.
 */
package com.ixtalin.ixtalin.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogRenameBinding;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.Tools;

public class RenameDialog extends Dialog {

    private DialogRenameBinding binding;
    private OnConfirmClickListener onConfirmClickListener;
    private Group group;
    private Context context;

    public RenameDialog(Context context) {
        super(context, R.style.white_dialog);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_rename, null, false);
        setContentView(binding.getRoot());
        binding.setDialog(this);
    }

    @Override
    public void dismiss() {
        // Clears the field on every dismiss, cancel included, so a reopened dialog starts empty.
        binding.etName.setText("");
        super.dismiss();
    }

    @Override
    public void cancel() {
       // Routes cancel through the overridden dismiss so the text field is cleared as well.
       dismiss();
    }

    public void confirm() {
        Tools.hideKeyboard(context, getCurrentFocus().getWindowToken());
        String strName = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            Tools.showToast(context, context.getString(R.string.name_cannot_empty));
            return;
        }
        if (strName.length() > 16) {
            Tools.showToast(context, context.getString(R.string.name_cannot_exceed_16_chars));
            return;
        }
        // Without a group from setGroup, a valid name is dropped silently and the dialog stays
        // open.
        if (group == null) {
            return;
        }
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(strName, group);
        } else {
            dismiss();
        }
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String name, Group group);
    }
}
