/*
 * Groups a location with alerts and forecast periods keyed by string; alerts default empty.
 */
package com.valtafen.android.network

data class DailyForecastData(
        val location: DailyForecastLocation,
        val alerts: Map<String, DailyForecastAlert> = emptyMap(),
        val forecast: Map<String, DailyForecastPeriodData>
)
