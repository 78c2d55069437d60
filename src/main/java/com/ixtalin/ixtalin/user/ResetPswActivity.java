package com.ixtalin.ixtalin.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityResetPswBinding;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Change password; MainActivity answers with the "change_user_psw" broadcast.
 */
public class ResetPswActivity extends BaseActivity {

    private ActivityResetPswBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_psw);
        binding.setPresenter(new Presenter());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_user_psw");
        registerReceiver(changePswReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(changePswReceiver);
    }

    private BroadcastReceiver changePswReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingDialog.dismiss();
            GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                SPUtil.putString(ResetPswActivity.this, "password", binding.etPassword.getText().toString());
                Tools.showToast(ResetPswActivity.this, getString(R.string.psw_changed));
                finish();
            } else {
                Tools.toastError(result, ResetPswActivity.this);
            }
        }
    };

    public class Presenter {
        public void back() {
            finish();
        }

        public void confirm() {
            String oldPassword = binding.etOldPassword.getText().toString();
            if (TextUtils.isEmpty(oldPassword)) {
                Tools.showToast(ResetPswActivity.this, getString(R.string.psw_cannot_null));
                return;
            }
            String password = binding.etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                Tools.showToast(ResetPswActivity.this, getString(R.string.psw_cannot_null));
                return;
            } else if (password.length() < 6) {
                Tools.showToast(ResetPswActivity.this, getString(R.string.psw_too_short));
                return;
            }
            String passwordConfirm = binding.etPasswordConfirm.getText().toString();
            if (TextUtils.isEmpty(passwordConfirm)) {
                Tools.showToast(ResetPswActivity.this, getString(R.string.confirm_psw));
                return;
            } else if (!password.equals(passwordConfirm)) {
                Tools.showToast(ResetPswActivity.this, getString(R.string.psw_not_same));
                return;
            }
            GizWifiSDK.sharedInstance().changeUserPassword(SPUtil.getString(ResetPswActivity.this, "token", ""), oldPassword, password);
            loadingDialog.show();
        }
    }
}
