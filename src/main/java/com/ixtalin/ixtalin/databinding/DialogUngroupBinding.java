/*
 * Declares the typed handle for the ungroup confirmation layout. It holds a message text view and
 * two bindable variables, an UngroupConfirmDialog.Presenter and a Device, and offers static
 * inflate and bind entry points. Overloads without a component supply the default binding
 * component and forward to the deprecated ones. Those give R.layout.dialog_ungroup to the
 * ViewDataBinding base. Both setters are abstract, so storing the values and rebinding are left to
 * the subclass.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.UngroupConfirmDialog;
import com.ixtalin.ixtalin.model.Device;

/**
 * Binding for dialog_ungroup; its cancel and confirm buttons call the presenter.
 */
public abstract class DialogUngroupBinding extends ViewDataBinding {
  /**
   * Exposed so that callers can reach the message view directly.
   */
  @NonNull
  public final TextView tvMsg;

  /**
   * Returned by getPresenter; only the subclass setter assigns it, and it is null until then.
   */
  @Bindable
  protected UngroupConfirmDialog.Presenter mPresenter;

  /**
   * Returned by getDevice; null until setDevice stores one.
   */
  @Bindable
  protected Device mDevice;

  protected DialogUngroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  /**
   * The subclass stores the presenter and requests a rebind.
   */
  public abstract void setPresenter(@Nullable UngroupConfirmDialog.Presenter presenter);

  @Nullable
  public UngroupConfirmDialog.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * The subclass stores the device and requests a rebind.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static DialogUngroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root at once; with false, root only gives layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUngroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUngroupBinding>inflateInternal(inflater, R.layout.dialog_ungroup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUngroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUngroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUngroupBinding>inflateInternal(inflater, R.layout.dialog_ungroup, null, false, component);
  }

  public static DialogUngroupBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_ungroup with its binding tags intact.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUngroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUngroupBinding)bind(component, view, R.layout.dialog_ungroup);
  }
}
