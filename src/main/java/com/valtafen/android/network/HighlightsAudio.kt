/*
 * Audio response whose highlights map has string keys and defaults to empty when the key is
 * absent.
 */
package com.valtafen.android.network

data class HighlightsAudio(
    val status: String,
    val message: String,
    val highlights: Map<String, HighlightAudio> = emptyMap()
)
