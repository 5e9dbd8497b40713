package com.valtafen.android.network

import com.squareup.moshi.Json

/**
 * The default lets CurrentsData() be built with no arguments.
 */
data class CurrentsData(
    /**
     * Read from the "current_weather" JSON field.
     */
    @Json(name = "current_weather") val currentWeather: CurrentsDataList = CurrentsDataList(),
)
