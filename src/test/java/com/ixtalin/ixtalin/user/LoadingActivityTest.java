package com.ixtalin.ixtalin.user;

import android.app.Activity;

import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void startReachesHomeTab() {
        Activity main = AppTestSupport.startApp();
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(R.id.ll_tab_home).isSelected());
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.manage_device)));
    }
}
