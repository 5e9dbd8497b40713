/*
 * Declares the typed view handles and the bindable Article for the single-article layout, and
 * leaves setArticle to a subclass that stores mArticle and requests a rebind. Every static inflate
 * and bind method ends in inflateInternal or bind with R.layout.fragment_single_article. The
 * overloads without a component pass DataBindingUtil's default component, and the component-taking
 * forms are deprecated. Results are cast to this abstract type, so callers work through its public
 * view fields plus setArticle and getArticle.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;
import com.valtafen.android.graphics.PlayButtonViewResponsive;
import com.valtafen.android.network.Article;

public abstract class FragmentSingleArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView singleArticleByText;

  @NonNull
  public final TextView singleArticleContentText;

  @NonNull
  public final ImageView singleArticleHeaderImage;

  @NonNull
  public final ConstraintLayout singleArticleHeaderLayout;

  @NonNull
  public final ImageView singleArticleMetImage;

  @NonNull
  public final PlayButtonViewResponsive singleArticlePlayImage;

  @NonNull
  public final ScrollView singleArticleScrollView;

  @NonNull
  public final LinearLayout singleArticleScrollViewLayout;

  @NonNull
  public final TextView singleArticleTitleText;

  @NonNull
  public final TextView singleArticleUpdatedText;

  @Bindable
  protected Article mArticle;

  /**
   * Each view handle is assigned once, here, from the subclass. _localFieldCount tells the
   * superclass how many observable fields to track.
   */
  protected FragmentSingleArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView singleArticleByText, TextView singleArticleContentText, ImageView singleArticleHeaderImage,
      ConstraintLayout singleArticleHeaderLayout, ImageView singleArticleMetImage,
      PlayButtonViewResponsive singleArticlePlayImage, ScrollView singleArticleScrollView,
      LinearLayout singleArticleScrollViewLayout, TextView singleArticleTitleText,
      TextView singleArticleUpdatedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleArticleByText = singleArticleByText;
    this.singleArticleContentText = singleArticleContentText;
    this.singleArticleHeaderImage = singleArticleHeaderImage;
    this.singleArticleHeaderLayout = singleArticleHeaderLayout;
    this.singleArticleMetImage = singleArticleMetImage;
    this.singleArticlePlayImage = singleArticlePlayImage;
    this.singleArticleScrollView = singleArticleScrollView;
    this.singleArticleScrollViewLayout = singleArticleScrollViewLayout;
    this.singleArticleTitleText = singleArticleTitleText;
    this.singleArticleUpdatedText = singleArticleUpdatedText;
  }

  /**
   * Implementations must store the article in mArticle and schedule a rebind so the views are
   * refreshed; getArticle reads back the stored value.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static FragmentSingleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast is safe only because inflateInternal is given this class's layout id.
    return (FragmentSingleArticleBinding)ViewDataBinding.<FragmentSingleArticleBinding>inflateInternal(inflater, R.layout.fragment_single_article, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSingleArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentSingleArticleBinding)ViewDataBinding.<FragmentSingleArticleBinding>inflateInternal(inflater, R.layout.fragment_single_article, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSingleArticleBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleArticleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the superclass which layout the given view must come from.
    return (FragmentSingleArticleBinding)bind(bindingComponent, view, R.layout.fragment_single_article);
  }
}
