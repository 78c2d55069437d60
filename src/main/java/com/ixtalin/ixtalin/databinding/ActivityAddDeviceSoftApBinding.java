package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.AddDeviceSoftAPActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_add_device_soft_ap; the same shape as the add-device binding, plus an
 * exposed button field bt.
 */
public abstract class ActivityAddDeviceSoftApBinding extends ViewDataBinding {
  @NonNull
  public final Button bt;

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

  @NonNull
  public final LayoutTopbarBinding topBar;

  /**
   * Receives click events; when it is null, the generated click handlers do nothing.
   */
  @Bindable
  protected AddDeviceSoftAPActivity.Presenter mPresenter;

  protected ActivityAddDeviceSoftApBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bt, EditText etPsw, EditText etSsid, ImageView ivEye,
      TextInputLayout tilPsw, TextInputLayout tilSsid, LayoutTopbarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt = bt;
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
   * The generated subclass stores the presenter and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable AddDeviceSoftAPActivity.Presenter Presenter);

  @Nullable
  public AddDeviceSoftAPActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates with the default binding component.
   */
  @NonNull
  public static ActivityAddDeviceSoftApBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAddDeviceSoftApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; this binding's fields must match the views in
    // that layout.
    return ViewDataBinding.<ActivityAddDeviceSoftApBinding>inflateInternal(inflater, R.layout.activity_add_device_soft_ap, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached.
   */
  @NonNull
  public static ActivityAddDeviceSoftApBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAddDeviceSoftApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceSoftApBinding>inflateInternal(inflater, R.layout.activity_add_device_soft_ap, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from activity_add_device_soft_ap.
   */
  public static ActivityAddDeviceSoftApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static ActivityAddDeviceSoftApBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_device_soft_ap.
    return (ActivityAddDeviceSoftApBinding)bind(component, view, R.layout.activity_add_device_soft_ap);
  }
}
