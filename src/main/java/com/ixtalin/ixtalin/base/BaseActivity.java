package com.ixtalin.ixtalin.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtalin.ixtalin.utils.Tools;

/**
 * Base of every screen: a loading dialog ready as soon as onCreate returns, and the serial number
 * of the last command sent.
 */
public class BaseActivity extends AppCompatActivity {

    protected Dialog loadingDialog;

    // -1 until a command is sent: status replies carry sn 0.
    protected int sn = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is null until this line runs, so subclasses must call super.onCreate before
        // they use loadingDialog.
        loadingDialog = Tools.createLoadingDialog(this);
    }
}
