/*
 * Wind readings at one forecast point, where gust and radii may be null but maxSustained must be
 * present.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class TropicalWindPoint(
    val units: String,
    val gust: Double?,
    val radii: Array<TropicalRadii>?,
    val classification: TropicalClassification,
    @Json(name="max_sustained") val maxSustained: Double,
)
