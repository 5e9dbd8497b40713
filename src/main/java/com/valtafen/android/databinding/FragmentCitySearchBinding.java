/*
 * Gives code typed access to the fragment_city_search views and the ways to obtain it: the inflate
 * overloads create the layout, and the bind overloads wrap a view that is already inflated. Each
 * path ends in ViewDataBinding with R.layout.fragment_city_search, so the concrete binding is
 * picked from that layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones that take it.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.android.R;

/**
 * Binding for fragment_city_search: the search field, the current-location row and the result list.
 */
public abstract class FragmentCitySearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cityListRecyclerView;

  @NonNull
  public final EditText citySearchText;

  @NonNull
  public final TextView goToCurrentLocationLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the Impl passes
   * 0. The three views arrive already cast from the slot array.
   */
  protected FragmentCitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cityListRecyclerView, EditText citySearchText, TextView goToCurrentLocationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListRecyclerView = cityListRecyclerView;
    this.citySearchText = citySearchText;
    this.goToCurrentLocationLayout = goToCurrentLocationLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCitySearchBinding>inflateInternal(inflater, R.layout.fragment_city_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the XML layout parameters of the root are
    // not applied.
    return ViewDataBinding.<FragmentCitySearchBinding>inflateInternal(inflater, R.layout.fragment_city_search, null, false, component);
  }

  public static FragmentCitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for the given layout id, and the result is cast
    // back to this type.
    return (FragmentCitySearchBinding)bind(component, view, R.layout.fragment_city_search);
  }
}
