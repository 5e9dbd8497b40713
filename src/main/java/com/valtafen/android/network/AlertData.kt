/*
 * Has the same shape as AlertByIdData, but its bullets map holds AlertBullet values instead.
 */
package com.valtafen.android.network

data class AlertData (
    val hasAudio:String,
    val headlines: Map<String, String>?,
    val timestamps: Map<String, String>?,
    val bullets: Map<String, AlertBullet>?
)
