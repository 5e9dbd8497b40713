/*
 * One highlight's audio entry read by Moshi; JSON key event_type fills eventType, and other keys
 * match property names.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class HighlightAudio(
    val title: String,
    val text: String,
    @Json(name = "event_type") val eventType: String,
    val url: String,
    val length: String,
    val issuedAt: String,
    val highlightId: String
)
