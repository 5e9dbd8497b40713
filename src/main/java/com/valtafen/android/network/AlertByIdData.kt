/*
 * Groups a hasAudio string with three optional string-keyed maps, any of which may be null.
 */
package com.valtafen.android.network

data class AlertByIdData(
    val hasAudio:String,
    val headlines: Map<String, String>?,
    val timestamps: Map<String, String>?,
    val bullets:Map<String, AlertByIdBulletPoint>?
)
