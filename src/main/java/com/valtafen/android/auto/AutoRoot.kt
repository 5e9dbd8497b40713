package com.valtafen.android.auto

/**
 * Each default builds a fresh empty list per instance, never a shared one.
 */
data class AutoRoot(
    var locations: List<AutoLocation> = ArrayList(),
    var articles: List<AutoArticle> = ArrayList(),
    var history: List<AutoHistory> = ArrayList(),
    var words: List<AutoWordOfTheDay> = ArrayList()
)
