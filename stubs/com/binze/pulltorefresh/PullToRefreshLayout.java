// Stand-in for com.binze.pulltorefresh.PullToRefreshLayout (pull-to-refresh library, not served by any
// registry): only the members the app calls. A vertical layout that puts its own header text above
// its one child, a PullableListView; pulling the list down from its top refreshes.
package com.binze.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends LinearLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    private final TextView header;
    private final int threshold;
    private OnRefreshListener onRefreshListener;
    private boolean canPullUp = true;
    private boolean refreshing;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (50 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, threshold / 3, 0, threshold / 3);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private PullableListView list() {
        return (PullableListView) getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - downY;
            return dy > threshold / 5 && list().canPullDown() || dy < -threshold / 5 && canPullUp && list().canPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && dy > 0 && list().canPullDown()) {
                    header.setText("Pull to refresh");
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshing) {
                    break;
                }
                if (dy > threshold && list().canPullDown()) {
                    refreshing = true;
                    header.setText("Refreshing…");
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    header.setVisibility(GONE);
                    if (dy < -threshold && canPullUp && list().canPullUp() && onRefreshListener != null) {
                        onRefreshListener.onLoadMore(this);
                    }
                }
                break;
        }
        return true;
    }

    /** Ends a refresh: 0 succeeded, 1 failed; the header shows the result for a second. With no
     *  refresh running (list not pulled down) nothing shows. */
    public void refreshFinish(int refreshResult) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.setText(refreshResult == SUCCEED ? "Refresh succeeded" : "Refresh failed");
        header.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
            }
        }, 1000);
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
