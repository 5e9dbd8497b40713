/*
 * Holds a status, a message and string-keyed alerts, which default to an empty map.
 */
package com.valtafen.android.network

data class LongDurationAudioAlerts(
    val status: String,
    val message: String,
    val alerts: Map<String, LongDurationAudioAlert> = emptyMap()
)
