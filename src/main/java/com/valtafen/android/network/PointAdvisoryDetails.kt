/*
 * Advisory headlines, timestamps and bullets in string-keyed maps, any of which may be null.
 */
package com.valtafen.android.network

data class PointAdvisoryDetails(
    val headlines: MutableMap<String, String>?,
    val timestamps: MutableMap<String, String>?,
    val bullets: MutableMap<String, PointAdvisoryDetailsBullet>?
)
