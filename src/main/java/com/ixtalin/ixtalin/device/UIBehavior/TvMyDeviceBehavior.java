/*
 * Coordinator behavior that keeps the attached view just below an AppBarLayout: the bar is
 * reported as the child's dependency, and whenever the bar moves or resizes the child is shifted
 * down to the bar's bottom edge.
 */
package com.ixtalin.ixtalin.device.UIBehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class TvMyDeviceBehavior extends CoordinatorLayout.Behavior {

    public TvMyDeviceBehavior() {
        super();
    }

    public  TvMyDeviceBehavior(Context context, AttributeSet attr){
        super(context, attr);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency){
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency){
        // Height plus top is the bar's current bottom edge; for example, with height 200 and top
        // -80 after scrolling, the child sits 120 pixels down.
        child.setTranslationY(dependency.getHeight() + dependency.getTop());
        return true;
    }
}
