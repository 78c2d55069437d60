/*
 * Runs Tools.toastError for every GizWifiErrorCode constant and requires a non-empty toast for
 * each one. Two codes are then checked against the string resources that share their names, so
 * they must show exactly their own text.
 */
package com.ixtalin.ixtalin.utils;

import android.content.Context;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ToastErrorTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void everyErrorCodeShowsAMessageAndFirmwareUpToDateItsOwn() {
        Context context = RuntimeEnvironment.getApplication();
        for (GizWifiErrorCode code : GizWifiErrorCode.values()) {
            Tools.toastError(code, context);
            // The constant's name is the assertion message, so a failure names the code that had
            // no text.
            assertFalse(code.name(), ShadowToast.getTextOfLatestToast().isEmpty());
        }
        // The toast must equal this code's own resource exactly, not just be non-empty.
        Tools.toastError(GizWifiErrorCode.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE, context);
        assertEquals(context.getString(R.string.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE), ShadowToast.getTextOfLatestToast());
        Tools.toastError(GizWifiErrorCode.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR, context);
        assertEquals(context.getString(R.string.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR), ShadowToast.getTextOfLatestToast());
    }
}
