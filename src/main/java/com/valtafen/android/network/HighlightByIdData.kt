/*
 * Details of one highlight; @Json maps snake_case keys, and since no field is nullable, an absent
 * or null value makes Moshi parsing fail.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class HighlightByIdData(
    val title: String,
    val text: String,
    @Json(name = "event_type") val eventType: String,
    val audio: String,
    @Json(name = "audio_length") val audioLength: String,
    @Json(name = "tropical_storm_name") val tropicalStormName: String,
    val issuedAt: String,
    val highlightId: String
)
