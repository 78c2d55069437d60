package com.ixtalin.ixtalin.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.databinding.FragmentMineBinding;
import com.ixtalin.ixtalin.utils.SPUtil;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Mine tab: log-in and sign-up buttons when logged out, the account's e-mail and nickname when
 * logged in, and the links to settings, common problems, about us and contact us.
 */
public class MineFragment extends Fragment {

    private static final int REQUEST_SIGNUP = 1;

    private FragmentMineBinding binding;
    private TextView tvNickname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        binding.setPresenter(new Presenter());
        tvNickname = binding.getRoot().findViewById(R.id.tv_nickname);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_login");
        intentFilter.addAction("get_user_info");
        getActivity().registerReceiver(userReceiver, intentFilter);

        String token = SPUtil.getString(getActivity(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            // the nickname arrives with the "get_user_info" broadcast
            GizWifiSDK.sharedInstance().getUserInfo(token);
        }
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(userReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SignupActivity opens a new main screen on success, so this one goes away
        if (requestCode == REQUEST_SIGNUP && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    private void refresh() {
        if (TextUtils.isEmpty(SPUtil.getString(getActivity(), "uid", ""))) {
            binding.llBtns.setVisibility(View.VISIBLE);
            binding.llHead.setVisibility(View.GONE);
            tvNickname.setText("");
        } else {
            binding.llBtns.setVisibility(View.GONE);
            binding.llHead.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(SPUtil.getString(getActivity(), "email", ""));
        }
    }

    private void showText(int title, int message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("get_user_info".equals(intent.getAction())
                    && intent.getSerializableExtra("result") == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                GizUserInfo userInfo = (GizUserInfo) intent.getSerializableExtra("user_info");
                tvNickname.setText(userInfo.getName());
            }
            refresh();
        }
    };

    public class Presenter {
        public void goLogin() {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        public void goSignup() {
            startActivityForResult(new Intent(getActivity(), SignupActivity.class), REQUEST_SIGNUP);
        }

        public void goSetting() {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }

        public void goCommonProblem() {
            showText(R.string.common_problem, R.string.common_problem_text);
        }

        public void goAboutUs() {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        }

        public void goContactUs() {
            showText(R.string.contact_us, R.string.contact_us_text);
        }
    }
}
