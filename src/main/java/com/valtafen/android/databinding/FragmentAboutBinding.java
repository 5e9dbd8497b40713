/*
 * Gives typed access to the views of the about screen, along with the standard inflate and bind
 * entry points. The concrete subclass finds seven views by id and passes them to the protected
 * constructor, which stores them in public final fields. No variables are declared, so no layout
 * expression fills these views.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Binding for fragment_about: the logo, version texts and links.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and fixed once the constructor returns.
   */
  @NonNull
  public final TextView aboutUsBuildText;

  @NonNull
  public final TextView aboutUsLearnMoreText;

  @NonNull
  public final ImageView aboutUsLogoImage;

  @NonNull
  public final TextView aboutUsPrivacyLinkText;

  @NonNull
  public final TextView aboutUsShareText;

  @NonNull
  public final TextView aboutUsTermsLinkText;

  @NonNull
  public final TextView aboutUsVersionText;

  /**
   * Views arrive in alphabetical order of their ids, and the subclass picks the matching slot for
   * each. Reordering the parameters means reordering those casts as well.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutUsBuildText, TextView aboutUsLearnMoreText, ImageView aboutUsLogoImage,
      TextView aboutUsPrivacyLinkText, TextView aboutUsShareText, TextView aboutUsTermsLinkText,
      TextView aboutUsVersionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsBuildText = aboutUsBuildText;
    this.aboutUsLearnMoreText = aboutUsLearnMoreText;
    this.aboutUsLogoImage = aboutUsLogoImage;
    this.aboutUsPrivacyLinkText = aboutUsPrivacyLinkText;
    this.aboutUsShareText = aboutUsShareText;
    this.aboutUsTermsLinkText = aboutUsTermsLinkText;
    this.aboutUsVersionText = aboutUsVersionText;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true; the layout id selects the
    // subclass that is built.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the view is inflated detached.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
