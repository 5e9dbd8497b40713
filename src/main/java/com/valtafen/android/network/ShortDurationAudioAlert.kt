/*
 * Describes one audio clip: its link, length, start, end and name, all kept as strings.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class ShortDurationAudioAlert(
    val url: String,
    val length: String,
    val starts: String,
    val ends: String,
    val name: String,
    @Json(name="details_id") val detailsId: String
)
