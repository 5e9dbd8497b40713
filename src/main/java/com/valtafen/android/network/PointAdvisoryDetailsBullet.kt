/*
 * One advisory bullet, whose title and text may each be null.
 */
package com.valtafen.android.network

data class PointAdvisoryDetailsBullet(
    val title: String?,
    val text: String?
)
