/*
 * Gives typed, non-null references to the forty-four views of the audio settings layout. These are
 * eleven CheckBox fields, each with a TextView sharing its name prefix, five of those prefixes
 * also having an ImageView. There are also two further TextViews, thirteen divider Views, a
 * ConstraintLayout and a ScrollView. Static factories either inflate
 * R.layout.fragment_settings_audio or wrap a tree already inflated from it. Each ends in
 * ViewDataBinding, which creates the layout's concrete binding and fills the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Abstract because the concrete binding ViewDataBinding creates for this layout supplies the
 * rebind hooks.
 */
public abstract class FragmentSettingsAudioBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox countryCheckbox;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final CheckBox defaultCheckbox;

  @NonNull
  public final TextView defaultText;

  /**
   * The suffix spelling differs. The five prefixes that also have an ImageView end in CheckBox,
   * the other six in Checkbox, so a search must cover both spellings.
   */
  @NonNull
  public final CheckBox derekCheckBox;

  /**
   * ImageView fields exist only for the five CheckBox-suffixed prefixes.
   */
  @NonNull
  public final ImageView derekImageView;

  @NonNull
  public final TextView derekText;

  @NonNull
  public final CheckBox jennyCheckBox;

  @NonNull
  public final ImageView jennyImageView;

  @NonNull
  public final TextView jennyText;

  @NonNull
  public final CheckBox lauraCheckBox;

  @NonNull
  public final ImageView lauraImageView;

  @NonNull
  public final TextView lauraText;

  @NonNull
  public final CheckBox lightCheckbox;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final CheckBox meganCheckBox;

  @NonNull
  public final ImageView meganImageView;

  @NonNull
  public final TextView meganText;

  @NonNull
  public final TextView musicStyleText;

  @NonNull
  public final CheckBox noneCheckbox;

  @NonNull
  public final TextView noneText;

  @NonNull
  public final CheckBox paulCheckBox;

  @NonNull
  public final ImageView paulImageView;

  @NonNull
  public final TextView paulText;

  @NonNull
  public final TextView preferredVoiceText;

  @NonNull
  public final CheckBox rockCheckbox;

  @NonNull
  public final TextView rockText;

  @NonNull
  public final ConstraintLayout settingsAudioLayout;

  /**
   * All thirteen dividers are plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View settingsAudioMenuDivider0;

  @NonNull
  public final View settingsAudioMenuDivider1;

  /**
   * Divider10 to Divider12 sit before Divider2 because the order is by string, not by number.
   */
  @NonNull
  public final View settingsAudioMenuDivider10;

  @NonNull
  public final View settingsAudioMenuDivider11;

  @NonNull
  public final View settingsAudioMenuDivider12;

  @NonNull
  public final View settingsAudioMenuDivider2;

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

  @NonNull
  public final View settingsAudioMenuDivider8;

  @NonNull
  public final View settingsAudioMenuDivider9;

  @NonNull
  public final ScrollView settingsAudioScroll;

  @NonNull
  public final CheckBox urbanCheckbox;

  @NonNull
  public final TextView urbanText;

  /**
   * Takes forty-four view parameters in alphabetical order of name, the same order as the fields.
   * The concrete binding passes its slots in this order, so a new view must go at its sorted
   * position in both places. _localFieldCount counts the observable fields tracked for rebinds.
   */
  protected FragmentSettingsAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox countryCheckbox, TextView countryText, CheckBox defaultCheckbox,
      TextView defaultText, CheckBox derekCheckBox, ImageView derekImageView, TextView derekText,
      CheckBox jennyCheckBox, ImageView jennyImageView, TextView jennyText, CheckBox lauraCheckBox,
      ImageView lauraImageView, TextView lauraText, CheckBox lightCheckbox, TextView lightText,
      CheckBox meganCheckBox, ImageView meganImageView, TextView meganText,
      TextView musicStyleText, CheckBox noneCheckbox, TextView noneText, CheckBox paulCheckBox,
      ImageView paulImageView, TextView paulText, TextView preferredVoiceText,
      CheckBox rockCheckbox, TextView rockText, ConstraintLayout settingsAudioLayout,
      View settingsAudioMenuDivider0, View settingsAudioMenuDivider1,
      View settingsAudioMenuDivider10, View settingsAudioMenuDivider11,
      View settingsAudioMenuDivider12, View settingsAudioMenuDivider2,
      View settingsAudioMenuDivider3, View settingsAudioMenuDivider4,
      View settingsAudioMenuDivider5, View settingsAudioMenuDivider6,
      View settingsAudioMenuDivider7, View settingsAudioMenuDivider8,
      View settingsAudioMenuDivider9, ScrollView settingsAudioScroll, CheckBox urbanCheckbox,
      TextView urbanText) {
    // The superclass constructor runs first, as Java requires, before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCheckbox = countryCheckbox;
    this.countryText = countryText;
    this.defaultCheckbox = defaultCheckbox;
    this.defaultText = defaultText;
    this.derekCheckBox = derekCheckBox;
    this.derekImageView = derekImageView;
    this.derekText = derekText;
    this.jennyCheckBox = jennyCheckBox;
    this.jennyImageView = jennyImageView;
    this.jennyText = jennyText;
    this.lauraCheckBox = lauraCheckBox;
    this.lauraImageView = lauraImageView;
    this.lauraText = lauraText;
    this.lightCheckbox = lightCheckbox;
    this.lightText = lightText;
    this.meganCheckBox = meganCheckBox;
    this.meganImageView = meganImageView;
    this.meganText = meganText;
    this.musicStyleText = musicStyleText;
    this.noneCheckbox = noneCheckbox;
    this.noneText = noneText;
    this.paulCheckBox = paulCheckBox;
    this.paulImageView = paulImageView;
    this.paulText = paulText;
    this.preferredVoiceText = preferredVoiceText;
    this.rockCheckbox = rockCheckbox;
    this.rockText = rockText;
    this.settingsAudioLayout = settingsAudioLayout;
    this.settingsAudioMenuDivider0 = settingsAudioMenuDivider0;
    this.settingsAudioMenuDivider1 = settingsAudioMenuDivider1;
    this.settingsAudioMenuDivider10 = settingsAudioMenuDivider10;
    this.settingsAudioMenuDivider11 = settingsAudioMenuDivider11;
    this.settingsAudioMenuDivider12 = settingsAudioMenuDivider12;
    this.settingsAudioMenuDivider2 = settingsAudioMenuDivider2;
    this.settingsAudioMenuDivider3 = settingsAudioMenuDivider3;
    this.settingsAudioMenuDivider4 = settingsAudioMenuDivider4;
    this.settingsAudioMenuDivider5 = settingsAudioMenuDivider5;
    this.settingsAudioMenuDivider6 = settingsAudioMenuDivider6;
    this.settingsAudioMenuDivider7 = settingsAudioMenuDivider7;
    this.settingsAudioMenuDivider8 = settingsAudioMenuDivider8;
    this.settingsAudioMenuDivider9 = settingsAudioMenuDivider9;
    this.settingsAudioScroll = settingsAudioScroll;
    this.urbanCheckbox = urbanCheckbox;
    this.urbanText = urbanText;
  }

  @NonNull
  public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so whatever was set through
    // DataBindingUtil.setDefaultComponent applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_settings_audio, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; otherwise root, possibly null, only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSettingsAudioBinding>inflateInternal(inflater, R.layout.fragment_settings_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_settings_audio, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what the one-argument overload amounts to.
    return ViewDataBinding.<FragmentSettingsAudioBinding>inflateInternal(inflater, R.layout.fragment_settings_audio, null, false, component);
  }

  /**
   * Binds an already inflated tree; the view must be the root of a tree from
   * R.layout.fragment_settings_audio.
   */
  public static FragmentSettingsAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSettingsAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes ViewDataBinding create this layout's concrete binding for the view.
    return (FragmentSettingsAudioBinding)bind(component, view, R.layout.fragment_settings_audio);
  }
}
