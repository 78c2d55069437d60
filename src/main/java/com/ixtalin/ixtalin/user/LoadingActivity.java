package com.ixtalin.ixtalin.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.device.MainActivity;
import com.ixtalin.ixtalin.user.widget.PolicyDialog;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.gizwits.gizwifisdk.api.GizWifiSDK;

/**
 * Launcher: asks once for the privacy policy agreement, then starts the SDK and the main screen.
 */
public class LoadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_loading);

        if ("true".equals(SPUtil.getString(this, "policy_agreed", ""))) {
            goMain();
            return;
        }
        PolicyDialog policyDialog = new PolicyDialog(this).setShowAgree(true).setOnBtClickListener(new PolicyDialog.OnBtClickListener() {
            @Override
            public void onCancelClick() {
                finish();
            }

            @Override
            public void onConfirmClick() {
                SPUtil.putString(LoadingActivity.this, "policy_agreed", "true");
                goMain();
            }
        });
        policyDialog.setCancelable(false);
        policyDialog.show();
    }

    private void goMain() {
        GizWifiSDK.sharedInstance().startWithAppID(getApplicationContext(), "YOUR_GIZWITS_APP_ID", "YOUR_GIZWITS_APP_SECRET", Constants.PRODUCT_KEYS);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
