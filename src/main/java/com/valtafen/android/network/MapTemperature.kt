/*
 * Point with lat, lng and temp as strings; property names match the JSON keys directly.
 */
package com.valtafen.android.network

data class MapTemperature(
    val lat: String,
    val lng: String,
    val temp: String
)
