/*
 * Holds the hourly forecast payload together with a response status and message.
 */
package com.valtafen.android.network

data class HourlyForecast(
    val status: String,
    val message: String,
    val data: HourlyForecastData
)
