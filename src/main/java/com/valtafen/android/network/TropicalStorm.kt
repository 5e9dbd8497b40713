/*
 * Holds one storm advisory decoded from JSON, with snake_case keys mapped to properties through
 * @Json names.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class TropicalStorm(
    @Json(name="advisory_number") val advisoryNumber: String,
    val name: String,
    val source: String,
    val issuetime: String,
    val type: String,
    val movement: TropicalMovement,
    @Json(name="cone_polygon") val conePolygon: Map<String, TropicalCoordinate>,
    val points: Map<String, TropicalForecastPoint>
)
