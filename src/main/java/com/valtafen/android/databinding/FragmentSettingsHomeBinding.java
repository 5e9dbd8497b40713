/*
 * Exposes the views of one settings layout as public final fields and offers static factories that
 * inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_settings_home. Each bind overload goes through ViewDataBinding's bind with the
 * same id and casts the result to this type. A subclass supplies all the views once through the
 * protected constructor.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Abstract, so instances come from the factories below, which yield a subclass such as
 * FragmentSettingsHomeBindingImpl that maps the views.
 */
public abstract class FragmentSettingsHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView androidAutoChevron;

  @NonNull
  public final TextView androidAutoText;

  @NonNull
  public final ImageView audioChevron;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final Switch darkModeSwitch;

  @NonNull
  public final TextView homeDefaultExplainText;

  @NonNull
  public final Switch homeDefaultSwitch;

  @NonNull
  public final ImageView savedLocationsChevron;

  @NonNull
  public final TextView savedLocationsText;

  @NonNull
  public final View settingsMenuDivider0;

  @NonNull
  public final View settingsMenuDivider1;

  @NonNull
  public final View settingsMenuDivider2;

  @NonNull
  public final View settingsMenuDivider3;

  @NonNull
  public final View settingsMenuDivider4;

  @NonNull
  public final View settingsMenuDivider5;

  @NonNull
  public final View settingsMenuDivider6;

  @NonNull
  public final ImageView weatherUnitsChevron;

  @NonNull
  public final TextView weatherUnitsText;

  /**
   * Parameters run in alphabetical field order, not layout order, and the subclass fills them by
   * slot, so androidAutoChevron receives slot 12. _localFieldCount sizes the observed-field table
   * that ViewDataBinding keeps.
   */
  protected FragmentSettingsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView androidAutoChevron, TextView androidAutoText, ImageView audioChevron,
      TextView audioText, Switch darkModeSwitch, TextView homeDefaultExplainText,
      Switch homeDefaultSwitch, ImageView savedLocationsChevron, TextView savedLocationsText,
      View settingsMenuDivider0, View settingsMenuDivider1, View settingsMenuDivider2,
      View settingsMenuDivider3, View settingsMenuDivider4, View settingsMenuDivider5,
      View settingsMenuDivider6, ImageView weatherUnitsChevron, TextView weatherUnitsText) {
    // Must come first; ViewDataBinding stores the component and the root view that getRoot
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.androidAutoChevron = androidAutoChevron;
    this.androidAutoText = androidAutoText;
    this.audioChevron = audioChevron;
    this.audioText = audioText;
    this.darkModeSwitch = darkModeSwitch;
    this.homeDefaultExplainText = homeDefaultExplainText;
    this.homeDefaultSwitch = homeDefaultSwitch;
    this.savedLocationsChevron = savedLocationsChevron;
    this.savedLocationsText = savedLocationsText;
    this.settingsMenuDivider0 = settingsMenuDivider0;
    this.settingsMenuDivider1 = settingsMenuDivider1;
    this.settingsMenuDivider2 = settingsMenuDivider2;
    this.settingsMenuDivider3 = settingsMenuDivider3;
    this.settingsMenuDivider4 = settingsMenuDivider4;
    this.settingsMenuDivider5 = settingsMenuDivider5;
    this.settingsMenuDivider6 = settingsMenuDivider6;
    this.weatherUnitsChevron = weatherUnitsChevron;
    this.weatherUnitsText = weatherUnitsText;
  }

  @NonNull
  public static FragmentSettingsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless one was set, and inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsHomeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, LayoutInflater ignores the root's layout_
    // attributes that need a parent, and the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentSettingsHomeBinding>inflateInternal(inflater, R.layout.fragment_settings_home, null, false, component);
  }

  @NonNull
  public static FragmentSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as above but with a parent chosen by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With a non-null root and attachToRoot false, layout parameters come from root but the view
    // is not added. With attachToRoot true the view is added to root.
    return ViewDataBinding.<FragmentSettingsHomeBinding>inflateInternal(inflater, R.layout.fragment_settings_home, root, attachToRoot, component);
  }

  public static FragmentSettingsHomeBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsHomeBinding bind(@NonNull View view, Object component) {
    // The layout id, not the view, chooses the binding class, and the cast assumes the result is
    // of this type.
    return (FragmentSettingsHomeBinding)bind(component, view, R.layout.fragment_settings_home);
  }
}
