/*
 * Builds one Retrofit client for the configured weather base URL and exposes the service created
 * from it. Moshi with the Kotlin reflection adapter decodes the data classes, and the coroutine
 * adapter lets service methods return Deferred results.
 */
package com.valtafen.android.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valtafen.android.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private val retrofit = Retrofit.Builder()
    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .baseUrl(BuildConfig.WEATHER_BASE_URL)
    .build()

object WeatherApi {
    /**
     * Instantiate the Retrofit service interface.
     */
    val retrofitService: WeatherApiService by lazy {
        // Runs only on first access, and lazy's default synchronized mode makes concurrent first
        // calls share one instance.
        retrofit.create(WeatherApiService::class.java)
    }
}
