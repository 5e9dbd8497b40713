package com.valtafen.android.network

/**
 * Date parts stay strings, unparsed; url points at the story's audio.
 */
data class WeatherHistoryAudio(
    val day: String,
    val month: String,
    val year: String,
    val url: String
)
