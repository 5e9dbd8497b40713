/*
 * Holds a place's city, admin, country, lat and lng, each kept as a string.
 */
package com.valtafen.android.network

data class AlertsByLocationLocationData (
        val city : String,
        val admin : String,
        val country : String,
        val lat : String,
        val lng : String
)
