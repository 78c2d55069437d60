/*
 * Empty dialog that only applies the shared white_dialog style and sets no content of its own.
 */
package com.ixtalin.ixtalin.user.widget;

import android.app.Dialog;
import android.content.Context;

import com.ixtalin.ixtalin.R;

public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.white_dialog);
    }
}
