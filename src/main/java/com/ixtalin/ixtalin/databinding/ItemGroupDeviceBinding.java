/*
 * Declares the typed handle for the layout of one device inside a group. It exposes the device
 * image and the delete image, holds a bindable Device, and offers inflate and bind entry points.
 * Overloads without a component supply the default binding component and forward to the deprecated
 * ones, which pass R.layout.item_group_device to the ViewDataBinding base. The subclass implements
 * setDevice.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.model.Device;

/**
 * View holder for item_group_device: a device of a group, its icon and delete badge.
 */
public abstract class ItemGroupDeviceBinding extends ViewDataBinding {
  /**
   * No binding expression touches this view; it is found by id, and any visibility or click
   * handling is left to caller code.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * Its image comes from the device's image tag during the subclass binding pass.
   */
  @NonNull
  public final ImageView ivDevice;

  /**
   * null until setDevice is called; getDevice returns it.
   */
  @Bindable
  protected Device mDevice;

  protected ItemGroupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivDevice = ivDevice;
  }

  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupDeviceBinding>inflateInternal(inflater, R.layout.item_group_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupDeviceBinding>inflateInternal(inflater, R.layout.item_group_device, null, false, component);
  }

  public static ItemGroupDeviceBinding bind(@NonNull View view) {
    // The view must come from item_group_device with its binding tags intact.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupDeviceBinding)bind(component, view, R.layout.item_group_device);
  }
}
