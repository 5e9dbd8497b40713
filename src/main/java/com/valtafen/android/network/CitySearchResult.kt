/*
 * One city search hit, with the JSON field "temp" mapped to temperature.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class CitySearchResult(
    val site: String, val region: String, val country: String,
    @Json(name = "temp") val temperature: String,
    val qt: String = "", val lat: Double = 0.0, val lng: Double = 0.0,
)
