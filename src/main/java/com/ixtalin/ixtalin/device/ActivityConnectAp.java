/*
 * Waits for the phone to join a Wi-Fi network whose SSID starts with
 * AddDeviceSoftAPActivity.AP_PRE, then closes itself so the previous onboarding screen comes back.
 * onCreate shows the current SSID, registers a network-state receiver and lets the button open the
 * system Wi-Fi settings. onDestroy unregisters the receiver, so registration lasts exactly as long
 * as the activity.
 */
package com.ixtalin.ixtalin.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityConnectApBinding;
import com.ixtalin.ixtalin.utils.WifiUtils;

public class ActivityConnectAp extends BaseActivity {
	private ActivityConnectApBinding binding;
	/**
	 * Runs on each network-state change; only the CONNECTED state is acted on, so connecting or
	 * disconnecting events leave the label as it is.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Parcelable parcelableExtra = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				NetworkInfo.State state = networkInfo.getState();
				boolean isConnected = state == NetworkInfo.State.CONNECTED;
				if (isConnected) {
					String curentWifiSSID = WifiUtils.getCurentWifiSSID(ActivityConnectAp.this);
					// Connected to the device hotspot: return to the previous screen
					if (!TextUtils.isEmpty(curentWifiSSID) && curentWifiSSID.startsWith(AddDeviceSoftAPActivity.AP_PRE)) {
						finish();
					}else{
						// Any other network keeps the screen open and refreshes the label, e.g.
						// joining "Home" shows the current-connect text followed by "Home".
						binding.tvSsid.setText(getString(R.string.current_connect) + curentWifiSSID);
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_connect_ap);
		binding.topBar.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		binding.topBar.tvTitle.setText(R.string.add_device);
		binding.topBar.tvOther.setVisibility(View.GONE);

		// Fills the label from the current connection at start; the receiver rewrites it on each
		// later connect event that is not the hotspot.
		getSSID();

		//注册网络的广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(receiver, intentFilter);

		binding.bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user picks the device hotspot in system settings, and the receiver then sees
				// the switch and closes this screen.
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			}
		});
	}

	private void getSSID() {
		String curentWifiSSID = WifiUtils.getCurentWifiSSID(getApplicationContext());
		binding.tvSsid.setText(getString(R.string.current_connect) + curentWifiSSID);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消网络的监听
		unregisterReceiver(receiver);
	}

}
