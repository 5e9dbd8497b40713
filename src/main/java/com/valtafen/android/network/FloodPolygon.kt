/*
 * Carries a flood polygon's type and bounds, with its id read from alert_id.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class FloodPolygon(
    val type: String,
    val bounds: PolygonBounds,
    @Json(name = "alert_id") val id: String,
)
