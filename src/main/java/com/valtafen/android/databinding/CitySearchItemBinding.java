/*
 * Declares the city search row binding: citySearchTemp as a public field, plus the city and click
 * listener variables read by the layout. The setters are abstract so the subclass can mark dirty
 * flags and schedule a rebind; the getters return whatever was last stored. Static inflate and
 * bind calls reach that subclass through ViewDataBinding by layout id.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;
import com.valtafen.android.fragments.citysearch.CitySearchListener;
import com.valtafen.android.network.CitySearchResult;

/**
 * Binding for city_search_item. The city name comes from the city variable; a click on the row goes to
 * the click listener.
 */
public abstract class CitySearchItemBinding extends ViewDataBinding {
  /**
   * Fixed at construction and never reassigned.
   */
  @NonNull
  public final TextView citySearchTemp;

  /**
   * Null until setCity runs; the getter then returns null.
   */
  @Bindable
  protected CitySearchResult mCity;

  /**
   * The subclass reads this at click time, so a new listener applies to the next click without a
   * rebind.
   */
  @Bindable
  protected CitySearchListener mClickListener;

  protected CitySearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView citySearchTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citySearchTemp = citySearchTemp;
  }

  /**
   * An implementation must store the value and request a rebind, or the name text will not change.
   */
  public abstract void setCity(@Nullable CitySearchResult city);

  @Nullable
  public CitySearchResult getCity() {
    return mCity;
  }

  public abstract void setClickListener(@Nullable CitySearchListener clickListener);

  @Nullable
  public CitySearchListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static CitySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CitySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CitySearchItemBinding>inflateInternal(inflater, R.layout.city_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static CitySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CitySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the row is inflated detached, and the layout params in its XML root are not
    // applied.
    return ViewDataBinding.<CitySearchItemBinding>inflateInternal(inflater, R.layout.city_search_item, null, false, component);
  }

  public static CitySearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CitySearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from city_search_item.
    return (CitySearchItemBinding)bind(component, view, R.layout.city_search_item);
  }
}
