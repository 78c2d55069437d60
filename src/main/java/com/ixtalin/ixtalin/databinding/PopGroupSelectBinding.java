package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.adapter.GroupSelectAdapter;

/**
 * Binding for pop_group_select; the Impl puts the adapter into lv.
 */
public abstract class PopGroupSelectBinding extends ViewDataBinding {
  @NonNull
  public final ListView lv;

  @Bindable
  protected GroupSelectAdapter mAdapter;

  protected PopGroupSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lv = lv;
  }

  public abstract void setAdapter(@Nullable GroupSelectAdapter adapter);

  @Nullable
  public GroupSelectAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static PopGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopGroupSelectBinding>inflateInternal(inflater, R.layout.pop_group_select, root, attachToRoot, component);
  }

  @NonNull
  public static PopGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopGroupSelectBinding>inflateInternal(inflater, R.layout.pop_group_select, null, false, component);
  }

  public static PopGroupSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopGroupSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopGroupSelectBinding)bind(component, view, R.layout.pop_group_select);
  }
}
