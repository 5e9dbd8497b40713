/*
 * Holds one alert entry decoded by Moshi, renaming the JSON keys alert and details_id; only starts
 * may be null.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class AlertsByLocationDetails (
    @Json (name = "alert") val alertName : String,
    val starts : String?,
    val ends : String,
    @Json(name = "details_id") val detailsId : String,
    val icon : String,
    val hasAudio : String
)
