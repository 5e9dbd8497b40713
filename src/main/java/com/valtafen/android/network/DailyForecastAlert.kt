/*
 * One weather alert; only starts may be null, and details_id maps to detailsId.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class DailyForecastAlert(
        val name: String,
        val starts: String?,
        val ends: String,
        val icon: String,
        val hasAudio: String,
        @Json(name = "details_id") val detailsId: String
)
