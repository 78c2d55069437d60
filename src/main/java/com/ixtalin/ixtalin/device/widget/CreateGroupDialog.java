/*
 * Collects a group name in a data-bound dialog and, once it passes validation, opens
 * GroupAddActivity with the name under the "group_name" extra. The Presenter set on the binding
 * holds cancel and confirm; confirm trims the text, rejects an empty or over-16-character name
 * with a toast while leaving the dialog open, and dismisses only after starting the activity.
 */
package com.ixtalin.ixtalin.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogCreateGroupBinding;
import com.ixtalin.ixtalin.device.GroupAddActivity;
import com.ixtalin.ixtalin.utils.Tools;

public class CreateGroupDialog extends Dialog {

    private DialogCreateGroupBinding binding;
    private Context context;

    public CreateGroupDialog(Context context) {
        super(context, R.style.white_dialog);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_create_group, null, false);
        setContentView(binding.getRoot());
        binding.setPresenter(new Presenter());
    }

    public class Presenter {

        public void cancel() {
            dismiss();
        }

        public void confirm() {
            // Hides the keyboard using the focused view's window token before validating, so it
            // closes whether or not the name is accepted.
            Tools.hideKeyboard(context, getCurrentFocus().getWindowToken());
            String strName = binding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(strName)) {
                Tools.showToast(context, context.getString(R.string.group_name_cannot_empty));
                return;
            }
            // Length is counted in chars after trimming, so "  abc  " counts as 3 and 16 is the
            // longest accepted name.
            if (strName.length() > 16) {
                Tools.showToast(context, context.getString(R.string.group_name_cannot_exceed_16_chars));
                return;
            }
            Intent intent = new Intent(context, GroupAddActivity.class);
            intent.putExtra("group_name", strName);
            context.startActivity(intent);
            dismiss();
        }
    }

}
