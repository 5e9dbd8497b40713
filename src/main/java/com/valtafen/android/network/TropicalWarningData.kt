/*
 * Names a storm and carries its HLS and TCU sections, either of which may be absent.
 */
package com.valtafen.android.network

import com.squareup.moshi.Json

data class TropicalWarningData(
    @Json(name="storm_name") val stormName: String,
    @Json(name="storm_type") val stormType: String,
    val hls: TropicalHls?,
    val tcu: TropicalTcu?
)
