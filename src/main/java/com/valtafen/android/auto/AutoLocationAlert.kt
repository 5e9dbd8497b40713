/*
 * Describes one alert by its type, url and id; each has a default, so it can be built without
 * arguments.
 */
package com.valtafen.android.auto

data class AutoLocationAlert(
    val type: String = "",
    val url: String = "",
    val alertId: String = ""
)
