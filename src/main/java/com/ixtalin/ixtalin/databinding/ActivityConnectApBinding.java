/*
 * Abstract binding for the connect-to-AP screen that exposes a button, an SSID text view and the
 * nested top-bar binding. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with layout activity_connect_ap, using DataBindingUtil's
 * default component when none is given.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

public abstract class ActivityConnectApBinding extends ViewDataBinding {
  @NonNull
  public final Button bt;

  @NonNull
  public final LayoutTopbarBinding topBar;

  @NonNull
  public final TextView tvSsid;

  /**
   * Views arrive already resolved and typed from the subclass; this constructor only stores them.
   */
  protected ActivityConnectApBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bt, LayoutTopbarBinding topBar, TextView tvSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt = bt;
    this.topBar = topBar;
    // Registers the top-bar binding as nested in this one so it is tied to this binding.
    setContainedBinding(this.topBar);
    this.tvSsid = tvSsid;
  }

  @NonNull
  public static ActivityConnectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityConnectApBinding>inflateInternal(inflater, R.layout.activity_connect_ap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned without being attached
    // anywhere.
    return ViewDataBinding.<ActivityConnectApBinding>inflateInternal(inflater, R.layout.activity_connect_ap, null, false, component);
  }

  public static ActivityConnectApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectApBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this layout's binding.
    return (ActivityConnectApBinding)bind(component, view, R.layout.activity_connect_ap);
  }
}
