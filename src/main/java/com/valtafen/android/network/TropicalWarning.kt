/*
 * Top-level warning response with status, message, storm data and the location it applies to.
 */
package com.valtafen.android.network

data class TropicalWarning(
    val status: String,
    val message: String,
    val data: TropicalWarningData,
    val location: TropicalWarningLocation
)
