/*
 * Coordinates and rain total as strings; Moshi reads the total from JSON key rain_total.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class MapRainfall(
    val lat: String,
    val lng: String,
    @Json(name = "rain_total")
    val rainTotal: String
)
