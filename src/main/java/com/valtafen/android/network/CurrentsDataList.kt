/*
 * Holds one current-conditions snapshot parsed by Moshi; each @Json annotation maps a snake_case
 * payload key to a camelCase property, while visibility and precipitation use their own names as
 * keys.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

/**
 * All values stay Strings with empty defaults; only windGusts, heatIndex and windChill may be
 * null.
 */
data class CurrentsDataList(
        @Json(name = "updated") val lastUpdated: String = "",
        @Json(name = "temperature") val currentTemp: String = "",
        @Json(name= "dew_point") val dewPoint: String = "",
        @Json(name = "humidity") val relativeHumidity: String = "",
        @Json(name = "wind_speed") val windSpeed: String = "",
        @Json(name = "wind_dir") val windDirection: String = "",
        @Json(name = "wind_gusts") val windGusts: String? = "",
        @Json(name = "icon") val iconName: String = "",
        @Json(name = "cloud_cover") val cloudCover: String = "",
        val visibility: String = "",
        val precipitation: String = "",
        @Json(name="pressure_in") val pressureIn: String = "",
        @Json(name="pressure_mb") val pressureMb: String = "",
        @Json(name="heat_index") val heatIndex: String? = "",
        @Json(name="wind_chill") val windChill: String? = ""
)
