/*
 * Declares the typed handle for the item_group_select layout, a row with a group name and a tick
 * image. The static inflate and bind overloads create an instance or recover the one already tied
 * to a view. The concrete subclass implements setGroup and looks up the views. The tick is a
 * public field with no binding expression behind it, so any change to it is made by the caller.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.model.Group;

/**
 * View holder for item_group_select: a group name and the tick of the selected row.
 */
public abstract class ItemGroupSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTick;

  /**
   * Last value passed to setGroup, null until then. getGroup returns it as is.
   */
  @Bindable
  protected Group mGroup;

  protected ItemGroupSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTick = ivTick;
  }

  /**
   * The concrete class stores the value and schedules a rebind rather than writing the name right
   * away.
   */
  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  @NonNull
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot true, the row is added
    // to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupSelectBinding>inflateInternal(inflater, R.layout.item_group_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from a container are not applied.
    return ViewDataBinding.<ItemGroupSelectBinding>inflateInternal(inflater, R.layout.item_group_select, null, false, component);
  }

  public static ItemGroupSelectBinding bind(@NonNull View view) {
    // Looks up the binding already tied to the view, or builds one for item_group_select.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupSelectBinding)bind(component, view, R.layout.item_group_select);
  }
}
