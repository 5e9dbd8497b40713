/*
 * Declares the typed view fields for the fragment_home_open layout and the static factories that
 * produce a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload ends in ViewDataBinding.bind. The layout id is fixed, and the default component is
 * filled in when none is given. The library then builds a concrete subclass, whose constructor
 * fills the fields through the protected constructor here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;
import com.valtafen.android.fragments.home.ForecastGraphView;
import com.valtafen.android.graphics.PlayButtonViewResponsive;

/**
 * Abstract, so the factories below return a concrete subclass chosen by the library, cast to this
 * type.
 */
public abstract class FragmentHomeOpenBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView extendedForecastLabel;

  @NonNull
  public final PlayButtonViewResponsive forecastAudioPlayClosed;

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

  @NonNull
  public final ImageView menuCenterDegree;

  @NonNull
  public final ImageView menuRedX;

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

  @NonNull
  public final ConstraintLayout titleConstraint;

  /**
   * Parameters follow the alphabetical order of the fields, and many share a type such as TextView
   * or ImageView. A subclass that passes two same-typed views in swapped order still compiles but
   * binds the wrong view to each field. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields the binding tracks.
   */
  protected FragmentHomeOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityText, TextView extendedForecastLabel,
      PlayButtonViewResponsive forecastAudioPlayClosed,
      PlayButtonViewResponsive forecastAudioPlayOpen, TextView forecastDetailsText,
      ForecastGraphView forecastGraph, ConstraintLayout graphLayout,
      HorizontalScrollView graphScrollView, LinearLayout graphScrollViewLayout,
      TextView highTempText, TextView hourlyForecastLabel, ImageView imageViewCurrents,
      ImageView imageViewMask, ImageView menuCenterDegree, ImageView menuRedX, ImageView menuToggle,
      TextView regionText, ImageView spokeMenuAlerts, ImageView spokeMenuArticles,
      ImageView spokeMenuForecast, ImageView spokeMenuRadar, ImageView spokeMenuSettings,
      ImageView spokeMenuWxology, ImageView sunriseIcon, TextView sunriseText,
      ImageView sunsetIcon, TextView sunsetText, TextView tempText,
      ConstraintLayout titleConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.extendedForecastLabel = extendedForecastLabel;
    this.forecastAudioPlayClosed = forecastAudioPlayClosed;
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
    this.menuCenterDegree = menuCenterDegree;
    this.menuRedX = menuRedX;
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

  /**
   * Inflates with no parent and attachToRoot false through the default component, so the returned
   * root has no parent until the caller adds it.
   */
  @NonNull
  public static FragmentHomeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static FragmentHomeOpenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_home_open and returns the library's binding. The
   * cast narrows it to this type and throws ClassCastException if the layout maps to another
   * binding class.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeOpenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHomeOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_open, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes null as parent and false for attachToRoot, the values the one-argument inflate relies
   * on.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHomeOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_open, null, false, bindingComponent);
  }

  /**
   * Binds an existing view tree inflated from this layout, using the default component.
   */
  public static FragmentHomeOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeOpenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Resolves the binding by layout id; the cast follows the same type rule as in inflate.
    return (FragmentHomeOpenBinding)bind(bindingComponent, view, R.layout.fragment_home_open);
  }
}
