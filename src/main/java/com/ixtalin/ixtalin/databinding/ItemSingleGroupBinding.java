/*
 * Declares the typed handle for item_single_group, a row whose radio button shows a group's name.
 * The static inflate and bind overloads create a binding or find the one already attached to a
 * view. The concrete subclass implements setGroup and fills rb. rb stays public, and binding only
 * sets its text, so its other state is left to the caller.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.model.Group;

/**
 * View holder for item_single_group: a radio button that carries the group name.
 */
public abstract class ItemSingleGroupBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rb;

  /**
   * Held for getGroup and read by the subclass during binding. It is null until setGroup is
   * called.
   */
  @Bindable
  protected Group mGroup;

  protected ItemSingleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rb = rb;
  }

  /**
   * The name is written on the next binding pass, not during this call.
   */
  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  @NonNull
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSingleGroupBinding>inflateInternal(inflater, R.layout.item_single_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied.
    return ViewDataBinding.<ItemSingleGroupBinding>inflateInternal(inflater, R.layout.item_single_group, null, false, component);
  }

  public static ItemSingleGroupBinding bind(@NonNull View view) {
    // Reuses the binding already attached to the view, or creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSingleGroupBinding)bind(component, view, R.layout.item_single_group);
  }
}
