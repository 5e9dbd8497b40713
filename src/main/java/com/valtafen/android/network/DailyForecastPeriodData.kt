/*
 * Describes one forecast period parsed from JSON, with Moshi's @Json annotations mapping
 * snake_case keys such as date_desc or simple_wx onto the Kotlin property names.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

/**
 * Every value stays a String, so callers must parse numbers, times and flags themselves; only the
 * average and record temperature fields have a default, an empty string, used when their key is
 * missing.
 */
data class DailyForecastPeriodData(
    val date: String,
    @Json(name = "date_desc") val dateDesc: String,
    @Json(name = "is_day") val isDay: String,
    val text: String,
    val icon: String,
    @Json(name = "simple_wx") val simpleWeather: String,
    @Json(name = "precip_total") val precipitationTotal: String,
    @Json(name = "precip_possibility_12hr") val precipitation12hrPops: String,
    @Json(name = "temp") val maxMinTemperature: String,
    @Json(name = "avg_winddir") val averageWindDirection: String,
    @Json(name = "avg_winddirdec") val averageWindDirectionDecoded: String,
    @Json(name = "avg_windspd") val averageWindSpeed: String,
    @Json(name = "sunrise") val localSunrise: String,
    @Json(name = "sunset") val localSunset: String,
    @Json(name = "moon_phase") val moonPhase: String,
    @Json(name = "avg_temp") val averageMaxMinTemperature: String = "",
    @Json(name = "record_temp") val recordMaxMinTemperature: String = "",
    @Json(name = "record_temp_year") val recordMaxMinTemperatureYear: String = "",
)
