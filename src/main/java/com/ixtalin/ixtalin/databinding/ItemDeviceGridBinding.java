/*
 * Declares the binding for one device grid item in R.layout.item_device_grid: six view fields for
 * the frame, two images and three texts, a bindable Group, and static inflate and bind entry
 * points. The plain overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which call inflateInternal or the base bind with the item layout id. A subclass
 * implements setGroup and must store the value in mGroup so that getGroup returns it.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.model.Group;

public abstract class ItemDeviceGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvTmp;

  /**
   * The item's bound data; the constructor does not set it, so it stays null until setGroup is
   * called.
   */
  @Bindable
  protected Group mGroup;

  /**
   * Every view arrives already found and cast, and each is stored once and never replaced.
   */
  protected ItemDeviceGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot, ImageView ivStatus, ImageView ivType, TextView tvName, TextView tvOff,
      TextView tvTmp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.ivStatus = ivStatus;
    this.ivType = ivType;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvTmp = tvTmp;
  }

  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  @NonNull
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the item the parent's layout params without
    // adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceGridBinding>inflateInternal(inflater, R.layout.item_device_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the item's root gets no layout params from one.
    return ViewDataBinding.<ItemDeviceGridBinding>inflateInternal(inflater, R.layout.item_device_grid, null, false, component);
  }

  public static ItemDeviceGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_device_grid layout.
    return (ItemDeviceGridBinding)bind(component, view, R.layout.item_device_grid);
  }
}
