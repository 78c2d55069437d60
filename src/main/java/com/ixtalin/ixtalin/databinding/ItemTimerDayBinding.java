/*
 * Declares the typed handle for item_timer_day, a row with a day label and two TimerBar views. It
 * has no bindable variables, so callers fill tvDay, barT and barB directly through the public
 * fields. The static inflate and bind overloads create the binding or fetch the one already
 * attached to a view.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.TimerBar;

/**
 * View holder for item_timer_day: the day label and its two 12-hour bars.
 */
public abstract class ItemTimerDayBinding extends ViewDataBinding {
  @NonNull
  public final TimerBar barB;

  @NonNull
  public final TimerBar barT;

  @NonNull
  public final TextView tvDay;

  /**
   * Parameters arrive in the order barB, barT, tvDay. The subclass must pass its looked-up views
   * in that same order.
   */
  protected ItemTimerDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimerBar barB, TimerBar barT, TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barB = barB;
    this.barT = barT;
    this.tvDay = tvDay;
  }

  @NonNull
  public static ItemTimerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimerDayBinding>inflateInternal(inflater, R.layout.item_timer_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the row itself.
    return ViewDataBinding.<ItemTimerDayBinding>inflateInternal(inflater, R.layout.item_timer_day, null, false, component);
  }

  public static ItemTimerDayBinding bind(@NonNull View view) {
    // Returns the binding already tied to the view, or creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimerDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding class.
    return (ItemTimerDayBinding)bind(component, view, R.layout.item_timer_day);
  }
}
