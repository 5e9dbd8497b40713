/*
 * Carries a status and a message; both the AlertData payload and the AlertDataLocation may be
 * null.
 */
package com.valtafen.android.network

data class AlertDataById (
    val status:String,
    val message:String,
    val data:AlertData?,
    val location: AlertDataLocation?
)
