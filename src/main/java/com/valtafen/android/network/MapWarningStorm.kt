/*
 * Holds one storm warning read from JSON by Moshi, with every value kept as a string, coordinates
 * and speeds included, so callers must parse them.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

/**
 * The Json annotations map snake_case keys onto these properties, while unannotated properties
 * match keys of the same name; coneFourtyFive holds the cone outline as point pairs.
 */
data class MapWarningStorm(
    val lat: String,
    val lng: String,
    val prod1: String,
    val prod2: String,
    @Json(name = "cone_fourtyfive") val coneFourtyFive: Array<MapWarningStormLatLng>,
    @Json(name = "storm_movement_dir_from") val stormMovementDirFrom: String,
    @Json(name = "storm_movement_speed_mph") val stormMovementSpeedMph: String,
    @Json(name = "risk_hail_size_inches") val riskHailSizeInches: String,
    @Json(name = "risk_wind_speed_mph") val riskWindSpeedMph: String,
    @Json(name = "risk_tornado_type") val riskTornadoType: String,
    @Json(name = "risk_tornado_damage") val riskTornadoDamage: String,
    @Json(name = "audio") val audio: String
)
