/*
 * Exposes the two text rows of the add dialog, along with the static ways to inflate
 * dialog_add_click or to bind a view already inflated from it. There are no data variables; the
 * binding only hands out views. The inflate forms without a parent pass null and false, so the
 * root comes back detached.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * Binding for dialog_add_click; AddClickDialog sets the listeners of its two rows.
 */
public abstract class DialogAddClickBinding extends ViewDataBinding {
  /**
   * The subclass takes this row from binding slot 1, where it is found by its view id rather than
   * by a tag.
   */
  @NonNull
  public final TextView tvAddDevice;

  /**
   * Slot 2, also found by its view id.
   */
  @NonNull
  public final TextView tvAddGroup;

  protected DialogAddClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddDevice, TextView tvAddGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddDevice = tvAddDevice;
    this.tvAddGroup = tvAddGroup;
  }

  @NonNull
  public static DialogAddClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers only pick the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddClickBinding>inflateInternal(inflater, R.layout.dialog_add_click, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddClickBinding>inflateInternal(inflater, R.layout.dialog_add_click, null, false, component);
  }

  public static DialogAddClickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddClickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_add_click.
    return (DialogAddClickBinding)bind(component, view, R.layout.dialog_add_click);
  }
}
