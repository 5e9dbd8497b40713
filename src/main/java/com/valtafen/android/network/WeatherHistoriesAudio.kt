package com.valtafen.android.network

/**
 * History entries are keyed by string; the map defaults to empty.
 */
data class WeatherHistoriesAudio(
    val status: String,
    val message: String,
    val history: Map<String, WeatherHistoryAudio> = emptyMap()
)
