/*
 * Exposes the switches, dividers, text views, scroll view and constraint layout of one settings
 * layout as public final fields, and offers static factories that inflate or bind that layout.
 * Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_settings_location_notifications. Both bind paths call ViewDataBinding's bind
 * with the same id and cast the result to this type. A subclass supplies every view once through
 * the protected constructor, and the fields never change after that.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Abstract, so no view lookup happens here; a subclass maps the inflated tree to views and calls
 * the constructor.
 */
public abstract class FragmentSettingsLocationNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final Switch enableAdvisoryNwsSwitch;

  @NonNull
  public final Switch enableAllNotificationsSwitch;

  @NonNull
  public final Switch enableAllNwsSwitch;

  @NonNull
  public final Switch enableAllValtafenNotificationsSwitch;

  @NonNull
  public final Switch enableWarningNwsSwitch;

  /**
   * The Wxology switches form one block of eight in alphabetical order, and the constructor's
   * parameters repeat that order.
   */
  @NonNull
  public final Switch enableWxologyExtremeColdSwitch;

  @NonNull
  public final Switch enableWxologyExtremeHeatSwitch;

  @NonNull
  public final Switch enableWxologyFloodingSwitch;

  @NonNull
  public final Switch enableWxologyRainfallSwitch;

  @NonNull
  public final Switch enableWxologySevereSwitch;

  @NonNull
  public final Switch enableWxologySnowfallSwitch;

  @NonNull
  public final Switch enableWxologySportsSwitch;

  @NonNull
  public final Switch enableWxologyTropicalSwitch;

  @NonNull
  public final ConstraintLayout notificationSettingsLayout;

  @NonNull
  public final ScrollView notificationSettingsScroll;

  /**
   * Divider fields sort as strings, so divider 1 is followed by 10 through 15 and only then 2
   * through 9, and the constructor parameters follow this same order.
   */
  @NonNull
  public final View settingsNotificationsCityMenuDivider1;

  @NonNull
  public final View settingsNotificationsCityMenuDivider10;

  @NonNull
  public final View settingsNotificationsCityMenuDivider11;

  @NonNull
  public final View settingsNotificationsCityMenuDivider12;

  @NonNull
  public final View settingsNotificationsCityMenuDivider13;

  @NonNull
  public final View settingsNotificationsCityMenuDivider14;

  @NonNull
  public final View settingsNotificationsCityMenuDivider15;

  @NonNull
  public final View settingsNotificationsCityMenuDivider2;

  @NonNull
  public final View settingsNotificationsCityMenuDivider3;

  @NonNull
  public final View settingsNotificationsCityMenuDivider4;

  @NonNull
  public final View settingsNotificationsCityMenuDivider5;

  @NonNull
  public final View settingsNotificationsCityMenuDivider6;

  @NonNull
  public final View settingsNotificationsCityMenuDivider7;

  @NonNull
  public final View settingsNotificationsCityMenuDivider8;

  @NonNull
  public final View settingsNotificationsCityMenuDivider9;

  /**
   * The three TextView fields come last, both here and in the constructor.
   */
  @NonNull
  public final TextView settingsNotificationsCityText;

  @NonNull
  public final TextView settingsNotificationsNwsText;

  @NonNull
  public final TextView settingsNotificationsValtafenText;

  /**
   * Arguments are positional and many share a type: thirteen Switch and fifteen View parameters.
   * Swapping two of the same type still compiles but binds the wrong view. For example, the
   * parameter after settingsNotificationsCityMenuDivider1 is divider 10, not divider 2.
   */
  protected FragmentSettingsLocationNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch enableAdvisoryNwsSwitch, Switch enableAllNotificationsSwitch,
      Switch enableAllNwsSwitch, Switch enableAllValtafenNotificationsSwitch,
      Switch enableWarningNwsSwitch, Switch enableWxologyExtremeColdSwitch,
      Switch enableWxologyExtremeHeatSwitch, Switch enableWxologyFloodingSwitch,
      Switch enableWxologyRainfallSwitch, Switch enableWxologySevereSwitch,
      Switch enableWxologySnowfallSwitch, Switch enableWxologySportsSwitch,
      Switch enableWxologyTropicalSwitch, ConstraintLayout notificationSettingsLayout,
      ScrollView notificationSettingsScroll, View settingsNotificationsCityMenuDivider1,
      View settingsNotificationsCityMenuDivider10, View settingsNotificationsCityMenuDivider11,
      View settingsNotificationsCityMenuDivider12, View settingsNotificationsCityMenuDivider13,
      View settingsNotificationsCityMenuDivider14, View settingsNotificationsCityMenuDivider15,
      View settingsNotificationsCityMenuDivider2, View settingsNotificationsCityMenuDivider3,
      View settingsNotificationsCityMenuDivider4, View settingsNotificationsCityMenuDivider5,
      View settingsNotificationsCityMenuDivider6, View settingsNotificationsCityMenuDivider7,
      View settingsNotificationsCityMenuDivider8, View settingsNotificationsCityMenuDivider9,
      TextView settingsNotificationsCityText, TextView settingsNotificationsNwsText,
      TextView settingsNotificationsValtafenText) {
    // Must come before the assignments; ViewDataBinding sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableAdvisoryNwsSwitch = enableAdvisoryNwsSwitch;
    this.enableAllNotificationsSwitch = enableAllNotificationsSwitch;
    this.enableAllNwsSwitch = enableAllNwsSwitch;
    this.enableAllValtafenNotificationsSwitch = enableAllValtafenNotificationsSwitch;
    this.enableWarningNwsSwitch = enableWarningNwsSwitch;
    this.enableWxologyExtremeColdSwitch = enableWxologyExtremeColdSwitch;
    this.enableWxologyExtremeHeatSwitch = enableWxologyExtremeHeatSwitch;
    this.enableWxologyFloodingSwitch = enableWxologyFloodingSwitch;
    this.enableWxologyRainfallSwitch = enableWxologyRainfallSwitch;
    this.enableWxologySevereSwitch = enableWxologySevereSwitch;
    this.enableWxologySnowfallSwitch = enableWxologySnowfallSwitch;
    this.enableWxologySportsSwitch = enableWxologySportsSwitch;
    this.enableWxologyTropicalSwitch = enableWxologyTropicalSwitch;
    this.notificationSettingsLayout = notificationSettingsLayout;
    this.notificationSettingsScroll = notificationSettingsScroll;
    // The assignments repeat the parameter order, so divider 10 is stored right after divider 1.
    this.settingsNotificationsCityMenuDivider1 = settingsNotificationsCityMenuDivider1;
    this.settingsNotificationsCityMenuDivider10 = settingsNotificationsCityMenuDivider10;
    this.settingsNotificationsCityMenuDivider11 = settingsNotificationsCityMenuDivider11;
    this.settingsNotificationsCityMenuDivider12 = settingsNotificationsCityMenuDivider12;
    this.settingsNotificationsCityMenuDivider13 = settingsNotificationsCityMenuDivider13;
    this.settingsNotificationsCityMenuDivider14 = settingsNotificationsCityMenuDivider14;
    this.settingsNotificationsCityMenuDivider15 = settingsNotificationsCityMenuDivider15;
    this.settingsNotificationsCityMenuDivider2 = settingsNotificationsCityMenuDivider2;
    this.settingsNotificationsCityMenuDivider3 = settingsNotificationsCityMenuDivider3;
    this.settingsNotificationsCityMenuDivider4 = settingsNotificationsCityMenuDivider4;
    this.settingsNotificationsCityMenuDivider5 = settingsNotificationsCityMenuDivider5;
    this.settingsNotificationsCityMenuDivider6 = settingsNotificationsCityMenuDivider6;
    this.settingsNotificationsCityMenuDivider7 = settingsNotificationsCityMenuDivider7;
    this.settingsNotificationsCityMenuDivider8 = settingsNotificationsCityMenuDivider8;
    this.settingsNotificationsCityMenuDivider9 = settingsNotificationsCityMenuDivider9;
    this.settingsNotificationsCityText = settingsNotificationsCityText;
    this.settingsNotificationsNwsText = settingsNotificationsNwsText;
    this.settingsNotificationsValtafenText = settingsNotificationsValtafenText;
  }

  @NonNull
  public static FragmentSettingsLocationNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsLocationNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a detached tree. LayoutInflater then drops the
    // root's layout_ attributes that need a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentSettingsLocationNotificationsBinding>inflateInternal(inflater, R.layout.fragment_settings_location_notifications, null, false, component);
  }

  @NonNull
  public static FragmentSettingsLocationNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the one-argument form but with a parent chosen by the caller, still using the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsLocationNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object component) {
    // With root non-null and attachToRoot false, layout parameters come from root but the view is
    // not added. With attachToRoot true it is added to root.
    return ViewDataBinding.<FragmentSettingsLocationNotificationsBinding>inflateInternal(inflater, R.layout.fragment_settings_location_notifications, root, attachToRoot, component);
  }

  public static FragmentSettingsLocationNotificationsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsLocationNotificationsBinding bind(@NonNull View view,
      Object component) {
    // The layout id picks the binding class, and the cast assumes the result is of this type,
    // throwing ClassCastException otherwise.
    return (FragmentSettingsLocationNotificationsBinding)bind(component, view, R.layout.fragment_settings_location_notifications);
  }
}
