/*
 * Declares the views and bindable variables of the timer screen, plus the static ways to get a
 * binding for it; the concrete subclass implements the three setters. Every inflate overload ends
 * in inflateInternal with R.layout.activity_timer. The forms without a parent pass null and false,
 * so the result is not attached to anything. bind wraps a view that was already inflated from that
 * layout. Each getter returns whatever the subclass setter last stored, which is null until a
 * setter runs.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.TimerActivity;
import com.ixtalin.ixtalin.device.adapter.TimerDayAdapter;
import com.ixtalin.ixtalin.model.Group;

/**
 * Binding for activity_timer: the group's name as title and one row of hours per weekday.
 */
public abstract class ActivityTimerBinding extends ViewDataBinding {
  /**
   * The day list. The subclass takes it from binding slot 4 and gives it the adapter on any pass
   * that carries the adapter or full-rebind bit.
   */
  @NonNull
  public final ListView lv;

  /**
   * Written only by the subclass setter and read back by getGroup and the title update; null until
   * set.
   */
  @Bindable
  protected Group mGroup;

  @Bindable
  protected TimerDayAdapter mAdapter;

  /**
   * Read by the subclass each time a click arrives, not copied into any view.
   */
  @Bindable
  protected TimerActivity.Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable objects the binding watches; the subclass passes
   * 0.
   */
  protected ActivityTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lv = lv;
  }

  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  public abstract void setAdapter(@Nullable TimerDayAdapter adapter);

  @Nullable
  public TimerDayAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setPresenter(@Nullable TimerActivity.Presenter presenter);

  @Nullable
  public TimerActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component, so callers only choose the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, null, false, component);
  }

  public static ActivityTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_timer, because the layout id decides
    // which binding class is built.
    return (ActivityTimerBinding)bind(component, view, R.layout.activity_timer);
  }
}
