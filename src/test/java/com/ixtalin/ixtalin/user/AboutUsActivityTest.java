/*
 * Opens "About us" from the Mine tab. It checks that the version text equals the package's
 * versionName, "1.0.0" here, and that Back finishes the screen.
 */
package com.ixtalin.ixtalin.user;

import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void aboutUsShowsTheVersionNameAndGoesBack() throws Exception {
        MainActivity main = UserSteps.openMine();
        UserSteps.click(main, R.string.about_us);
        AboutUsActivity about = AppTestSupport.next(main);
        // The version is read from the package manager, so the screen text is compared with the
        // installed package's value rather than a copied literal.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("1.0.0", version);
        assertEquals(version, UserSteps.shown(about, R.id.tv_version));
        UserSteps.click(about, R.string.back);
        assertTrue(about.isFinishing());
    }
}
