/*
 * Gives typed, non-null references to the fourteen views of the onboarding layout, plus static
 * factories that either inflate R.layout.fragment_onboarding or attach to a tree already inflated
 * from it. Every factory ends in ViewDataBinding, which builds the concrete binding for that
 * layout and passes the views it found into the protected constructor. The fields are therefore
 * filled before any factory returns. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so a default component set there reaches every binding
 * made through them.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Abstract because the rebind hooks such as executeBindings live in the concrete binding, while
 * callers hold this type.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final ImageView onboardingBackgroundImage1;

  @NonNull
  public final ImageView onboardingBackgroundImage2;

  @NonNull
  public final Button onboardingButtonOption1;

  @NonNull
  public final Button onboardingButtonOption2;

  @NonNull
  public final Button onboardingContinueButton;

  @NonNull
  public final ImageView onboardingDetailsImage;

  /**
   * Receives the root of the inflated tree, which is slot 0 of the array the concrete binding
   * builds.
   */
  @NonNull
  public final ConstraintLayout onboardingMainLayout;

  @NonNull
  public final TextView onboardingText1;

  @NonNull
  public final TextView onboardingText2;

  @NonNull
  public final TextView onboardingTextFull;

  @NonNull
  public final TextView slideCountText;

  @NonNull
  public final ConstraintLayout slideLayout;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * View parameters come in alphabetical order of their names, not layout order. A new view needs
   * its parameter at the sorted position here and the matching cast in the concrete binding.
   * _localFieldCount is how many observable fields the binding tracks.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline horizontalGuide, ImageView onboardingBackgroundImage1,
      ImageView onboardingBackgroundImage2, Button onboardingButtonOption1,
      Button onboardingButtonOption2, Button onboardingContinueButton,
      ImageView onboardingDetailsImage, ConstraintLayout onboardingMainLayout,
      TextView onboardingText1, TextView onboardingText2, TextView onboardingTextFull,
      TextView slideCountText, ConstraintLayout slideLayout, Guideline verticalGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalGuide = horizontalGuide;
    this.onboardingBackgroundImage1 = onboardingBackgroundImage1;
    this.onboardingBackgroundImage2 = onboardingBackgroundImage2;
    this.onboardingButtonOption1 = onboardingButtonOption1;
    this.onboardingButtonOption2 = onboardingButtonOption2;
    this.onboardingContinueButton = onboardingContinueButton;
    this.onboardingDetailsImage = onboardingDetailsImage;
    this.onboardingMainLayout = onboardingMainLayout;
    this.onboardingText1 = onboardingText1;
    this.onboardingText2 = onboardingText2;
    this.onboardingTextFull = onboardingTextFull;
    this.slideCountText = slideCountText;
    this.slideLayout = slideLayout;
    this.verticalGuide = verticalGuide;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root (which may be null)
   * only supplies layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding creates.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  /**
   * Wraps an existing tree without inflating it; the view must be the root of a tree inflated from
   * R.layout.fragment_onboarding.
   */
  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
