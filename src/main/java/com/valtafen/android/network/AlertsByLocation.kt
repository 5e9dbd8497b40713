/*
 * Combines a status, a message and a required location with a nullable string-keyed map of
 * AlertsByLocationDetails.
 */
package com.valtafen.android.network

data class AlertsByLocation(
    val status:String,
    val message:String,
    val location: AlertsByLocationLocationData,
    val data: Map<String, AlertsByLocationDetails>?
)
