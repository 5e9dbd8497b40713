/*
 * A Double value paired with a units string that says how to read it.
 */
package com.valtafen.android.network

data class TropicalMaxSustained(
    val units: String,
    val value: Double
)
