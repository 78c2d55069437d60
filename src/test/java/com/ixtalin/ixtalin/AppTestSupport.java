package com.ixtalin.ixtalin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizStandIn;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.ixtalin.ixtalin.user.LoadingActivity;
import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.DataContainer;
import com.ixtalin.ixtalin.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the app's tests: a clean stand-in cloud, the start, and what the user sees. */
public class AppTestSupport {

    /** Forgets the stand-in cloud, the preferences and the app's in-memory device lists. */
    public static void reset() {
        GizStandIn.reset();
        Context context = RuntimeEnvironment.getApplication();
        // commit, not apply, so the clear is finished before the next step reads the preferences.
        context.getSharedPreferences("ixtalin", Context.MODE_PRIVATE).edit().clear().commit();
        DataContainer.getInstance().setGroups(new ArrayList<>(), null);
        // These static values would otherwise carry over from an earlier test in the same JVM.
        Constants.MAX_RANGE = 0;
        Constants.MAX_GID = 0;
    }

    /**
     * An account that was logged in on an earlier run: it exists in the stand-in cloud, and its uid,
     * token, e-mail and password are stored as LoginActivity stores them; the policy was agreed to.
     */
    public static void loggedIn(final String email, final String password) {
        final Context context = RuntimeEnvironment.getApplication();
        GizStandIn.addAccount(email, password);
        // The listener stores uid and token under the same keys the login screen uses.
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
                SPUtil.putString(context, "uid", uid);
                SPUtil.putString(context, "token", token);
            }
        });
        GizWifiSDK.sharedInstance().userLogin(email, password);
        // This runs the login reply so that uid and token are stored before the rest.
        idle();
        SPUtil.putString(context, "email", email);
        SPUtil.putString(context, "password", password);
        SPUtil.putString(context, "policy_agreed", "true");
    }

    /** Starts the app at its launcher, agrees to the policy when asked, and returns the next screen. */
    public static Activity startApp() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The policy dialog shows only on a run where the policy has not been agreed yet; loggedIn
        // stores it as agreed.
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            policy.findViewById(R.id.bt_confirm).performClick();
        }
        return next(loading);
    }

    /** The activity that the given one started, created and resumed as Android would. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This is null when the screen has started nothing.
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown TextViews (buttons and fields too) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views, and everything under them, are left out.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank fields do not appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
