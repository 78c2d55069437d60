/*
 * Declares the fragment_mine binding: three view fields, a bindable MineFragment.Presenter, and
 * static inflate and bind entry points for R.layout.fragment_mine. The plain overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal or
 * the base bind. Subclasses implement setPresenter and must store the value in mPresenter so that
 * getPresenter returns it.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.user.MineFragment;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvEmail;

  /**
   * This is the only mutable state; the implementation reads it when a click arrives to decide
   * where the press goes.
   */
  @Bindable
  protected MineFragment.Presenter mPresenter;

  /**
   * The views are captured once and stay final for the life of the binding.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBtns, LinearLayout llHead, TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtns = llBtns;
    this.llHead = llHead;
    this.tvEmail = tvEmail;
  }

  public abstract void setPresenter(@Nullable MineFragment.Presenter presenter);

  @Nullable
  public MineFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the one used in bind, so that both paths yield the same binding
    // type.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_mine layout.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
