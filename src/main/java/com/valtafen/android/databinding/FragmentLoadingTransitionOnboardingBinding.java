/*
 * Abstract binding for the fragment_loading_transition_onboarding layout that holds final
 * references to the root ConstraintLayout and five ImageViews, and offers static inflate and bind
 * entry points. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and both bind overloads end in ViewDataBinding.bind. Callers never build it directly: the
 * constructor is protected and is reached through FragmentLoadingTransitionOnboardingBindingImpl.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentLoadingTransitionOnboardingBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from slot 0 of the mapped view array, the one slot
   * not registered by view id.
   */
  @NonNull
  public final ConstraintLayout aboutMainLayout;

  @NonNull
  public final ImageView circleMask;

  @NonNull
  public final ImageView circleMaskCenter;

  @NonNull
  public final ImageView conditions1;

  @NonNull
  public final ImageView conditions2;

  @NonNull
  public final ImageView logo;

  /**
   * Stores the views the subclass has already found, unchanged; _localFieldCount goes to
   * ViewDataBinding, and the subclass passes 0 because it observes no fields.
   */
  protected FragmentLoadingTransitionOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboutMainLayout, ImageView circleMask,
      ImageView circleMaskCenter, ImageView conditions1, ImageView conditions2, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMainLayout = aboutMainLayout;
    this.circleMask = circleMask;
    this.circleMaskCenter = circleMaskCenter;
    this.conditions1 = conditions1;
    this.conditions2 = conditions2;
    this.logo = logo;
  }

  @NonNull
  public static FragmentLoadingTransitionOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component registered through DataBindingUtil applies
    // without the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadingTransitionOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false only
    // uses root for layout parameters and leaves the view detached.
    return ViewDataBinding.<FragmentLoadingTransitionOnboardingBinding>inflateInternal(inflater, R.layout.fragment_loading_transition_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadingTransitionOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadingTransitionOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<FragmentLoadingTransitionOnboardingBinding>inflateInternal(inflater, R.layout.fragment_loading_transition_onboarding, null, false, component);
  }

  public static FragmentLoadingTransitionOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadingTransitionOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a fragment_loading_transition_onboarding
    // hierarchy, since the layout id passed here decides which binding type comes back.
    return (FragmentLoadingTransitionOnboardingBinding)bind(component, view, R.layout.fragment_loading_transition_onboarding);
  }
}
