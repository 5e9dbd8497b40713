/*
 * Same shape as HighlightByIdData, except that audio and tropicalStormName may be null, so a
 * location result can lack audio or a storm name.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class HighlightByLocationData(
    val title: String,
    val text: String,
    @Json(name = "event_type") val eventType: String,
    val audio: String?,
    @Json(name = "audio_length") val audioLength: String,
    @Json(name = "tropical_storm_name") val tropicalStormName: String?,
    val issuedAt: String,
    val highlightId: String
)
