/*
 * Declares the view handles and two bindable variables, a SavedLocation and a
 * SavedLocationListener, for one saved-location row. A subclass implements the setters so that
 * storing either value requests a rebind. All static inflate and bind helpers target
 * R.layout.saved_location_item, and the overloads without a component fill in DataBindingUtil's
 * default component. getCity and getClickListener return whatever was last set, including null.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener;

public abstract class SavedLocationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView citySearchNextImage;

  @NonNull
  public final TextView citySearchTemp2;

  @NonNull
  public final ImageView isHomeImage;

  @NonNull
  public final View saveLocationDivider;

  @NonNull
  public final TextView savedCityLocation;

  /**
   * The row's location; it supplies the row text and is the value passed to the listener when the
   * row is tapped.
   */
  @Bindable
  protected SavedLocation mCity;

  /**
   * May be null, in which case a tap on the row does nothing.
   */
  @Bindable
  protected SavedLocationListener mClickListener;

  /**
   * Each handle is assigned once, here, from the subclass. No observable fields are tracked when
   * the count passed in is 0.
   */
  protected SavedLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView citySearchNextImage, TextView citySearchTemp2, ImageView isHomeImage,
      View saveLocationDivider, TextView savedCityLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citySearchNextImage = citySearchNextImage;
    this.citySearchTemp2 = citySearchTemp2;
    this.isHomeImage = isHomeImage;
    this.saveLocationDivider = saveLocationDivider;
    this.savedCityLocation = savedCityLocation;
  }

  /**
   * Implementations must store the city and request a rebind so the row text follows the new
   * value.
   */
  public abstract void setCity(@Nullable SavedLocation city);

  @Nullable
  public SavedLocation getCity() {
    return mCity;
  }

  /**
   * Implementations must store the listener. The click handler reads it at tap time, not at bind
   * time.
   */
  public abstract void setClickListener(@Nullable SavedLocationListener clickListener);

  @Nullable
  public SavedLocationListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SavedLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list parent with attachToRoot false to give the row the parent's layout parameters
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SavedLocationItemBinding)ViewDataBinding.<SavedLocationItemBinding>inflateInternal(inflater, R.layout.saved_location_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SavedLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the row's root view has no layout parameters until a container adds it.
    return (SavedLocationItemBinding)ViewDataBinding.<SavedLocationItemBinding>inflateInternal(inflater, R.layout.saved_location_item, null, false, bindingComponent);
  }

  @NonNull
  public static SavedLocationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedLocationItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the superclass which layout the given view must come from.
    return (SavedLocationItemBinding)bind(bindingComponent, view, R.layout.saved_location_item);
  }
}
