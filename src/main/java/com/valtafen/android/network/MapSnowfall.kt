/*
 * Coordinates and snow total as strings; Moshi reads the total from JSON key snow_total.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class MapSnowfall(
    val lat: String,
    val lng: String,
    @Json(name = "snow_total")
    val snowTotal: String
)
