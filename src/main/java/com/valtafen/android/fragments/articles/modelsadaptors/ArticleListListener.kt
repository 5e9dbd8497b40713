/*
 * Turns a row click into a callback that receives only the article's id.
 */
package com.valtafen.android.fragments.articles.modelsadaptors

import com.valtafen.android.network.Article

class ArticleListListener(val clickListener: (articleId: String) -> Unit) {
    fun onClick(article: Article) = clickListener(article.article_id)
}
