/*
 * Place a warning applies to, with latitude and longitude kept as strings rather than numbers.
 */
package com.valtafen.android.network

data class TropicalWarningLocation(
    val city: String,
    val admin: String,
    val country: String,
    val lat: String,
    val lng: String
)
