/*
 * Holds an audio forecast response; every field, even length, is a string.
 */
package com.valtafen.android.network

data class AudioForecast(
    val status: String,
    val message: String,
    val url: String,
    val length: String
)
