/*
 * Stores place names and coordinates as strings, so lat and lng must be parsed before any numeric
 * use.
 */
package com.valtafen.android.network

data class AlertDataLocation (
    val city:String,
    val admin:String,
    val country:String,
    val lat:String,
    val lng:String
)
