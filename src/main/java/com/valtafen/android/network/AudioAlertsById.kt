/*
 * Holds a status, a message and audio alerts keyed by string; alerts defaults to an empty map.
 */
package com.valtafen.android.network

data class AudioAlertsById (
    val status : String,
    val message : String,
    val alerts : Map<String, AudioAlertById> = mapOf(),

)
