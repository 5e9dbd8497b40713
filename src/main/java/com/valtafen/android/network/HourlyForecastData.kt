/*
 * Pairs a location with hourly forecast periods, each stored under a string key.
 */
package com.valtafen.android.network

data class HourlyForecastData(
    val location: DailyForecastLocation,
    val forecast: Map<String, HourlyForecastPeriodData>
)
