/*
 * Exposes the views of the saved location details layout as final fields and offers static ways to
 * create a binding for that layout. Each inflate overload inflates
 * R.layout.fragment_settings_saved_location_details through ViewDataBinding.inflateInternal. Each
 * bind overload wraps an already inflated view of that layout. The shorter overloads only fill in
 * DataBindingUtil's default component, and the concrete subclass supplies the view references to
 * the protected constructor, which stores them once, so every field is set before a binding is
 * returned.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentSettingsSavedLocationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView configureNotificationsChevron;

  @NonNull
  public final TextView configureNotificationsText;

  @NonNull
  public final Button deleteSavedLocationButton;

  @NonNull
  public final Switch displayInAaLocationSwitch;

  @NonNull
  public final Switch setAsHomeLocationSwitch;

  @NonNull
  public final TextView settingsDetailCityText;

  @NonNull
  public final ScrollView settingsDetailsScroll;

  @NonNull
  public final View settingsLocationDetailMenuDivider1;

  @NonNull
  public final View settingsLocationDetailMenuDivider2;

  @NonNull
  public final View settingsLocationDetailMenuDivider3;

  @NonNull
  public final View settingsLocationDetailMenuDivider4;

  /**
   * Receives the views already found in the inflated layout and keeps them; _localFieldCount is
   * forwarded so the base class can size its observable field tracking.
   */
  protected FragmentSettingsSavedLocationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView configureNotificationsChevron,
      TextView configureNotificationsText, Button deleteSavedLocationButton,
      Switch displayInAaLocationSwitch, Switch setAsHomeLocationSwitch,
      TextView settingsDetailCityText, ScrollView settingsDetailsScroll,
      View settingsLocationDetailMenuDivider1, View settingsLocationDetailMenuDivider2,
      View settingsLocationDetailMenuDivider3, View settingsLocationDetailMenuDivider4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configureNotificationsChevron = configureNotificationsChevron;
    this.configureNotificationsText = configureNotificationsText;
    this.deleteSavedLocationButton = deleteSavedLocationButton;
    this.displayInAaLocationSwitch = displayInAaLocationSwitch;
    this.setAsHomeLocationSwitch = setAsHomeLocationSwitch;
    this.settingsDetailCityText = settingsDetailCityText;
    this.settingsDetailsScroll = settingsDetailsScroll;
    this.settingsLocationDetailMenuDivider1 = settingsLocationDetailMenuDivider1;
    this.settingsLocationDetailMenuDivider2 = settingsLocationDetailMenuDivider2;
    this.settingsLocationDetailMenuDivider3 = settingsLocationDetailMenuDivider3;
    this.settingsLocationDetailMenuDivider4 = settingsLocationDetailMenuDivider4;
  }

  /**
   * Inflates the layout into the optional parent; when attachToRoot is true the new views are
   * added to root, when false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSettingsSavedLocationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsSavedLocationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsSavedLocationDetailsBinding>inflateInternal(inflater, R.layout.fragment_settings_saved_location_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentSettingsSavedLocationDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsSavedLocationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsSavedLocationDetailsBinding>inflateInternal(inflater, R.layout.fragment_settings_saved_location_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_settings_saved_location_details instead of
   * inflating a new one.
   */
  public static FragmentSettingsSavedLocationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind call returning the binding class registered for this layout
   * id.
   */
  @Deprecated
  public static FragmentSettingsSavedLocationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingsSavedLocationDetailsBinding)bind(component, view, R.layout.fragment_settings_saved_location_details);
  }
}
