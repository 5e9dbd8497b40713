/*
 * Holds one saved city, with its coordinates and its per-category notification switches, as a
 * mutable record that Moshi turns into JSON and back. Every property has a default, so a new
 * instance starts unmarked as home, with all switches on.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates the adapter at compile time. Properties missing from the input JSON take
 * the Kotlin defaults below.
 */
@JsonClass(generateAdapter = true)
data class SavedLocation(
    var cityName: String = "",
    var cityRegion: String = "",
    var cityLat: Double = 0.0,
    var cityLng: Double = 0.0,
    var showAndroidAuto: Boolean = true,
    var isHome: Boolean = false,
    var allNotifications: Boolean = true,
    var wxologyNotifications: Boolean = true,
    var extremeColdNotifications: Boolean = true,
    var extremeHeatNotifications: Boolean = true,
    var floodingNotifications: Boolean = true,
    var rainfallNotifications: Boolean = true,
    var severeWxNotifications: Boolean = true,
    var snowfallNotifications: Boolean = true,
    var tropicalNotifications: Boolean = true,
    var sportingNotifications: Boolean = true,
    var nwsNotifications: Boolean = true,
    var longNwsAlertNotifications: Boolean = true,
    var shortNwsAlertNotifications: Boolean = true
)
