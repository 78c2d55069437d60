/*
 * Email registration screen. The Presenter validates the form and calls the Gizwits SDK's
 * registerUser. The result arrives through the didRegisterUser override, which repackages it as an
 * app-local "user_register" broadcast, and the receiver registered in onCreate completes the flow.
 * On success the account details are saved to preferences, the main screen is started and this
 * screen finishes with RESULT_OK; on failure the error code is shown as a toast.
 */
package com.ixtalin.ixtalin.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseDeviceActivity;
import com.ixtalin.ixtalin.databinding.ActivitySignupBinding;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public class SignupActivity extends BaseDeviceActivity {

    private ActivitySignupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        // Binds a new Presenter as the layout's presenter variable; its back() and signup()
        // methods are the screen's actions.
        binding.setPresenter(new Presenter());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_register");
        registerReceiver(userRegisterReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(userRegisterReceiver);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch views and
     * start activities whatever thread didRegisterUser was called on.
     */
    private BroadcastReceiver userRegisterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingDialog.dismiss();
            GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                //保存账户信息
                String email = binding.etEmail.getText().toString().trim();
                SPUtil.putString(SignupActivity.this, "email", email);
                String password = binding.etPassword.getText().toString();
                SPUtil.putString(SignupActivity.this, "password", password);

                // uid and token come from the extras added in didRegisterUser and are stored under
                // the same keys that SettingActivity reads and clears.
                String uid = intent.getStringExtra("uid");
                String token = intent.getStringExtra("token");
                SPUtil.putString(SignupActivity.this, "uid", uid);
                SPUtil.putString(SignupActivity.this, "token", token);

                Tools.showToast(SignupActivity.this, getString(R.string.register_suc));
                startActivity(new Intent(SignupActivity.this, MainActivity.class));
                SignupActivity.this.setResult(RESULT_OK);
                finish();
            } else {
                Tools.toastError(result, SignupActivity.this);
            }
        }
    };

    /**
     * setPackage limits delivery to receivers in this app. The error code travels as a
     * Serializable inside a Bundle and uid and token as plain string extras, under the keys the
     * receiver reads.
     */
    @Override
    protected void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
        Intent intent = new Intent("user_register");
        intent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        intent.putExtras(bundle);
        intent.putExtra("uid", uid);
        intent.putExtra("token", token);
        sendBroadcast(intent);
    }

    public class Presenter {
        public void back() {
            finish();
        }

        /**
         * Checks run in this order and stop at the first failure with its toast: email format,
         * empty password, password under 6 characters, empty confirmation, mismatch. For example
         * "abc12" (5 chars) is rejected as too short, while "abc123" passes. Only the email is
         * trimmed, so spaces count toward the password length.
         */
        public void signup() {
            String email = binding.etEmail.getText().toString().trim();
            if (!Tools.emailFormat(email)) {
                Tools.showToast(SignupActivity.this, getString(R.string.invalid_email));
                return;
            }
            String password = binding.etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                Tools.showToast(SignupActivity.this, getString(R.string.psw_cannot_null));
                return;
            } else if (password.length() < 6) {
                Tools.showToast(SignupActivity.this, getString(R.string.psw_too_short));
                return;
            }
            String passwordConfirm = binding.etPasswordConfirm.getText().toString();
            if (TextUtils.isEmpty(passwordConfirm)) {
                Tools.showToast(SignupActivity.this, getString(R.string.confirm_psw));
                return;
            } else if (!password.equals(passwordConfirm)) {
                Tools.showToast(SignupActivity.this, getString(R.string.psw_not_same));
                return;
            }
            GizWifiSDK.sharedInstance().registerUser(email, password, null, GizUserAccountType.GizUserEmail);
            // The loading dialog is dismissed by userRegisterReceiver when the result broadcast
            // arrives.
            loadingDialog.show();
        }
    }

}
