/*
 * Exposes the two rows of the add-mode dialog, with the static ways to inflate dialog_add_mode or
 * to bind a view already inflated from it. The binding holds views only, with no data variables.
 * The overloads without a parent pass null and false, so the root is returned without being
 * attached.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * Binding for dialog_add_mode: tvAddDevice is the SoftAP row and tvAddGroup the AirLink row.
 */
public abstract class DialogAddModeBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from binding slot 1, located through its view id.
   */
  @NonNull
  public final TextView tvAddDevice;

  /**
   * Filled from slot 2, also located by its view id.
   */
  @NonNull
  public final TextView tvAddGroup;

  protected DialogAddModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddDevice, TextView tvAddGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddDevice = tvAddDevice;
    this.tvAddGroup = tvAddGroup;
  }

  @NonNull
  public static DialogAddModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the caller picks only the parent and the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddModeBinding>inflateInternal(inflater, R.layout.dialog_add_mode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddModeBinding>inflateInternal(inflater, R.layout.dialog_add_mode, null, false, component);
  }

  public static DialogAddModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting needs a view built from dialog_add_mode, because the layout id selects the binding
    // class.
    return (DialogAddModeBinding)bind(component, view, R.layout.dialog_add_mode);
  }
}
