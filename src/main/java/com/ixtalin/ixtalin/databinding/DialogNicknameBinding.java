/*
 * Declares the typed handle for the nickname dialog layout. It holds the name field and the bound
 * NicknameDialog, and offers static ways to inflate the layout or attach to a view that is already
 * inflated. Each overload without a component passes the default binding component to its
 * deprecated twin. That twin hands R.layout.dialog_nickname to the ViewDataBinding base. The
 * concrete subclass supplies setDialog and routes the clicks.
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
import com.ixtalin.ixtalin.user.widget.NicknameDialog;

/**
 * Binding for dialog_nickname; its cancel and confirm buttons call the dialog.
 */
public abstract class DialogNicknameBinding extends ViewDataBinding {
  /**
   * No expression in the subclass writes to this field, so its text is only what the user types or
   * what caller code puts there.
   */
  @NonNull
  public final EditText etName;

  /**
   * Only the subclass setDialog assigns this, and it is null until then; getDialog returns it as
   * is.
   */
  @Bindable
  protected NicknameDialog mDialog;

  protected DialogNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
  }

  /**
   * The implementation also sets a dirty bit, notifies property 6 and asks for a rebind.
   */
  public abstract void setDialog(@Nullable NicknameDialog dialog);

  @Nullable
  public NicknameDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNicknameBinding>inflateInternal(inflater, R.layout.dialog_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view, for
    // example as dialog content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNicknameBinding>inflateInternal(inflater, R.layout.dialog_nickname, null, false, component);
  }

  public static DialogNicknameBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_nickname whose binding tags are still present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNicknameBinding)bind(component, view, R.layout.dialog_nickname);
  }
}
