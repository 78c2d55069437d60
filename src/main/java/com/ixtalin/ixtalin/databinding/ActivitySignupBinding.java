/*
 * Declares the typed view holder for R.layout.activity_signup. It exposes the e-mail and two
 * password EditTexts, which callers read directly to collect input, and a presenter variable that
 * receives the layout's clicks. Every factory ends in inflateInternal or bind with this layout id.
 * When no component is given, it uses DataBindingUtil's default component.
 * ActivitySignupBindingImpl supplies the located views and implements setPresenter.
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
import com.ixtalin.ixtalin.user.SignupActivity;

/**
 * Binding for activity_signup: e-mail and two password fields; back and sign up call the presenter.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  /**
   * ActivitySignupBindingImpl reads this when a click fires. While it is null, back and sign up
   * taps are ignored.
   */
  @Bindable
  protected SignupActivity.Presenter mPresenter;

  /**
   * The three EditTexts are located by id in ActivitySignupBindingImpl and stored once here in
   * final fields.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etPassword, EditText etPasswordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
  }

  public abstract void setPresenter(@Nullable SignupActivity.Presenter presenter);

  @Nullable
  public SignupActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  /**
   * The view must be the root of an activity_signup layout, because the lookup is keyed on that
   * layout id.
   */
  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
