// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView library, not served by any
// registry): only the members the app calls. A dialog with a title, a single-choice list of the
// options and cancel/submit buttons replaces the wheel; linkage, labels and cycling are ignored.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private final Dialog dialog;
    private final ListView listView;
    private int selected;

    private OptionsPickerView(Builder b) {
        builder = b;
        selected = b.option1;
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, b.cancelText, b.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = button(context, b.titleText, b.titleColor);
        title.setTextSize(b.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, b.submitText, b.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (b.listener != null) {
                // This stub always passes 0 for the second and third indices, because it holds a
                // single list. The library reports the index chosen on each of its wheels.
                b.listener.onOptionsSelect(selected, 0, 0, v);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> selected = position);
        root.addView(bar);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (240 * context.getResources().getDisplayMetrics().density)));
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(builder.subCalSize);
        return tv;
    }

    public OptionsPickerView<T> setPicker(List<T> options) {
        listView.setAdapter(new ArrayAdapter<T>(builder.context, android.R.layout.simple_list_item_single_choice, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(builder.contentTextSize);
                return tv;
            }
        });
        setSelectOptions(selected);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        listView.setItemChecked(option1, true);
        listView.setSelection(option1);
    }

    public void show() {
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "OK", cancelText = "Cancel", titleText = "";
        private int subCalSize = 17, titleSize = 18, contentTextSize = 18, option1;
        private int titleColor = Color.BLACK, submitColor = Color.BLUE, cancelColor = Color.BLUE;
        private int titleBgColor = Color.LTGRAY, bgColor = Color.WHITE;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setSubCalSize(int size) { subCalSize = size; return this; }

        public Builder setTitleSize(int size) { titleSize = size; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        public Builder setLinkage(boolean linkage) { return this; }

        public Builder isCenterLabel(boolean centerLabel) { return this; }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) { return this; }

        /**
         * Only the first index is kept; option2 and option3 are dropped. The library preselects
         * all three wheels.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) { this.option1 = option1; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        /**
         * Ignored here: the picker is always a Dialog at the bottom of the screen. In the library,
         * isDialog chooses between a dialog and a view laid over the activity.
         */
        public Builder isDialog(boolean isDialog) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
