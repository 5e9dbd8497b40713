package com.valtafen.android.network

/**
 * One spoken weather term; url points at its audio.
 */
data class WordOfTheDayAudio(
    val word: String,
    val url: String
)
