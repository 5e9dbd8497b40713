/*
 * Holds one hourly forecast period, with every reading, including temperature, dew point and wind,
 * kept as a string rather than parsed into numbers.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

/**
 * Moshi maps the short JSON keys such as t, td, winddir and wxdec onto these longer property
 * names, while sky and icon keep their own names.
 */
data class HourlyForecastPeriodData(
    @Json(name = "local_date")
    val localDate: String,
    @Json(name = "local_time")
    val localTime: String,
    @Json(name = "raw_date")
    val rawDate: String,
    @Json(name = "t")
    val temperature: String,
    @Json(name = "td")
    val dewPoint: String,
    val sky: String,
    @Json(name = "winddir")
    val windDirection: String,
    @Json(name = "windspd")
    val windSpeed: String,
    val icon: String,
    @Json(name = "wxdec")
    val decodedWeather: String,
    @Json(name = "skydec")
    val decodedSky: String
)
