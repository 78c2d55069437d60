/*
 * Gives typed access to the item_single_device_select layout, which exposes neither views nor
 * variables. The static methods only inflate the layout or recover the binding already attached to
 * an existing view. The concrete subclass does the view lookup.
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
 * View holder for item_single_device_select; no views or variables.
 */
public abstract class ItemSingleDeviceSelectBinding extends ViewDataBinding {
  /**
   * Sets no fields of its own. The base class keeps the root and the local field count.
   */
  protected ItemSingleDeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSingleDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the inflated view.
    return ViewDataBinding.<ItemSingleDeviceSelectBinding>inflateInternal(inflater, R.layout.item_single_device_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<ItemSingleDeviceSelectBinding>inflateInternal(inflater, R.layout.item_single_device_select, null, false, component);
  }

  public static ItemSingleDeviceSelectBinding bind(@NonNull View view) {
    // Returns the binding already attached to the view, or creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleDeviceSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id, so the library creates the matching binding when the view has none
    // yet.
    return (ItemSingleDeviceSelectBinding)bind(component, view, R.layout.item_single_device_select);
  }
}
