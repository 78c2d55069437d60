/*
 * Declares the typed views and two bindable grid adapters for R.layout.fragment_home, plus static
 * inflate and bind entry points that build a binding for that layout. The plain overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * inflateInternal or the base bind with the fragment_home layout id. Subclasses implement both
 * adapter setters and must write mCommonUseAdapter and mAllDeviceAdapter so that the getters
 * return the stored values.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter;
import com.ixtalin.ixtalin.widget.MyGridView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The views are handed in once through the constructor and are final; the two adapters are the
 * only state that changes.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MyGridView gvAllDevice;

  @NonNull
  public final MyGridView gvCommonlyUse;

  @NonNull
  public final TextView tvMyDevice;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final NestedScrollView vocabularyNestedScroll;

  /**
   * Written by setCommonUseAdapter; the implementation applies it to gvCommonlyUse.
   */
  @Bindable
  protected DeviceGridAdapter mCommonUseAdapter;

  /**
   * Written by setAllDeviceAdapter; the implementation applies it to gvAllDevice.
   */
  @Bindable
  protected DeviceGridAdapter mAllDeviceAdapter;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 0.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      MyGridView gvAllDevice, MyGridView gvCommonlyUse, TextView tvMyDevice, TextView tvOther,
      NestedScrollView vocabularyNestedScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.gvAllDevice = gvAllDevice;
    this.gvCommonlyUse = gvCommonlyUse;
    this.tvMyDevice = tvMyDevice;
    this.tvOther = tvOther;
    this.vocabularyNestedScroll = vocabularyNestedScroll;
  }

  /**
   * An implementation must store the value in mCommonUseAdapter, or getCommonUseAdapter returns a
   * stale value.
   */
  public abstract void setCommonUseAdapter(@Nullable DeviceGridAdapter commonUseAdapter);

  @Nullable
  public DeviceGridAdapter getCommonUseAdapter() {
    return mCommonUseAdapter;
  }

  public abstract void setAllDeviceAdapter(@Nullable DeviceGridAdapter allDeviceAdapter);

  @Nullable
  public DeviceGridAdapter getAllDeviceAdapter() {
    return mAllDeviceAdapter;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; in either case root supplies
    // the layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_home layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
