package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.AddDeviceActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_add_device: SSID and password fields, the eye toggle, and an included top
 * bar.
 */
public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextInputLayout tilPsw;

  @NonNull
  public final TextInputLayout tilSsid;

  /**
   * Binding of the included layout_topbar.
   */
  @NonNull
  public final LayoutTopbarBinding topBar;

  /**
   * Receives the eye and search clicks; when it is null those clicks do nothing.
   */
  @Bindable
  protected AddDeviceActivity.Presenter mPresenter;

  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPsw, EditText etSsid, ImageView ivEye, TextInputLayout tilPsw,
      TextInputLayout tilSsid, LayoutTopbarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPsw = etPsw;
    this.etSsid = etSsid;
    this.ivEye = ivEye;
    this.tilPsw = tilPsw;
    this.tilSsid = tilSsid;
    this.topBar = topBar;
    // Registers the top bar so its rebinds and lifecycle follow this binding.
    setContainedBinding(this.topBar);
  }

  /**
   * The generated subclass marks the binding dirty and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable AddDeviceActivity.Presenter Presenter);

  @Nullable
  public AddDeviceActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates with the default binding component.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; this binding's fields must match the views in
    // that layout.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from activity_add_device.
   */
  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_device.
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
