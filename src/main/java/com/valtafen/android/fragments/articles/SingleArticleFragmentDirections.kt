/*
 * Builds the one navigation request that leaves the single-article screen: a NavDirections with a
 * fixed action id whose Bundle carries the origin string under "from".
 */
package com.valtafen.android.fragments.articles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valtafen.android.R

class SingleArticleFragmentDirections private constructor() {
    private data class ActionSingleArticleFragmentToErrorFragment(
        val from: String = "article"
    ) : NavDirections {
        override fun getActionId() = R.id.action_singleArticleFragment_to_errorFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("from", this.from)
            return result
        }
    }

    companion object {
        /**
         * The origin defaults to "article", which differs from the "articles" default used by the
         * list screen.
         */
        fun actionSingleArticleFragmentToErrorFragment(from: String = "article"): NavDirections =
            ActionSingleArticleFragmentToErrorFragment(from)
    }
}
