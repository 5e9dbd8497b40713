package com.valtafen.android.network

/**
 * Words are keyed by string; the map defaults to empty.
 */
data class WordsOfTheDayAudio(
    val status: String,
    val message: String,
    val words: Map<String, WordOfTheDayAudio> = emptyMap()
)
