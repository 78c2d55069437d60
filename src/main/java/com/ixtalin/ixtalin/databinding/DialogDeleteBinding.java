/*
 * Declares the message view and the presenter and group variables of the delete dialog, with
 * static ways to inflate dialog_delete or to bind a view already built from it. The subclass
 * implements both setters; each getter returns the stored value, null until set. Overloads without
 * a parent return a detached root.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.DeleteConfirmDialog;
import com.ixtalin.ixtalin.model.Group;

/**
 * Binding for dialog_delete; its cancel and confirm buttons call the presenter.
 */
public abstract class DialogDeleteBinding extends ViewDataBinding {
  /**
   * Taken from slot 3 by its view id. The binding writes no text to it.
   */
  @NonNull
  public final TextView tvMsg;

  /**
   * Read by the subclass's click handler when a button is pressed, not at bind time.
   */
  @Bindable
  protected DeleteConfirmDialog.Presenter mPresenter;

  /**
   * Held for getGroup; the subclass fills no view from it.
   */
  @Bindable
  protected Group mGroup;

  /**
   * _localFieldCount is 0 in the subclass, so nothing is observed.
   */
  protected DialogDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  public abstract void setPresenter(@Nullable DeleteConfirmDialog.Presenter presenter);

  @Nullable
  public DeleteConfirmDialog.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so only the parent and the attach choice come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteBinding>inflateInternal(inflater, R.layout.dialog_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteBinding>inflateInternal(inflater, R.layout.dialog_delete, null, false, component);
  }

  public static DialogDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only for a view inflated from dialog_delete.
    return (DialogDeleteBinding)bind(component, view, R.layout.dialog_delete);
  }
}
