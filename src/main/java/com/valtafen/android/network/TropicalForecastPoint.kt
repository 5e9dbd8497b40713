/*
 * One forecast point, where Moshi reads the JSON key cone_radius into coneRadius and time stays
 * unparsed text.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class TropicalForecastPoint(
    val wind: TropicalWindPoint,
    @Json(name = "cone_radius") val coneRadius: ConeRadius,
    val coordinates: TropicalCoordinate,
    val time: String
)
