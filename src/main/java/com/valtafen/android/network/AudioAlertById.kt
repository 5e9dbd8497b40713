/*
 * Holds one audio alert's url, length and name, each as a string.
 */
package com.valtafen.android.network

data class AudioAlertById (
    val url : String,
    val length : String,
    val name : String
)
