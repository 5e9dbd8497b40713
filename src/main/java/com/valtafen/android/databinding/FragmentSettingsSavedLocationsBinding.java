/*
 * Holds direct references to the four named views of the saved locations list layout and provides
 * the inflate and bind entry points for it. Inflation goes through ViewDataBinding.inflateInternal
 * with R.layout.fragment_settings_saved_locations, and the overloads without a component argument
 * pass DataBindingUtil's default component. The layout's root view is not among these fields;
 * callers reach it through getRoot on the base class.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.android.R;

public abstract class FragmentSettingsSavedLocationsBinding extends ViewDataBinding {
  @NonNull
  public final Button addNewSavedLocationButton;

  @NonNull
  public final RecyclerView savedLocationsRecyclerView;

  @NonNull
  public final TextView savedLoctionsLimitText;

  @NonNull
  public final View settingsSaveLocationDivider;

  /**
   * Stores the views found by the subclass; all four fields are final and assigned only here.
   */
  protected FragmentSettingsSavedLocationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addNewSavedLocationButton,
      RecyclerView savedLocationsRecyclerView, TextView savedLoctionsLimitText,
      View settingsSaveLocationDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewSavedLocationButton = addNewSavedLocationButton;
    this.savedLocationsRecyclerView = savedLocationsRecyclerView;
    this.savedLoctionsLimitText = savedLoctionsLimitText;
    this.settingsSaveLocationDivider = settingsSaveLocationDivider;
  }

  /**
   * Inflates the list layout, adding it to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSettingsSavedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsSavedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsSavedLocationsBinding>inflateInternal(inflater, R.layout.fragment_settings_saved_locations, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters apply and the caller attaches the root
   * view.
   */
  @NonNull
  public static FragmentSettingsSavedLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsSavedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsSavedLocationsBinding>inflateInternal(inflater, R.layout.fragment_settings_saved_locations, null, false, component);
  }

  /**
   * Binds to an existing view inflated from fragment_settings_saved_locations rather than
   * inflating a new one.
   */
  public static FragmentSettingsSavedLocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsSavedLocationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingsSavedLocationsBinding)bind(component, view, R.layout.fragment_settings_saved_locations);
  }
}
