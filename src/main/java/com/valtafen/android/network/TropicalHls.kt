/*
 * Text fields plus a summary map in which each string key points to one TropicalHlsSummary.
 */
package com.valtafen.android.network

data class TropicalHls(
    val updated: String,
    val timestamp: String,
    val location: String,
    val intensity: String,
    val movement: String,
    val summary: Map<String, TropicalHlsSummary>
)
