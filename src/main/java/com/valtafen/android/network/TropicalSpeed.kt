/*
 * A speed as a Double value plus its units string.
 */
package com.valtafen.android.network

data class TropicalSpeed(
    val units: String,
    val value: Double
)
