/*
 * Holds a status, a message and trending articles keyed by string; trending defaults to an empty
 * map.
 */
package com.valtafen.android.network

data class ArticlesList (
        val status : String,
        val message : String,
        val trending : Map<String, Article> = mapOf()

)
