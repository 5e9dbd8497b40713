/*
 * Latitudes and longitudes held in two separate string-keyed maps of strings.
 */
package com.valtafen.android.network

data class PolygonBounds(
    val lats: MutableMap<String, String>,
    val lngs: MutableMap<String, String>
)
