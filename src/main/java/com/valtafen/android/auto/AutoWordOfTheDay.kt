/*
 * Pairs a word with a url; as a data class, equality compares both fields.
 */
package com.valtafen.android.auto

data class AutoWordOfTheDay(val word: String, val url: String)
