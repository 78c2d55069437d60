/*
 * Declares the typed handle for the shared top bar layout. It exposes the back icon, title text
 * and right-hand action text as public fields that callers fill and wire directly, since the
 * layout declares no variables. The static inflate and bind overloads create the binding or
 * recover the one already attached to a view.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * Binding for the shared top bar: back arrow, title and a right-hand action; it has no variables.
 */
public abstract class LayoutTopbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is ivBack, tvOther, tvTitle. The subclass maps its lookup slots to this order.
   */
  protected LayoutTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvOther, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the bar is added to root as soon as it is inflated.
    return ViewDataBinding.<LayoutTopbarBinding>inflateInternal(inflater, R.layout.layout_topbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no container layout params are applied.
    return ViewDataBinding.<LayoutTopbarBinding>inflateInternal(inflater, R.layout.layout_topbar, null, false, component);
  }

  public static LayoutTopbarBinding bind(@NonNull View view) {
    // Reuses the binding already attached to the view, or creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding for the view.
    return (LayoutTopbarBinding)bind(component, view, R.layout.layout_topbar);
  }
}
