/*
 * Declares the typed handle for the rename dialog layout. It holds the name text box and the bound
 * RenameDialog, and offers static inflate and bind entry points. Overloads without a component
 * fill in the default binding component and forward to the deprecated versions. Those pass
 * R.layout.dialog_rename to the ViewDataBinding base. The subclass implements setDialog and routes
 * the button clicks to the dialog.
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
import com.ixtalin.ixtalin.device.widget.RenameDialog;

/**
 * Binding for dialog_rename; its cancel and confirm buttons call the dialog.
 */
public abstract class DialogRenameBinding extends ViewDataBinding {
  /**
   * No binding expression writes to this field; its text comes from the user or from caller code.
   */
  @NonNull
  public final EditText etName;

  /**
   * Assigned only through the subclass setDialog; null until that runs.
   */
  @Bindable
  protected RenameDialog mDialog;

  protected DialogRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
  }

  /**
   * The implementation marks bit 0x1 dirty, notifies property 6 and requests a rebind.
   */
  public abstract void setDialog(@Nullable RenameDialog dialog);

  @Nullable
  public RenameDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRenameBinding>inflateInternal(inflater, R.layout.dialog_rename, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRenameBinding>inflateInternal(inflater, R.layout.dialog_rename, null, false, component);
  }

  public static DialogRenameBinding bind(@NonNull View view) {
    // The view must come from dialog_rename, with its binding tags still present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRenameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRenameBinding)bind(component, view, R.layout.dialog_rename);
  }
}
