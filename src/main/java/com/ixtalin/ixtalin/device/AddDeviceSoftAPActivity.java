/*
 * Runs soft-AP onboarding. The user first enters the home network's SSID and password, then joins
 * the device hotspot (SSID starting with AP_PRE), and the same button starts onboarding with those
 * credentials. One receiver handles both the "set_device_on_boarding" result and network-state
 * changes. A network-state change relabels the button when the phone is on the hotspot and refills
 * the fields when it is elsewhere. After a successful result, a background thread reconnects to
 * the home network through WifiAutoConnectManager and the activity finishes.
 */
package com.ixtalin.ixtalin.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityAddDeviceSoftApBinding;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.ixtalin.ixtalin.utils.WifiAutoConnectManager;
import com.ixtalin.ixtalin.utils.WifiUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceSoftAPActivity extends BaseActivity {
	/**
	 * SSID prefix of the device hotspot, checked here and in ActivityConnectAp and passed to the
	 * SDK as the soft-AP prefix.
	 */
	public static final String AP_PRE = "XPG-GAgent";
	private static final int REQUEST_GET_LOCATION =  1;
	private static final String TAG = "AddDeviceSoftAP";
	private ActivityAddDeviceSoftApBinding binding;
	private WifiManager wifiManager;
	private String curentWifiSSID;
	private Presenter presenter;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is compared because this receiver is registered for two actions; anything
			// other than the onboarding result is handled as a network-state change.
			if (intent.getAction().equals("set_device_on_boarding")){
				GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
				// Unlike the AirLink screen, the dialog is dismissed only in the success and error
				// branches, not for a broadcast without a result.
				if(result == null)return;
				if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
					if (!intent.getBooleanExtra("empty_did", false)) {
						// connectSSID runs on a new thread. The toast and the dialog dismissal are
						// posted back with runOnUiThread because both must touch views on the UI
						// thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								//配网成功切换热点
								connectSSID();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Tools.showToast(AddDeviceSoftAPActivity.this, getString(R.string.add_device_succeed));
										if(loadingDialog.isShowing())loadingDialog.dismiss();
									}
								});
								finish();
							}
						}).start();
					}else{
						// No device id yet: run the onboarding again
						if (presenter != null){
							// Retries with the current field values; searchProduct shows the
							// still-visible loading dialog again.
							presenter.searchProduct();
						}
					}
				}else{
					// The error is reported and the dialog closed; the receiver is still
					// registered, so another attempt can follow.
					Tools.toastError(result, AddDeviceSoftAPActivity.this);
					if(loadingDialog.isShowing())loadingDialog.dismiss();
				}
			}else{
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					NetworkInfo.State state = networkInfo.getState();
					boolean isConnected = state == NetworkInfo.State.CONNECTED;
					// Only CONNECTED events matter, so transient connecting or disconnecting
					// states change nothing.
					if (isConnected) {
						String curentWifiSSID = WifiUtils.getCurentWifiSSID(AddDeviceSoftAPActivity.this);
						// On the hotspot only the button label changes. On any other network
						// getSSID refills the fields, so switching back from the hotspot restores
						// that network's SSID and any saved password.
						if (!TextUtils.isEmpty(curentWifiSSID) && curentWifiSSID.startsWith(AP_PRE)){
							binding.bt.setText(getString(R.string.onboarding));
						}else{
							//热点和wifi的切换
							getSSID();
						}
					}
				}
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_soft_ap);
		binding.topBar.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		binding.topBar.tvTitle.setText(R.string.add_device);
		binding.topBar.tvOther.setVisibility(View.GONE);

		binding.tilSsid.setHint(getString(R.string.wifi_account));
		binding.tilPsw.setHint(getString(R.string.wifi_psw));

		presenter = new Presenter();
		binding.setPresenter(presenter);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("set_device_on_boarding");
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// Network-state broadcasts come from the system, and Android still delivers those to a
		// receiver registered as not exported.
		ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		binding.bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The SSID is checked at click time rather than from the button label. The click
				// therefore follows the actual connection: on the hotspot it starts onboarding,
				// otherwise it opens ActivityConnectAp.
				String curentWifiSSID = WifiUtils.getCurentWifiSSID(AddDeviceSoftAPActivity.this);
				if (!TextUtils.isEmpty(curentWifiSSID) && curentWifiSSID.startsWith(AP_PRE)){
					presenter.searchProduct();
				}else{
					//连接到热点
					Intent intent = new Intent(AddDeviceSoftAPActivity.this, ActivityConnectAp.class);
					startActivity(intent);
				}
			}
		});

		// Same location gate as the AirLink screen, but here wifiManager is set and Wi-Fi is
		// switched on at this level before getSSID runs.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GET_LOCATION);
		}else{
			wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			//打开wifi
			openWifi();
			getSSID();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_GET_LOCATION) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// wifiManager is assigned before openWifi, which dereferences it.
				wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				//打开wifi
				openWifi();
				getSSID();
			}
		}
	}

	private void getSSID() {
		// The early return leaves the fields as they were while on the hotspot, so they keep the
		// home network the user entered.
		curentWifiSSID = WifiUtils.getCurentWifiSSID(getApplicationContext());
		// The device's hotspot is never the home network.
		if (!TextUtils.isEmpty(curentWifiSSID) && curentWifiSSID.startsWith(AP_PRE)) {
			return;
		}
		binding.etSsid.setText(curentWifiSSID);
		String psw = SPUtil.getString(this, "wifi_psw" + curentWifiSSID, "");
		if (!TextUtils.isEmpty(psw)){
			binding.etPsw.setText(psw);
			binding.etPsw.setSelection(binding.etPsw.getText().toString().length());
		}
	}

	private void connectSSID()	{
		// Reads the credentials that onboarding just sent; the fields are not rewritten while the
		// phone is on the hotspot.
		String SSID = binding.etSsid.getText().toString();
		String psw = binding.etPsw.getText().toString();
		WifiAutoConnectManager.connect(this, SSID, psw);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any onboarding the SDK is still running before the receiver is removed, so closing
		// the screen also ends the attempt.
		GizWifiSDK.sharedInstance().stopDeviceOnboarding();
		unregisterReceiver(receiver);
	}

	private void openWifi() {
		if(!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * Methods called from the layout through data binding; the button's click handler also calls
	 * searchProduct directly.
	 */
	public class Presenter {

		public Presenter() {

		}

		public void onEyeClick(){
			if (binding.ivEye.isSelected()) {
				binding.ivEye.setSelected(false);
				binding.etPsw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				binding.ivEye.setSelected(true);
				binding.etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			binding.etPsw.setSelection(binding.etPsw.getText().toString().length());
		}

		/**
		 * Opens the system Wi-Fi settings directly, without going through ActivityConnectAp.
		 */
		public void toWifiSetting(){
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
		}

		public void searchProduct(){
			String psw = binding.etPsw.getText().toString();
			String ssid = binding.etSsid.getText().toString();
			if (TextUtils.isEmpty(ssid)) {
				Tools.showToast(AddDeviceSoftAPActivity.this, getString(R.string.please_input_wifi_account));
				return;
			}
			// The SSID field holds the home network, since getSSID does not fill it from the
			// hotspot.
			loadingDialog.show();
			SPUtil.putString(AddDeviceSoftAPActivity.this, "ssid", ssid);
			SPUtil.putString(AddDeviceSoftAPActivity.this, "wifi_psw" + ssid, psw);
			List<GizWifiGAgentType> types = new ArrayList<>();
			types.add(GizWifiGAgentType.GizGAgentESP);
			//开始配网
			GizWifiSDK.sharedInstance().setDeviceOnboardingDeploy(ssid, psw, GizWifiConfigureMode.GizWifiSoftAP, AP_PRE, 60, types, true);
		}
	}
}
