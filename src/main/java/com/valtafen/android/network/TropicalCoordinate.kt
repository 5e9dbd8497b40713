/*
 * Holds one point's lat and lng as Doubles, not strings as in SeverePolygon.
 */
package com.valtafen.android.network

data class TropicalCoordinate(
    val lat: Double,
    val lng: Double
)
