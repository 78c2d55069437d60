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
import com.ixtalin.ixtalin.databinding.ActivityLoginBinding;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Log-in screen. MainActivity stays the SDK listener and answers with the "user_login" broadcast.
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setPresenter(new Presenter());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_login");
        registerReceiver(userLoginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(userLoginReceiver);
    }

    private BroadcastReceiver userLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingDialog.dismiss();
            GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                String uid = intent.getStringExtra("uid");
                String token = intent.getStringExtra("token");
                SPUtil.putString(LoginActivity.this, "uid", uid);
                SPUtil.putString(LoginActivity.this, "token", token);
                SPUtil.putString(LoginActivity.this, "email", binding.etEmail.getText().toString().trim());
                SPUtil.putString(LoginActivity.this, "password", binding.etPassword.getText().toString());

                GizWifiSDK.sharedInstance().getBoundDevices(uid, token);
                GizWifiSDK.sharedInstance().getUserInfo(token);
                finish();
            } else {
                Tools.toastError(result, LoginActivity.this);
            }
        }
    };

    public class Presenter {
        public void back() {
            finish();
        }

        public void login() {
            String email = binding.etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                Tools.showToast(LoginActivity.this, getString(R.string.email_cannot_empty));
                return;
            }
            String password = binding.etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                Tools.showToast(LoginActivity.this, getString(R.string.psw_cannot_null));
                return;
            }
            GizWifiSDK.sharedInstance().userLogin(email, password);
            loadingDialog.show();
        }
    }
}
