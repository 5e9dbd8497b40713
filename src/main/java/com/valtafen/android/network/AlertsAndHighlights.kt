/*
 * Holds two plain strings, type and mapSlot, compared by value like every data class.
 */
package com.valtafen.android.network

data class AlertsAndHighlights(
    val type:String,
    val mapSlot:String
)
