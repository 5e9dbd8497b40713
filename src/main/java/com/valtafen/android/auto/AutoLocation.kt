/*
 * Describes a place with coordinates and a replaceable alert list; every field has a default, so
 * it can be built without arguments.
 */
package com.valtafen.android.auto

data class AutoLocation(
    val city: String = "",
    val region: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    var alerts: MutableList<AutoLocationAlert> = ArrayList()
)
