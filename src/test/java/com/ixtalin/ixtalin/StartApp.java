package com.ixtalin.ixtalin;

import android.app.Activity;
import android.app.Dialog;

import com.ixtalin.ixtalin.user.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the launcher activity in Robolectric, goes on as the app does
 * (agreeing to the policy as a user would) and prints the screens the user reaches and their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The run starts from a clean state with no account stored, so the app shows its first-run
        // path.
        AppTestSupport.reset();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        System.out.println("Screen: " + loading.getClass().getSimpleName());
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            // The texts are printed before the click, while the dialog still shows them.
            System.out.println("Dialog: " + AppTestSupport.texts(policy.getWindow().getDecorView()) + " (the user agrees)");
            policy.findViewById(R.id.bt_confirm).performClick();
        }
        // This is the screen the loading screen started once the policy was settled.
        Activity main = AppTestSupport.next(loading);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Texts: " + AppTestSupport.texts(main.getWindow().getDecorView()));
    }
}
