/*
 * Declares the name field and the presenter variable of the create-group dialog, with static ways
 * to inflate dialog_create_group or bind to a view already built from it. The subclass implements
 * setPresenter; getPresenter returns the last stored presenter, which is null before any call. The
 * forms without a parent return a root that is not attached.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.CreateGroupDialog;

/**
 * Binding for dialog_create_group; its cancel and confirm buttons call the presenter.
 */
public abstract class DialogCreateGroupBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 3 by its view id. The binding writes no text to it, so its
   * content is what the user enters.
   */
  @NonNull
  public final EditText etName;

  /**
   * Stored by the subclass setter and read by the click handler when a button is pressed.
   */
  @Bindable
  protected CreateGroupDialog.Presenter mPresenter;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable object is watched.
   */
  protected DialogCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
  }

  public abstract void setPresenter(@Nullable CreateGroupDialog.Presenter presenter);

  @Nullable
  public CreateGroupDialog.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; only the parent and attach choice come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateGroupBinding>inflateInternal(inflater, R.layout.dialog_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCreateGroupBinding>inflateInternal(inflater, R.layout.dialog_create_group, null, false, component);
  }

  public static DialogCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_create_group.
    return (DialogCreateGroupBinding)bind(component, view, R.layout.dialog_create_group);
  }
}
