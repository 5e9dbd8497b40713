/*
 * Wraps one Article so that JSON nesting it under an article key can be decoded.
 */
package com.valtafen.android.network

data class ArticleFromSingleArticle (
        val article : Article
)
