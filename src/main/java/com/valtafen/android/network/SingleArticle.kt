/*
 * Wraps one article, held in trending, with a status and message.
 */
package com.valtafen.android.network

data class SingleArticle(
    val status: String,
    val message: String,
    val trending: ArticleFromSingleArticle)
