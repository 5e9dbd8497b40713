/*
 * Gives typed, non-null references to three Switch views and four divider Views of one settings
 * layout. It also offers static factories that inflate that layout or attach to a tree already
 * inflated from it. Each factory ends in ViewDataBinding with
 * R.layout.fragment_settings_android_auto, which creates the concrete binding and fills the
 * protected constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentSettingsAndroidAutoBinding extends ViewDataBinding {
  @NonNull
  public final Switch newsSwitch;

  /**
   * The dividers are typed only as View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View settingsAutoMenuDivider0;

  @NonNull
  public final View settingsAutoMenuDivider1;

  @NonNull
  public final View settingsAutoMenuDivider2;

  @NonNull
  public final View settingsAutoMenuDivider3;

  @NonNull
  public final Switch todayInHistorySwitch;

  @NonNull
  public final Switch wordOfTheDaySwitch;

  /**
   * Parameters are sorted by name, not by position in the layout; the concrete binding must pass
   * its slots in this same order.
   */
  protected FragmentSettingsAndroidAutoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch newsSwitch, View settingsAutoMenuDivider0,
      View settingsAutoMenuDivider1, View settingsAutoMenuDivider2, View settingsAutoMenuDivider3,
      Switch todayInHistorySwitch, Switch wordOfTheDaySwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsSwitch = newsSwitch;
    this.settingsAutoMenuDivider0 = settingsAutoMenuDivider0;
    this.settingsAutoMenuDivider1 = settingsAutoMenuDivider1;
    this.settingsAutoMenuDivider2 = settingsAutoMenuDivider2;
    this.settingsAutoMenuDivider3 = settingsAutoMenuDivider3;
    this.todayInHistorySwitch = todayInHistorySwitch;
    this.wordOfTheDaySwitch = wordOfTheDaySwitch;
  }

  @NonNull
  public static FragmentSettingsAndroidAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_settings_android_auto, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsAndroidAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new tree stays detached.
    return ViewDataBinding.<FragmentSettingsAndroidAutoBinding>inflateInternal(inflater, R.layout.fragment_settings_android_auto, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsAndroidAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_settings_android_auto, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsAndroidAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsAndroidAutoBinding>inflateInternal(inflater, R.layout.fragment_settings_android_auto, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated; the view must be the root of this layout.
   */
  public static FragmentSettingsAndroidAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSettingsAndroidAutoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolving by layout id ties the result to this layout's concrete binding.
    return (FragmentSettingsAndroidAutoBinding)bind(component, view, R.layout.fragment_settings_android_auto);
  }
}
