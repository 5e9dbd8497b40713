/*
 * Groups four reassignable mutable lists of locations, articles, history entries and words; each
 * starts as a new empty ArrayList, so building without arguments gives an empty root.
 */
package com.valtafen.android.auto

data class AutoRoot(
    var locations: MutableList<AutoLocation> = ArrayList(),
    var articles: MutableList<AutoArticle> = ArrayList(),
    var history: MutableList<AutoHistory> = ArrayList(),
    var words: MutableList<AutoWordOfTheDay> = ArrayList()
)
