/*
 * Declares the typed handle for the item_group_list layout, a group row held inside a swipe menu.
 * The static inflate and bind overloads either create an instance or recover the one already tied
 * to a view. The concrete subclass supplies setGroup and wires up the views. Callers set a group,
 * read it back through getGroup, and reach the swipe menu through the public field.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.widget.slideMenu.SwipeMenuLayout;

/**
 * View holder for item_group_list: a group row inside a swipe menu.
 */
public abstract class ItemGroupListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuLayout swipeMenu;

  /**
   * Holds the last value passed to setGroup, or null before any call. The subclass reads it when
   * it binds the row's name.
   */
  @Bindable
  protected Group mGroup;

  protected ItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeMenuLayout swipeMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenu = swipeMenu;
  }

  /**
   * Implementations store the group, mark it dirty and schedule a rebind, so the name is not
   * written to the view during this call.
   */
  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the caller must add
    // the root itself.
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, null, false, component);
  }

  public static ItemGroupListBinding bind(@NonNull View view) {
    // Reuses the binding already attached to the view, or creates one for item_group_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupListBinding)bind(component, view, R.layout.item_group_list);
  }
}
