/*
 * Declares the typed view fields for the fragment_home_open_save layout, along with static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_home_open_save.
 * The bind overloads end in ViewDataBinding.bind with the same layout ID. Overloads without a
 * component argument pass DataBindingUtil's default component. A subclass resolves the views and
 * calls the protected constructor, which only assigns them to final fields.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;
import com.valtafen.android.fragments.home.ForecastGraphView;
import com.valtafen.android.graphics.PlayButtonViewResponsive;

public abstract class FragmentHomeOpenSaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView extendedForecastLabel;

  /**
   * Only one play button is declared here, unlike the build binding, which declares both a closed
   * and an open one.
   */
  @NonNull
  public final PlayButtonViewResponsive forecastAudioPlayOpen;

  @NonNull
  public final TextView forecastDetailsText;

  @NonNull
  public final ForecastGraphView forecastGraph;

  @NonNull
  public final ConstraintLayout graphLayout;

  @NonNull
  public final HorizontalScrollView graphScrollView;

  @NonNull
  public final LinearLayout graphScrollViewLayout;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final TextView hourlyForecastLabel;

  @NonNull
  public final ImageView imageViewCurrents;

  @NonNull
  public final ImageView imageViewMask;

  /**
   * Of the menu views, only the toggle is declared; this binding has no fields for the red X or
   * the centre degree image.
   */
  @NonNull
  public final ImageView menuToggle;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final ImageView spokeMenuAlerts;

  @NonNull
  public final ImageView spokeMenuArticles;

  @NonNull
  public final ImageView spokeMenuForecast;

  @NonNull
  public final ImageView spokeMenuRadar;

  @NonNull
  public final ImageView spokeMenuSettings;

  @NonNull
  public final ImageView spokeMenuWxology;

  @NonNull
  public final ImageView sunriseIcon;

  @NonNull
  public final TextView sunriseText;

  @NonNull
  public final ImageView sunsetIcon;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final TextView tempText;

  /**
   * The layout's root view, taken from slot 0 by the subclass that resolves the bindings.
   */
  @NonNull
  public final ConstraintLayout titleConstraint;

  /**
   * Assigns each view unchanged, so the subclass is responsible for every cast. Arguments come in
   * alphabetical field order, and two views of the same type passed in swapped order would compile
   * but point the fields at the wrong views.
   */
  protected FragmentHomeOpenSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityText, TextView extendedForecastLabel,
      PlayButtonViewResponsive forecastAudioPlayOpen, TextView forecastDetailsText,
      ForecastGraphView forecastGraph, ConstraintLayout graphLayout,
      HorizontalScrollView graphScrollView, LinearLayout graphScrollViewLayout,
      TextView highTempText, TextView hourlyForecastLabel, ImageView imageViewCurrents,
      ImageView imageViewMask, ImageView menuToggle, TextView regionText,
      ImageView spokeMenuAlerts, ImageView spokeMenuArticles, ImageView spokeMenuForecast,
      ImageView spokeMenuRadar, ImageView spokeMenuSettings, ImageView spokeMenuWxology,
      ImageView sunriseIcon, TextView sunriseText, ImageView sunsetIcon, TextView sunsetText,
      TextView tempText, ConstraintLayout titleConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.extendedForecastLabel = extendedForecastLabel;
    this.forecastAudioPlayOpen = forecastAudioPlayOpen;
    this.forecastDetailsText = forecastDetailsText;
    this.forecastGraph = forecastGraph;
    this.graphLayout = graphLayout;
    this.graphScrollView = graphScrollView;
    this.graphScrollViewLayout = graphScrollViewLayout;
    this.highTempText = highTempText;
    this.hourlyForecastLabel = hourlyForecastLabel;
    this.imageViewCurrents = imageViewCurrents;
    this.imageViewMask = imageViewMask;
    this.menuToggle = menuToggle;
    this.regionText = regionText;
    this.spokeMenuAlerts = spokeMenuAlerts;
    this.spokeMenuArticles = spokeMenuArticles;
    this.spokeMenuForecast = spokeMenuForecast;
    this.spokeMenuRadar = spokeMenuRadar;
    this.spokeMenuSettings = spokeMenuSettings;
    this.spokeMenuWxology = spokeMenuWxology;
    this.sunriseIcon = sunriseIcon;
    this.sunriseText = sunriseText;
    this.sunsetIcon = sunsetIcon;
    this.sunsetText = sunsetText;
    this.tempText = tempText;
    this.titleConstraint = titleConstraint;
  }

  @NonNull
  public static FragmentHomeOpenSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component and no parent, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeOpenSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_home_open_save detached, with a null parent and attachToParent false; a
    // null component is accepted.
    return ViewDataBinding.<FragmentHomeOpenSaveBinding>inflateInternal(inflater, R.layout.fragment_home_open_save, null, false, component);
  }

  @NonNull
  public static FragmentHomeOpenSaveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Parent is non-null in this signature, but it is forwarded to an overload that also accepts
    // null.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeOpenSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true, the inflated root is added to parent; in both cases the binding
    // created for that root is returned.
    return ViewDataBinding.<FragmentHomeOpenSaveBinding>inflateInternal(inflater, R.layout.fragment_home_open_save, parent, attachToParent, component);
  }

  public static FragmentHomeOpenSaveBinding bind(@NonNull View view) {
    // For a view tree inflated outside these factories, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentHomeOpenSaveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the base bind which layout the view must come from; the cast assumes the
    // view was inflated from fragment_home_open_save.
    return (FragmentHomeOpenSaveBinding)bind(component, view, R.layout.fragment_home_open_save);
  }
}
