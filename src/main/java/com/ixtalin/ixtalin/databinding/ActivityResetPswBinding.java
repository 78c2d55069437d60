/*
 * Declares the typed view holder for R.layout.activity_reset_psw. It exposes three EditTexts that
 * callers read directly and a presenter variable used for the layout's clicks. Every static
 * factory ends in inflateInternal or bind with this layout id. When no component is given, it
 * falls back to DataBindingUtil's default component. ActivityResetPswBindingImpl supplies the
 * located views and implements setPresenter.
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
import com.ixtalin.ixtalin.user.ResetPswActivity;

/**
 * Binding for activity_reset_psw: old, new and confirmed password fields; back and confirm clicks
 * go to the presenter.
 */
public abstract class ActivityResetPswBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  /**
   * ActivityResetPswBindingImpl reads this when a click fires. While it is null, back and confirm
   * taps are ignored.
   */
  @Bindable
  protected ResetPswActivity.Presenter mPresenter;

  /**
   * The EditTexts are located by id in ActivityResetPswBindingImpl and stored once here. The
   * fields are final, so they cannot be re-pointed later.
   */
  protected ActivityResetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOldPassword, EditText etPassword, EditText etPasswordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
  }

  public abstract void setPresenter(@Nullable ResetPswActivity.Presenter presenter);

  @Nullable
  public ResetPswActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPswBinding>inflateInternal(inflater, R.layout.activity_reset_psw, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPswBinding>inflateInternal(inflater, R.layout.activity_reset_psw, null, false, component);
  }

  /**
   * The view must be the root of an activity_reset_psw layout, because the lookup is keyed on that
   * layout id.
   */
  public static ActivityResetPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPswBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetPswBinding)bind(component, view, R.layout.activity_reset_psw);
  }
}
