/*
 * Declares the binding type for the group-add layout. It holds the bindable adapter and presenter
 * and offers static inflate and bind factories that all resolve to R.layout.activity_group_add.
 * The setters are abstract so that the concrete binding can mark its dirty bits and schedule a
 * rebind. The getters return the last value set, which may be null.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.GroupAddActivity;
import com.ixtalin.ixtalin.device.adapter.SingleDeviceSelectAdapter;

/**
 * Binding for activity_group_add: a list of single devices to pick, with cancel and confirm.
 */
public abstract class ActivityGroupAddBinding extends ViewDataBinding {
  @Bindable
  protected SingleDeviceSelectAdapter mAdapter;

  @Bindable
  protected GroupAddActivity.Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the concrete binding
   * passes 0.
   */
  protected ActivityGroupAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable SingleDeviceSelectAdapter adapter);

  @Nullable
  public SingleDeviceSelectAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setPresenter(@Nullable GroupAddActivity.Presenter presenter);

  @Nullable
  public GroupAddActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupAddBinding>inflateInternal(inflater, R.layout.activity_group_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityGroupAddBinding>inflateInternal(inflater, R.layout.activity_group_add, null, false, component);
  }

  public static ActivityGroupAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to build for an already inflated view, and the
    // result is cast to this type.
    return (ActivityGroupAddBinding)bind(component, view, R.layout.activity_group_add);
  }
}
