/*
 * Declares the article row binding: two text views as public fields, plus the article and click
 * listener variables that the layout's expressions read. The setters are abstract so the subclass
 * can mark its dirty flags and request a rebind whenever a value changes; the getters just return
 * the stored field. The static inflate and bind methods reach that subclass through
 * ViewDataBinding by layout id.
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
import com.valtafen.android.fragments.articles.modelsadaptors.ArticleListListener;
import com.valtafen.android.network.Article;

/**
 * Binding for article_list_item. The image, title and preview come from the article variable; a
 * click on the row goes to the click listener.
 */
public abstract class ArticleListItemBinding extends ViewDataBinding {
  /**
   * Both text view fields are non-null and fixed once the constructor returns.
   */
  @NonNull
  public final TextView listArticleHeaderText;

  @NonNull
  public final TextView listArticlePreviewText;

  /**
   * Set only through setArticle; it may be null, and the getter then returns null.
   */
  @Bindable
  protected Article mArticle;

  /**
   * The subclass reads this when the row is clicked, not when it is bound, so a replacement
   * applies from the next click.
   */
  @Bindable
  protected ArticleListListener mClickListener;

  protected ArticleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listArticleHeaderText, TextView listArticlePreviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listArticleHeaderText = listArticleHeaderText;
    this.listArticlePreviewText = listArticlePreviewText;
  }

  /**
   * An implementation must store the value and schedule a rebind, or the views will not change.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  public abstract void setClickListener(@Nullable ArticleListListener clickListener);

  @Nullable
  public ArticleListListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false lets the row take the parent's layout params
    // without being added to it.
    return ViewDataBinding.<ArticleListItemBinding>inflateInternal(inflater, R.layout.article_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArticleListItemBinding>inflateInternal(inflater, R.layout.article_list_item, null, false, component);
  }

  public static ArticleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from article_list_item.
    return (ArticleListItemBinding)bind(component, view, R.layout.article_list_item);
  }
}
