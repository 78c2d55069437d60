/*
 * Abstract binding for the device-management screen that exposes a pull-to-refresh layout, the
 * pullable group list and the nested top-bar binding, plus a bindable GroupListAdapter. Subclasses
 * implement setAdapter so it stores into mAdapter, where getAdapter reads it, and every static
 * inflate and bind overload targets layout activity_device_manage with the default component when
 * none is given.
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
import com.ixtalin.ixtalin.device.adapter.GroupListAdapter;
import com.binze.pulltorefresh.PullToRefreshLayout;
import com.binze.pulltorefresh.PullableListView;

public abstract class ActivityDeviceManageBinding extends ViewDataBinding {
  /**
   * The list that shows groups; the adapter variable is kept in mAdapter.
   */
  @NonNull
  public final PullableListView lvGroups;

  /**
   * Wraps the list to provide pull-to-refresh.
   */
  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTopbarBinding topBar;

  /**
   * Written by the subclass's setAdapter and read back by getAdapter; it may be null.
   */
  @Bindable
  protected GroupListAdapter mAdapter;

  /**
   * The views arrive already resolved and typed from the subclass, in this parameter order.
   */
  protected ActivityDeviceManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullableListView lvGroups, PullToRefreshLayout refreshLayout, LayoutTopbarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvGroups = lvGroups;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    // Registers the top-bar binding as nested in this one.
    setContainedBinding(this.topBar);
  }

  /**
   * Implementations are expected to store the adapter in mAdapter and schedule a rebind.
   */
  public abstract void setAdapter(@Nullable GroupListAdapter adapter);

  @Nullable
  public GroupListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityDeviceManageBinding>inflateInternal(inflater, R.layout.activity_device_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached.
    return ViewDataBinding.<ActivityDeviceManageBinding>inflateInternal(inflater, R.layout.activity_device_manage, null, false, component);
  }

  public static ActivityDeviceManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this layout's binding type.
    return (ActivityDeviceManageBinding)bind(component, view, R.layout.activity_device_manage);
  }
}
