/*
 * Gives typed access to the toolbar views of activity_main_new, along with the usual inflate and
 * bind entry points. The subclass collects the five views and passes them to the protected
 * constructor, which fixes them in public final fields. The static methods reach that subclass
 * through ViewDataBinding by layout id. Callers read the fields directly; there are no variables
 * to set.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Binding for activity_main_new: the toolbar with its three icons and the fade layer over it. The nav
 * host fragment is looked up by its id, not through this class.
 */
public abstract class ActivityMainNewBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes for the life of the
   * binding.
   */
  @NonNull
  public final LinearLayout activityPopUpFadeLayout;

  @NonNull
  public final ConstraintLayout activityToolbar;

  @NonNull
  public final ImageView dropDownMenuButton;

  @NonNull
  public final ImageView findCityButton;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * The view arguments arrive in alphabetical order of their ids, not in layout order. The
   * subclass must match that order when it casts its slots.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityPopUpFadeLayout, ConstraintLayout activityToolbar,
      ImageView dropDownMenuButton, ImageView findCityButton, ImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPopUpFadeLayout = activityPopUpFadeLayout;
    this.activityToolbar = activityToolbar;
    this.dropDownMenuButton = dropDownMenuButton;
    this.findCityButton = findCityButton;
    this.toolbarLogo = toolbarLogo;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The four-argument form inflates into root and attaches only when attachToRoot is true; the
    // layout id picks the concrete binding.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view carries an activity_main_new binding.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
