/*
 * Describes an audio alert by URL, length, start, end, name and details id, all held as non-null
 * strings.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class LongDurationAudioAlert(
    val url: String,
    val length: String,
    val starts: String,
    val ends: String,
    val name: String,
    @Json(name="details_id")
    val detailsId: String
)
