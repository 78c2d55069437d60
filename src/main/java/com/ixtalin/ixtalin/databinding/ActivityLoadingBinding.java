/*
 * Declares the binding type for the loading layout, which has no variables and no exposed views.
 * Its static factories only choose a parent, an attach flag and a component, and all of them
 * inflate or bind R.layout.activity_loading.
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
 * Binding for activity_loading, the launcher screen; it exposes no views.
 */
public abstract class ActivityLoadingBinding extends ViewDataBinding {
  /**
   * The concrete binding passes 0 observed local fields.
   */
  protected ActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadingBinding>inflateInternal(inflater, R.layout.activity_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityLoadingBinding>inflateInternal(inflater, R.layout.activity_loading, null, false, component);
  }

  public static ActivityLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for the view, and the result is cast to this type.
    return (ActivityLoadingBinding)bind(component, view, R.layout.activity_loading);
  }
}
