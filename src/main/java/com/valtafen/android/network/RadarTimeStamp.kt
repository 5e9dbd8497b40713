/*
 * Three radar time values, timestamp, utc and age, all kept as strings.
 */
package com.valtafen.android.network

data class RadarTimeStamp(
    val timestamp: String,
    val utc: String,
    val age: String
)
