/*
 * Describes one advisory at a point; start, end, audio flag and details may be null, and Moshi
 * reads detailsId from details_id.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class LatLngPointAdvisory(
    val alert: String,
    val icon: String,
    val starts: String?,
    val ends: String?,
    @Json(name="details_id")
    val detailsId: String,
    val hasAudio: String?,
    val details: PointAdvisoryDetails?
)
