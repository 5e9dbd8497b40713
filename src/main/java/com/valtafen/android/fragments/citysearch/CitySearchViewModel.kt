/*
 * Runs city search requests against the weather API and exposes the outcome to observers through
 * two LiveData values: the result list and an error flag. Each call to getSearchCities cancels the
 * previous job and starts a new one on the main dispatcher, so only the latest query stays
 * running. onCleared cancels whichever job is current. Failures are recorded in Crashlytics, but
 * JSON mapping failures and cancellations do not raise the error flag.
 */
package com.valtafen.android.fragments.citysearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.valtafen.android.network.CitySearchResult
import com.valtafen.android.network.WeatherApi

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CitySearchViewModel : ViewModel() {
    private var networkJob = Job()
    private var networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.IO)

    private val _cityResults = MutableLiveData<MutableList<CitySearchResult>>()
    val cityResults: LiveData<MutableList<CitySearchResult>>
        get() = _cityResults

    private val _didError = MutableLiveData<Boolean>()
    val didError: LiveData<Boolean>
        get() = _didError

    fun resetDidError() {
        _didError.value = false
    }

    fun getSearchCities(query: String) {
        // Cancelling first makes an older query that is still waiting stop, instead of posting
        // stale results after the newer one.
        networkJob.cancel()
        // This uses setValue, so the method must be called on the main thread.
        _didError.value = false
        networkJob = Job()
        networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.Main)
        networkJobCoroutineScope.launch {
            try {
                val citySearchResultContainer = WeatherApi.retrofitService.getSearchCities(query).await()
                val resultsList = mutableListOf<CitySearchResult>()

                for(result in citySearchResultContainer.results) {
                    resultsList.add(result)
                }

                _cityResults.postValue(resultsList)
            } catch (e: CancellationException) {
                // A newer search or onCleared() cancelled this request; nothing to report.
            } catch (e: JsonDataException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                _didError.postValue(true)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        networkJob.cancel()
    }
}
