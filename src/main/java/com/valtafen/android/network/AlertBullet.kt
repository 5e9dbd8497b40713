/*
 * Holds a title and its text as a read-only value that is compared by content.
 */
package com.valtafen.android.network

data class AlertBullet(
    val title: String,
    val text: String
)
