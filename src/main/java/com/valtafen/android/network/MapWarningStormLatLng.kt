/*
 * One cone point, with latitude and longitude left as unparsed strings.
 */
package com.valtafen.android.network

data class MapWarningStormLatLng(
    val lat: String,
    val lng: String
)
