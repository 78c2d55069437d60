/*
 * Declares the typed handle for the layout of a group's add cell, which exposes no views and no
 * variables. Callers inflate it or attach it to an existing view with bind. The overloads without
 * a component pass the default one, and the deprecated overloads hand
 * R.layout.item_group_device_add to the ViewDataBinding base.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * View holder for item_group_device_add, the add cell of a group; no views or variables.
 */
public abstract class ItemGroupDeviceAddBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count, so no observable fields are watched.
   */
  protected ItemGroupDeviceAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGroupDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupDeviceAddBinding>inflateInternal(inflater, R.layout.item_group_device_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupDeviceAddBinding>inflateInternal(inflater, R.layout.item_group_device_add, null, false, component);
  }

  public static ItemGroupDeviceAddBinding bind(@NonNull View view) {
    // The view must come from item_group_device_add with its binding tag still present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupDeviceAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupDeviceAddBinding)bind(component, view, R.layout.item_group_device_add);
  }
}
