/*
 * Policy dialog that shows the bundled asset policy.html in a WebView, with one button or two.
 * showAgree chooses between a cancel-plus-confirm pair and a single confirm button with a
 * different label. It is read in onCreate, which runs when the dialog is first created, so
 * setShowAgree must be called before the first show. Both buttons dismiss the dialog and then
 * notify the optional OnBtClickListener.
 */
package com.ixtalin.ixtalin.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ixtalin.ixtalin.R;

public class PolicyDialog extends Dialog implements View.OnClickListener {
    private OnBtClickListener onBtClickListener;
    private boolean showAgree = true;

    Button btCancel;
    Button btConfirm;
    View divider;
    WebView webView;


    public PolicyDialog(Context context) {
        super(context, R.style.white_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policy);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        divider = findViewById(R.id.divider);
        webView = findViewById(R.id.web_view);
        // The cancel button and its divider appear only in agree mode, and the confirm label
        // switches with the mode.
        if (showAgree) {
            btCancel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            btConfirm.setText("同意");
        } else {
            btCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            btConfirm.setText("确定");
        }
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        webView.loadUrl("file:///android_asset/policy.html");
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, and it is dismissed even when no
        // listener is set.
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                if (onBtClickListener != null) {
                    onBtClickListener.onCancelClick();
                }
                break;
            case R.id.bt_confirm:
                dismiss();
                if (onBtClickListener != null) {
                    onBtClickListener.onConfirmClick();
                }
                break;
        }
    }

    /**
     * Both setters return this so they can be chained before show().
     */
    public PolicyDialog setOnBtClickListener(OnBtClickListener onBtClickListener) {
        this.onBtClickListener = onBtClickListener;
        return this;
    }

    public PolicyDialog setShowAgree(boolean showAgree) {
        this.showAgree = showAgree;
        return this;
    }

    public interface OnBtClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
