/*
 * Pairs a units text with a value that holds only whole numbers.
 */
package com.valtafen.android.network

data class TropicalDirection(
    val units: String,
    val value: Int
    )
