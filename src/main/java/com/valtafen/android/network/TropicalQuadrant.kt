/*
 * Integer values for each quadrant under one shared units string, read by Moshi from the uppercase
 * keys SW, NE, SE and NW.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class TropicalQuadrant(
    val units: String,
    @Json(name = "SW") val sw: Int,
    @Json(name = "NE") val ne: Int,
    @Json(name = "SE") val se: Int,
    @Json(name = "NW") val nw: Int
)
