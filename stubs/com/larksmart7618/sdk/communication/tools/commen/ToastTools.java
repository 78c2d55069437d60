// Stand-in for ToastTools of the larksmart7618 SDK (not served by any registry): only the call the app makes.
package com.larksmart7618.sdk.communication.tools.commen;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

    public static void short_Toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
