/*
 * Abstract binding for the device-control screen. It holds typed references to the header, back
 * and power icons, four mode rows, the temperature and title texts, and a plain RelativeLayout top
 * bar. It also keeps two bindable variables, a Group and a presenter. Subclasses must implement
 * the two setters so they store into mGroup and mPresenter. The getters only read those fields
 * back, and the static inflate and bind overloads all target layout activity_device_control.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.DeviceControlActivity;
import com.ixtalin.ixtalin.model.Group;

/**
 * Views are fixed at construction and never reassigned; only the two protected variables change
 * later.
 */
public abstract class ActivityDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOnOff;

  @NonNull
  public final LinearLayout llModeDry;

  @NonNull
  public final LinearLayout llModeHeat;

  @NonNull
  public final LinearLayout llModeKeepWarm;

  @NonNull
  public final LinearLayout llModeTimer;

  /**
   * This field named root is a LinearLayout from the layout, distinct from the View passed to the
   * constructor.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Here the top bar is a plain RelativeLayout, not a nested binding, so nothing is registered
   * with setContainedBinding.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvCurTmp;

  @NonNull
  public final TextView tvOnOff;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setGroup in the subclass and read back by getGroup; it may be null.
   */
  @Bindable
  protected Group mGroup;

  @Bindable
  protected DeviceControlActivity.Presenter mPresenter;

  /**
   * The parameter order must match the order in which the subclass passes its resolved slots.
   */
  protected ActivityDeviceControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHead, ImageView ivBack, ImageView ivOnOff,
      LinearLayout llModeDry, LinearLayout llModeHeat, LinearLayout llModeKeepWarm,
      LinearLayout llModeTimer, LinearLayout root, RelativeLayout topBar, TextView tvCurTmp,
      TextView tvOnOff, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.ivOnOff = ivOnOff;
    this.llModeDry = llModeDry;
    this.llModeHeat = llModeHeat;
    this.llModeKeepWarm = llModeKeepWarm;
    this.llModeTimer = llModeTimer;
    this.root = root;
    this.topBar = topBar;
    this.tvCurTmp = tvCurTmp;
    this.tvOnOff = tvOnOff;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations are expected to store the group in mGroup and schedule a rebind.
   */
  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  /**
   * Implementations are expected to store the presenter in mPresenter, where the getter reads it.
   */
  public abstract void setPresenter(@Nullable DeviceControlActivity.Presenter presenter);

  @Nullable
  public DeviceControlActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated tree is returned unattached.
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, null, false, component);
  }

  public static ActivityDeviceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this layout's binding type.
    return (ActivityDeviceControlBinding)bind(component, view, R.layout.activity_device_control);
  }
}
