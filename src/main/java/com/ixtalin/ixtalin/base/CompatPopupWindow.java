package com.ixtalin.ixtalin.base;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down placement is computed by hand on API 24 and later.
 */
public class CompatPopupWindow extends PopupWindow {
    public CompatPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the popup is placed at absolute screen coordinates below the anchor instead
        // of using the platform drop-down placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // On API 25 alone the height is also capped at the screen height minus the anchor's
            // bottom edge, for example 1920 - 300 - 100 = 1520 pixels.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Limit the height to the screen space below the anchor
                setHeight(((WindowManager) getContentView().getContext()
                        .getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getHeight() - location[1]
                        - anchor.getHeight());
            }

            // Gravity.NO_GRAVITY is 0, so no gravity is applied; x is always 0, so the popup sits at the
            // left screen edge, directly under the anchor.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }
}
