/*
 * Pairs a title with its text; AlertByIdData stores these values in a string-keyed map.
 */
package com.valtafen.android.network

data class AlertByIdBulletPoint(
    val title:String,
    val text:String
)
