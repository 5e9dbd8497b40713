/*
 * Holds a place as three text parts: city, admin and country.
 */
package com.valtafen.android.network

data class DailyForecastLocation(
    val city: String,
    val admin: String,
    val country: String,
)
