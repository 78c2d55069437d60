/*
 * Account settings screen whose public methods serve as its actions: renaming the user, opening
 * password reset, logging out and deleting the account. Renaming is asynchronous. The nickname
 * dialog's confirm sends the change through the Gizwits SDK with the stored token, and the outcome
 * comes back as a "change_user_info" broadcast, which the receiver turns into a refresh or an
 * error toast. Logout and account deletion both clear the shared group data, blank the stored
 * credentials, broadcast "user_logout" and close the screen. Deletion does this only after the
 * server accepts an HTTP DELETE.
 */
package com.ixtalin.ixtalin.user;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivitySettingBinding;
import com.ixtalin.ixtalin.user.widget.NicknameDialog;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    private ActivitySettingBinding binding;
    private NicknameDialog nicknameDialog;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * OkHttp's background callbacks run where dialogs and toasts may be touched.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setActivity(this);

        nicknameDialog = new NicknameDialog(this);
        nicknameDialog.setOnConfirmClickListener(new NicknameDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String nickname) {
                // The nickname dialog stays open here and is dismissed only when the success
                // broadcast arrives, so a failed change leaves the typed name in place for another
                // try.
                GizUserInfo userInfo = new GizUserInfo();
                userInfo.setName(nickname);
                GizWifiSDK.sharedInstance().changeUserInfo(SPUtil.getString(SettingActivity.this, "token", null), null, null, GizUserAccountType.GizUserNormal, userInfo);
                loadingDialog.show();
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_user_info");
        // Registered in onCreate and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Handles the outcome of a nickname change, read from the serializable "result" extra. The
     * loading dialog is dismissed on either outcome. On success the nickname dialog is closed and
     * a fresh getUserInfo is requested with the stored token; otherwise the error code is shown as
     * a toast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                if (nicknameDialog.isShowing()) {
                    nicknameDialog.dismiss();
                }
                GizWifiSDK.sharedInstance().getUserInfo(SPUtil.getString(SettingActivity.this, "token", ""));
            } else {
                Tools.toastError(result, SettingActivity.this);
            }
        }
    };

    /**
     * 退出登录
     */
    public void logout() {
        //清除家庭数据
        DataContainer.getInstance().getGroups().clear();
        DataContainer.getInstance().getCommonUseGroups().clear();
        // The stored uid and token are overwritten with empty strings, while the saved email and
        // password are kept, unlike in account deletion below.
        SPUtil.putString(this, "uid", "");
        SPUtil.putString(this, "token", "");
        // Announces the logout with an extra-free intent only after the local state has been
        // cleared, so any receiver already sees the cleared data.
        sendBroadcast(new Intent("user_logout"));
        finish();
    }

    public void nickname() {
        nicknameDialog.show();
    }

    public void resetPsw() {
        startActivity(new Intent(this, ResetPswActivity.class));
    }

    /**
     * Deletion happens only after the user confirms; the negative button's listener does nothing,
     * so cancelling just closes the dialog.
     */
    public void closeAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.close_account_dialog_msg));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeAccountPerform();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Sends the account deletion as an asynchronous HTTP DELETE, authenticated by the stored token
     * header. OkHttp invokes both callbacks on a background thread, so the toast and dialog
     * changes are posted through handler.
     */
    private void closeAccountPerform() {
        loadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.gizwits.com/app/users")
                .delete()
                .addHeader("X-Gizwits-Application-Id", "YOUR_GIZWITS_APP_ID")
                .addHeader("X-Gizwits-User-token", SPUtil.getString(this, "token", ""))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast(SettingActivity.this, "注销账户失败");
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is never read, so it is closed at once to release the connection; the
                // status code is still readable afterwards.
                response.close();
                // A non-2xx status, for example 401, is routed into onFailure, so both error paths
                // show the same toast and dismiss the loading dialog.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                //清除家庭数据
                DataContainer.getInstance().getGroups().clear();
                DataContainer.getInstance().getCommonUseGroups().clear();
                sendBroadcast(new Intent("user_logout"));
                // Unlike logout, deletion also blanks the saved password and email along with uid
                // and token.
                SPUtil.putString(SettingActivity.this, "password", "");
                SPUtil.putString(SettingActivity.this, "uid", "");
                SPUtil.putString(SettingActivity.this, "token", "");
                SPUtil.putString(SettingActivity.this, "email", "");
                finish();
            }
        });
    }
}
