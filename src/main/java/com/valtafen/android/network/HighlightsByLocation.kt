/*
 * Location response mapping string keys to highlight data, with an empty map by default when
 * absent.
 */
package com.valtafen.android.network

data class HighlightsByLocation(
    val status: String,
    val message: String,
    val data: Map<String, HighlightByLocationData> = emptyMap()
)
