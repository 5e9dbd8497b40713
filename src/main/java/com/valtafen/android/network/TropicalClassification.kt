/*
 * Pairs a text with a value, both kept as strings.
 */
package com.valtafen.android.network

data class TropicalClassification(
    val text: String,
    val value: String
)
