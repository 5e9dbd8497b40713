/*
 * Top-level daily forecast response: status and message strings wrapping a DailyForecastData
 * payload.
 */
package com.valtafen.android.network

data class DailyForecast(
        val status: String,
        val message: String,
        val data: DailyForecastData
)
