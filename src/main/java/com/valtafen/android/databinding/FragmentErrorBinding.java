/*
 * Exposes the fragment_error retry button as a typed field and offers the usual ways to get a
 * binding: inflate overloads create the layout, and bind overloads wrap an already inflated view.
 * The short overloads add DataBindingUtil's default component and forward to the deprecated ones.
 * Those pass R.layout.fragment_error to ViewDataBinding so it can resolve the concrete binding.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Binding for fragment_error and its retry button.
 */
public abstract class FragmentErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button retryErrorButton;

  /**
   * Only the retry button gets a field, and the Impl passes 0 watched fields.
   */
  protected FragmentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryErrorButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryErrorButton = retryErrorButton;
  }

  /**
   * root supplies layout parameters, and the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, R.layout.fragment_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view.
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, R.layout.fragment_error, null, false, component);
  }

  public static FragmentErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentErrorBinding)bind(component, view, R.layout.fragment_error);
  }
}
