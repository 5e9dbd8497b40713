/*
 * Bundles a status, a message and a required location with an AlertByIdData payload that may be
 * null.
 */
package com.valtafen.android.network

data class AlertById (
    val status:String,
    val message:String,
    val location: AlertsByLocationLocationData,
    val data: AlertByIdData?
)
