package com.ixtalin.ixtalin.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtalin.ixtalin.AppTestSupport;
import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Steps of the account tests: open the Mine tab, type into fields, click what shows a text. */
final class UserSteps {

    /**
     * Opens the Mine tab and lets its click settle before returning.
     */
    static MainActivity openMine() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        main.findViewById(R.id.ll_tab_mine).performClick();
        AppTestSupport.idle();
        return main;
    }

    /** Clicks the last shown view under root whose text is the string (a screen's button comes after its title). */
    static void click(View root, int text) {
        String s = root.getContext().getString(text);
        ArrayList<View> found = new ArrayList<>();
        // This search matches substrings without regard to case, hence the exact comparison below.
        root.findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        View last = null;
        for (View v : found) {
            // Keeps the last view that is shown with exactly this text. Each match must be a
            // TextView.
            last = v.isShown() && ((TextView) v).getText().toString().equals(s) ? v : last;
        }
        // When no view matches, this throws and fails the test.
        last.performClick();
        AppTestSupport.idle();
    }

    static void click(Activity activity, int text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Types the texts into the fields of these ids, in order. */
    static void type(Activity activity, int[] ids, String... texts) {
        // There must be at least as many texts as ids.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    static String toast() {
        // Gives null while no toast has shown, which closeAccount's polling relies on.
        return ShadowToast.getTextOfLatestToast();
    }

    static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A hidden view gives null, so it never equals an expected text.
        return view.isShown() ? ((TextView) view).getText().toString() : null;
    }
}
