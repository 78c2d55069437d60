/*
 * Input dialog for a new nickname, built from a data-bound layout that receives this dialog as its
 * dialog variable. A valid trimmed name is handed to the registered OnConfirmClickListener, which
 * then decides when the dialog closes; without a listener the dialog simply closes.
 */
package com.ixtalin.ixtalin.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.DialogNicknameBinding;
import com.ixtalin.ixtalin.utils.Tools;

public class NicknameDialog extends Dialog {

    private Context context;
    private DialogNicknameBinding binding;
    private OnConfirmClickListener onConfirmClickListener;


    public NicknameDialog(Context context) {
        super(context, R.style.white_dialog);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_nickname, null, false);
        setContentView(binding.getRoot());
        binding.setDialog(this);
    }

    /**
     * Replacing cancel with a plain dismiss means back-press or touch-outside cancellation closes
     * the dialog without the base class's cancel notification.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    public void confirm() {
        Tools.hideKeyboard(context, getCurrentFocus().getWindowToken());
        String nickname = binding.etName.getText().toString().trim();
        // A name is accepted when its trimmed length is 1 to 16: "  Bob  " becomes "Bob" and
        // passes, while a 17-character name is rejected.
        if (TextUtils.isEmpty(nickname)) {
            Tools.showToast(context, context.getString(R.string.nickname_cannot_empty));
        } else if (nickname.length() > 16) {
            Tools.showToast(context, context.getString(R.string.name_cannot_exceed_16_chars));
        } else {
            // With a listener set the dialog stays open; SettingActivity's listener, for one,
            // leaves it open until the change succeeds.
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(nickname);
            } else {
                dismiss();
            }
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String nickname);
    }

}
