/*
 * Declares the binding type for the group-edit layout. It has public handles to the member grid
 * and the tv_other text view, the bindable group and activity, and static factories that all
 * inflate or bind R.layout.activity_group_edit. The concrete binding supplies the two views from
 * its binding slots and implements the setters so that each one marks a dirty bit. The getters
 * return the last value set, which may be null.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.GroupEditActivity;
import com.ixtalin.ixtalin.model.Group;

/**
 * Binding for activity_group_edit: the group's name as title and a grid of its members.
 */
public abstract class ActivityGroupEditBinding extends ViewDataBinding {
  @NonNull
  public final GridView gv;

  @NonNull
  public final TextView tvOther;

  @Bindable
  protected Group mGroup;

  @Bindable
  protected GroupEditActivity mActivity;

  /**
   * gv and tvOther are final and set once here, so callers can use them right after inflation.
   */
  protected ActivityGroupEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gv, TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gv = gv;
    this.tvOther = tvOther;
  }

  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  public abstract void setActivity(@Nullable GroupEditActivity activity);

  @Nullable
  public GroupEditActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding built for this layout; when attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityGroupEditBinding>inflateInternal(inflater, R.layout.activity_group_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityGroupEditBinding>inflateInternal(inflater, R.layout.activity_group_edit, null, false, component);
  }

  public static ActivityGroupEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for an inflated view of this layout, and the result
    // is cast to this type.
    return (ActivityGroupEditBinding)bind(component, view, R.layout.activity_group_edit);
  }
}
