/*
 * Holds a TCU update whose headlines and bullets arrive as string-keyed JSON objects.
 */
package com.valtafen.android.network

data class TropicalTcu(
    val updated: String,
    val timestamp: String,
    val headlines: Map<String, String>,
    val bullets: Map<String, TropicalBullet>
)
