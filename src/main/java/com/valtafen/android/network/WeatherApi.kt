package com.valtafen.android.network

object WeatherApi {
    /**
     * Instantiate the Retrofit service interface.
     */
    val retrofitService: WeatherApiService by lazy {
        // Built once, on first access; lazy's default mode synchronizes concurrent first calls.
        retrofit.create(WeatherApiService::class.java)
    }
}
