/*
 * Storm point with coordinates, dir and speed, plus hail, general storm threat, meso, tvs and
 * tornado values, every one held as a string.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class MapStorm(
    val lat: String,
    val lng: String,
    val dir: String,
    val speed: String,
    @Json(name = "hail_chance")
    val hailChance: String,
    @Json(name = "hail_chance_severe")
    val hailChanceSevere: String,
    @Json(name = "general_storm_threat")
    val generalStormThreat: String,
    @Json(name = "has_meso")
    val hasMeso: String,
    @Json(name = "meso_strength")
    val mesoStrength: String,
    @Json(name = "has_tvs")
    val hasTvs: String,
    @Json(name = "tvs_type")
    val tvsType: String,
    @Json(name = "tornado_chance")
    val tornadoChance: String
)
