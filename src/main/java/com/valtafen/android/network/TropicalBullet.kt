/*
 * Holds four text parts of one tropical bullet, all plain strings.
 */
package com.valtafen.android.network

data class TropicalBullet(
    val header: String,
    val bullet: String,
    val summary: String,
    val text: String
)
