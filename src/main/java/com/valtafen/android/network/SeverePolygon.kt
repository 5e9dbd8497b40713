/*
 * Holds one warning area, with its point, bounds and id read from renamed JSON keys.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class SeverePolygon(val type: String,
                         @Json(name="warning_lat") val lat: String,
                         @Json(name="warning_lng") val lng: String,
                         val bounds: PolygonBounds,
                         @Json(name="alert_id") val id: String)
