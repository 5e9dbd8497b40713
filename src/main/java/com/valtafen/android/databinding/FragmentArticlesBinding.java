/*
 * Gives typed access to the articles screen, its root layout and its list view, along with the
 * standard inflate and bind entry points. The concrete subclass passes both views to the protected
 * constructor, which keeps them in public final fields. The static methods reach that subclass
 * through ViewDataBinding by layout id.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.android.R;

/**
 * Binding for fragment_articles. The root articlesLayout holds the article list.
 */
public abstract class FragmentArticlesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout articlesLayout;

  /**
   * No variables are declared, so the binding itself puts nothing into this list.
   */
  @NonNull
  public final RecyclerView articlesRecyclerView;

  /**
   * Both views are stored once and never replaced.
   */
  protected FragmentArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout articlesLayout, RecyclerView articlesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articlesLayout = articlesLayout;
    this.articlesRecyclerView = articlesRecyclerView;
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built; attachToRoot controls whether the view
    // is added to root.
    return ViewDataBinding.<FragmentArticlesBinding>inflateInternal(inflater, R.layout.fragment_articles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root is returned detached.
    return ViewDataBinding.<FragmentArticlesBinding>inflateInternal(inflater, R.layout.fragment_articles, null, false, component);
  }

  public static FragmentArticlesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticlesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_articles.
    return (FragmentArticlesBinding)bind(component, view, R.layout.fragment_articles);
  }
}
