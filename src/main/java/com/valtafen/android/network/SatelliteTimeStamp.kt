/*
 * Holds three satellite time values, each kept as unparsed text.
 */
package com.valtafen.android.network

data class SatelliteTimeStamp(
    val timestamp: String,
    val utc: String,
    val age: String
)
