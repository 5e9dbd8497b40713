/*
 * Builds the navigation requests that leave the articles screen. Each companion factory wraps its
 * argument in a private NavDirections data class, which reports a fixed action id and puts its
 * single string into a new Bundle. Callers only see the NavDirections interface.
 */
package com.valtafen.android.fragments.articles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valtafen.android.R

class ArticlesFragmentDirections private constructor() {
    private data class ActionArticlesFragmentToSingleArticleFragment(val articleId: String) : NavDirections {
        override fun getActionId() = R.id.action_articlesFragment_to_singleArticleFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("articleId", this.articleId)
            return result
        }

    }

    private data class ActionArticlesFragmentToErrorFragment(
        val from: String = "articles"
    ) : NavDirections {
        override fun getActionId() = R.id.action_articlesFragment_to_errorFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("from", this.from)
            return result
        }
    }

    companion object {
        fun actionArticlesFragmentToSingleArticleFragment(articleId: String): NavDirections =
            ActionArticlesFragmentToSingleArticleFragment(articleId)
        /**
         * The origin defaults to "articles", so callers may omit it; the value is stored under the
         * "from" key.
         */
        fun actionArticlesFragmentToErrorFragment(from: String = "articles"): NavDirections =
            ActionArticlesFragmentToErrorFragment(from)
    }
}
