/*
 * Pairs an integer radius value and its units with string-keyed TropicalCoordinate endpoints.
 */
package com.valtafen.android.network

data class ConeRadius(
    val units: String,
    val endpoints: Map<String, TropicalCoordinate>,
    val value: Int,
)
