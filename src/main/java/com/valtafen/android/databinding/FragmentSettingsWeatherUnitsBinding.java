/*
 * Gives typed access to the weather units settings layout: five checkboxes, each paired with a
 * text view (celsius, fahrenheit, kph, mph, mps), two heading texts, the dividers, and the
 * containing layout and scroll view. Views arrive through the protected constructor from a
 * concrete subclass and are stored in final fields, so they are fixed for the binding's lifetime.
 * The static inflate overloads create R.layout.fragment_settings_weather_units through
 * ViewDataBinding.inflateInternal, and the bind overloads attach a binding to a view already
 * inflated from it; the overloads without a component use DataBindingUtil's default.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentSettingsWeatherUnitsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox celsiusCheckbox;

  @NonNull
  public final TextView celsiusText;

  @NonNull
  public final CheckBox fahrenheitCheckbox;

  @NonNull
  public final TextView fahrenheitText;

  @NonNull
  public final CheckBox kphCheckbox;

  @NonNull
  public final TextView kphText;

  @NonNull
  public final CheckBox mphCheckbox;

  @NonNull
  public final TextView mphText;

  @NonNull
  public final CheckBox mpsCheckbox;

  @NonNull
  public final TextView mpsText;

  @NonNull
  public final View settingsAudioMenuDivider3;

  @NonNull
  public final View settingsAudioMenuDivider4;

  @NonNull
  public final View settingsAudioMenuDivider5;

  @NonNull
  public final View settingsAudioMenuDivider6;

  @NonNull
  public final View settingsAudioMenuDivider7;

  /**
   * Both the inner layout and the scroll view are exposed, so callers can reach the container
   * without going through getRoot.
   */
  @NonNull
  public final ConstraintLayout settingsUnitsLayout;

  @NonNull
  public final View settingsUnitsMenuDivider1;

  @NonNull
  public final View settingsUnitsMenuDivider2;

  @NonNull
  public final ScrollView settingsUnitsScroll;

  @NonNull
  public final TextView temperatureUnitsText;

  @NonNull
  public final TextView windUnitsText;

  /**
   * Takes 21 views after the base-class arguments; the order must match the order in which the
   * subclass passes its slots, since many share the View type and a swap would still compile.
   */
  protected FragmentSettingsWeatherUnitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox celsiusCheckbox, TextView celsiusText,
      CheckBox fahrenheitCheckbox, TextView fahrenheitText, CheckBox kphCheckbox, TextView kphText,
      CheckBox mphCheckbox, TextView mphText, CheckBox mpsCheckbox, TextView mpsText,
      View settingsAudioMenuDivider3, View settingsAudioMenuDivider4,
      View settingsAudioMenuDivider5, View settingsAudioMenuDivider6,
      View settingsAudioMenuDivider7, ConstraintLayout settingsUnitsLayout,
      View settingsUnitsMenuDivider1, View settingsUnitsMenuDivider2, ScrollView settingsUnitsScroll,
      TextView temperatureUnitsText, TextView windUnitsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.celsiusCheckbox = celsiusCheckbox;
    this.celsiusText = celsiusText;
    this.fahrenheitCheckbox = fahrenheitCheckbox;
    this.fahrenheitText = fahrenheitText;
    this.kphCheckbox = kphCheckbox;
    this.kphText = kphText;
    this.mphCheckbox = mphCheckbox;
    this.mphText = mphText;
    this.mpsCheckbox = mpsCheckbox;
    this.mpsText = mpsText;
    this.settingsAudioMenuDivider3 = settingsAudioMenuDivider3;
    this.settingsAudioMenuDivider4 = settingsAudioMenuDivider4;
    this.settingsAudioMenuDivider5 = settingsAudioMenuDivider5;
    this.settingsAudioMenuDivider6 = settingsAudioMenuDivider6;
    this.settingsAudioMenuDivider7 = settingsAudioMenuDivider7;
    this.settingsUnitsLayout = settingsUnitsLayout;
    this.settingsUnitsMenuDivider1 = settingsUnitsMenuDivider1;
    this.settingsUnitsMenuDivider2 = settingsUnitsMenuDivider2;
    this.settingsUnitsScroll = settingsUnitsScroll;
    this.temperatureUnitsText = temperatureUnitsText;
    this.windUnitsText = windUnitsText;
  }

  /**
   * Inflates into the optional parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSettingsWeatherUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsWeatherUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsWeatherUnitsBinding>inflateInternal(inflater, R.layout.fragment_settings_weather_units, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller adds the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentSettingsWeatherUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsWeatherUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsWeatherUnitsBinding>inflateInternal(inflater, R.layout.fragment_settings_weather_units, null, false, component);
  }

  /**
   * Wraps an existing view from fragment_settings_weather_units instead of inflating a new one.
   */
  public static FragmentSettingsWeatherUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result to this type, relying on the layout id selecting the binding class
   * for this layout.
   */
  @Deprecated
  public static FragmentSettingsWeatherUnitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingsWeatherUnitsBinding)bind(component, view, R.layout.fragment_settings_weather_units);
  }
}
