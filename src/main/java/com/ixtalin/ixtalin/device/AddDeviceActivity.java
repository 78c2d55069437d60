/*
 * Collects a network SSID and password and starts AirLink onboarding through GizWifiSDK. It then
 * reacts to the "set_device_on_boarding" broadcast, whose "result" and "empty_did" extras decide
 * between closing, retrying and showing an error. The fields are prefilled only once location
 * permission is granted, either at start or in the permission callback. The saved password is
 * looked up under "wifi_psw" plus the SSID, the same key searchProduct writes. The layout's data
 * binding calls the Presenter for the eye toggle and the start action.
 */
package com.ixtalin.ixtalin.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.base.BaseActivity;
import com.ixtalin.ixtalin.databinding.ActivityAddDeviceBinding;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.ixtalin.ixtalin.utils.Tools;
import com.ixtalin.ixtalin.utils.WifiUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;

import java.util.ArrayList;
import java.util.List;

/**
 * AirLink onboarding: sends the Wi-Fi SSID in the field (the phone's current one unless typed)
 * and password to the device and waits for the result broadcast.
 */
public class AddDeviceActivity extends BaseActivity {
	/**
	 * Matched in onRequestPermissionsResult to recognise the answer to this screen's location
	 * prompt.
	 */
	private static final int REQUEST_GET_LOCATION =  1;
	private ActivityAddDeviceBinding binding;
	private WifiManager wifiManager;
	/**
	 * Set only by getSSID; the onboarding itself reads the text field instead.
	 */
	private String curentWifiSSID;
	private Presenter presenter;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The dialog is dismissed on every broadcast, before the null check, so even a
			// broadcast with no result extra closes the spinner.
			if(loadingDialog.isShowing())loadingDialog.dismiss();
			GizWifiErrorCode result = (GizWifiErrorCode) intent.getSerializableExtra("result");
			if(result == null)return;
			if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				if (!intent.getBooleanExtra("empty_did", false)) {
					Tools.showToast(AddDeviceActivity.this, getString(R.string.add_device_succeed));
					AddDeviceActivity.this.finish();
				}else{
					// No device id yet: run the onboarding again
					if (presenter != null){
						// The retry reads the fields again and shows the dialog again, so it uses
						// whatever SSID and password are on screen now; an empty SSID field stops
						// it with a toast.
						presenter.searchProduct();
					}
				}
			}else{
				// Any non-success code is reported through Tools.toastError, and the screen stays
				// open so the user can start again.
				Tools.toastError(result, AddDeviceActivity.this);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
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

		//注册设备配置的广播
		IntentFilter intentFilter = new IntentFilter("set_device_on_boarding");
		// RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside this app.
		ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Reading the SSID needs fine location on recent Android versions. If it is already
		// granted, the fields are filled now; otherwise they are filled from
		// onRequestPermissionsResult. If it is refused, they stay empty for the user to type.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GET_LOCATION);
		}else{
			getSSID();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_GET_LOCATION) {
			// grantResults can be empty when the prompt is interrupted; the length check keeps
			// that case from indexing past the array, and nothing is filled.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				getSSID();
			}
		}
	}

	private void getSSID() {
		// wifiManager must be set before openWifi, which dereferences it.
		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		//打开wifi
		openWifi();
		curentWifiSSID = WifiUtils.getCurentWifiSSID(getApplicationContext());
		binding.etSsid.setText(curentWifiSSID);
		// Key example: SSID "Home" reads "wifi_pswHome". The "" default keeps the password field
		// untouched when nothing was saved.
		String psw = SPUtil.getString(this, "wifi_psw" + curentWifiSSID, "");
		if (!TextUtils.isEmpty(psw)){
			binding.etPsw.setText(psw);
			// Puts the cursor after the restored password so further typing appends to it.
			binding.etPsw.setSelection(binding.etPsw.getText().toString().length());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消广播
		unregisterReceiver(receiver);
	}

	private void openWifi() {
		if(!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public class Presenter {

		public Presenter() {

		}

		/**
		 * The eye's selected state tracks whether the password is shown in plain text; each click
		 * flips both together.
		 */
		public void onEyeClick(){
			if (binding.ivEye.isSelected()) {
				binding.ivEye.setSelected(false);
				binding.etPsw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				binding.ivEye.setSelected(true);
				// Changing the input type moves the cursor, so the setSelection call below puts it back at the end.
				binding.etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			binding.etPsw.setSelection(binding.etPsw.getText().toString().length());
		}

		public void searchProduct(){
			String psw = binding.etPsw.getText().toString();
			String ssid = binding.etSsid.getText().toString();
			if (TextUtils.isEmpty(ssid)) {
				Tools.showToast(AddDeviceActivity.this, getString(R.string.please_input_wifi_account));
				return;
			}
			// The typed SSID is used, so a network typed while location is refused works too.
			loadingDialog.show();

			// The per-network password is saved before the SDK call, so a later visit on the same
			// network prefills it even if this onboarding fails; the "ssid" key is not read back
			// in this class.
			SPUtil.putString(AddDeviceActivity.this, "ssid", ssid);
			SPUtil.putString(AddDeviceActivity.this, "wifi_psw" + ssid, psw);
			List<GizWifiGAgentType> types = new ArrayList<>();
			// The type list holds a single entry, GizGAgentESP, which is passed to the SDK as the
			// module types argument.
			types.add(GizWifiGAgentType.GizGAgentESP);
			// The 60 is the onboarding timeout passed to the SDK.
			GizWifiSDK.sharedInstance().setDeviceOnboardingDeploy(ssid, psw, GizWifiConfigureMode.GizWifiAirLink, null, 60, types, true);
		}
	}
}
