/*
 * Joins the quadrant values with a maximum sustained reading, which Moshi reads from the JSON key
 * max_sustained.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class TropicalRadii(
    val quadrants: TropicalQuadrant,
    @Json(name = "max_sustained") val maxSustained: TropicalMaxSustained
)
