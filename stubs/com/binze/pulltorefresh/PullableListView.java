// Stand-in for com.binze.pulltorefresh.PullableListView (pull-to-refresh library, not served by any
// registry): a ListView that tells PullToRefreshLayout whether it is at its top or bottom.
package com.binze.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canPullDown() {
        return getCount() == 0 || getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    public boolean canPullUp() {
        return getCount() == 0 || getLastVisiblePosition() == getCount() - 1 && (getChildCount() == 0
                || getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight());
    }
}
