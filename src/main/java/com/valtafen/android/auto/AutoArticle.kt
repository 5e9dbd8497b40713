/*
 * Pairs a title with a url; as a data class, equality compares both fields.
 */
package com.valtafen.android.auto

data class AutoArticle(val title: String, val url: String)
