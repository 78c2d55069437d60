/*
 * Declares the typed view holder for R.layout.activity_main. It exposes the three tab
 * LinearLayouts and the presenter variable, plus static factories that either inflate the layout
 * or wrap a view already inflated from it. Each factory ends in inflateInternal or bind with
 * R.layout.activity_main. When no component is given, it uses DataBindingUtil's default component.
 * ActivityMainBindingImpl supplies the located views and implements setPresent.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;

/**
 * Binding for the main screen: the three bottom tabs call present.tabClick.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTabFind;

  @NonNull
  public final LinearLayout llTabHome;

  @NonNull
  public final LinearLayout llTabMine;

  /**
   * Read by ActivityMainBindingImpl at click time rather than at bind time. While it is null, tab
   * clicks do nothing.
   */
  @Bindable
  protected MainActivity.Presenter mPresent;

  /**
   * ActivityMainBindingImpl passes 0 for _localFieldCount because it watches no observable fields.
   * The tab views arrive already located from the inflated tree.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTabFind, LinearLayout llTabHome, LinearLayout llTabMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabFind = llTabFind;
    this.llTabHome = llTabHome;
    this.llTabMine = llTabMine;
  }

  public abstract void setPresent(@Nullable MainActivity.Presenter present);

  @Nullable
  public MainActivity.Presenter getPresent() {
    return mPresent;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters apply.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an activity_main layout, because the lookup is keyed on
   * R.layout.activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
