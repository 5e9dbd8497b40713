/*
 * Holds the weather screen's state and loads it from WeatherApi on a coroutine scope that runs on
 * the IO dispatcher. Passing a two-element coordinate pair to setLatLng resets the loading and
 * error state and marks three requests as pending: current conditions, daily forecast and
 * highlights. It then starts all three. Each of these requests posts its result to LiveData and
 * clears its own pending flag, and whichever finds all three flags clear posts isLoading false.
 * Hourly, tropical, alert and audio fetches run on their own against the last stored lat/lng, and
 * onCleared cancels the shared parent job.
 */
package com.valtafen.android.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.valtafen.android.network.AlertDataById
import com.valtafen.android.network.AlertsAndHighlights
import com.valtafen.android.network.AudioAlertsById
import com.valtafen.android.network.AudioForecast
import com.valtafen.android.network.Currents
import com.valtafen.android.network.DailyForecast
import com.valtafen.android.network.HighlightsByLocation
import com.valtafen.android.network.HourlyForecast
import com.valtafen.android.network.TropicalWarning
import com.valtafen.android.network.WeatherApi
import com.valtafen.android.supportutils.LogSupporter

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Results leave the IO threads only through postValue, so observers receive them on the main
 * thread; the direct setters here use setValue and must be called from the main thread.
 */
class WeatherViewModel : ViewModel() {
    /**
     * Set by fetchDailyForecast from whether the location's country is "US"; stays false until the
     * first forecast succeeds.
     */
    var isUsa = false

    /**
     * Parent of every coroutine launched below; cancelling it in onCleared cancels any request
     * still in flight, and a cancelled Job lets the scope start nothing more.
     */
    private var networkJob = Job()
    /**
     * Request bodies run on IO threads, which is why every update inside them uses postValue
     * rather than setValue.
     */
    private val networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.IO)

    // Keep track of loading states
    var checkLoading = false
    /**
     * Overwritten by whichever tracked request finishes last, so it reflects the most recent
     * completion rather than the whole round.
     */
    var wasLastError = false
    // Each request clears its own flag on an IO thread and then reads all three.
    @Volatile var isCurrentsLoading = false
    @Volatile var isDailyForecastLoading = false
    @Volatile var isHighlightsLoading = false

    // LiveData network call vars
    private val _currents = MutableLiveData<Currents>()
    val currents: LiveData<Currents>
        get() = _currents

    private val _dailyForecast = MutableLiveData<DailyForecast>()
    val dailyForecast: LiveData<DailyForecast>
        get() = _dailyForecast

    private val _highlights = MutableLiveData<HighlightsByLocation>()
    val highlights: LiveData<HighlightsByLocation>
        get() = _highlights


    // Array of alerts and highlights type, id
    private var alertsAndHighlights: MutableList<AlertsAndHighlights> = mutableListOf()

    /**
     * Hands out the live list itself, so callers share it with setLatLng's clear() and with
     * populateAlertsAndHighlightsList's appends.
     */
    fun getAlertsAndHighlights(): MutableList<AlertsAndHighlights> {
        return alertsAndHighlights
    }

    /**
     * Replaces the reference; later clear() and populate calls act on the list passed in.
     */
    fun setAlertsAndHighlights(list: MutableList<AlertsAndHighlights>) {
        alertsAndHighlights = list
    }


    private val _hourlyForecast = MutableLiveData<HourlyForecast>()
    val hourlyForecast: LiveData<HourlyForecast>
        get() = _hourlyForecast

    private val _alertDataById = MutableLiveData<AlertDataById>()
    val alertDataById: LiveData<AlertDataById>
        get() = _alertDataById

    /**
     * Set true by getTropicalSummary and getAlertDataById; nothing in this class sets it back to
     * false.
     */
    var showAlerts: Boolean = false

    private val _forecastAudioUri = MutableLiveData<String>()
    val forecastAudioUri: LiveData<String>
        get() = _forecastAudioUri

    /**
     * One-shot signal: set true once the audio URL is ready and reset to false by the observer
     * through unSetTriggerForecastAudio.
     */
    private val _triggerForecastAudio = MutableLiveData<Boolean>()
    val triggerForecastAudio: LiveData<Boolean>
        get() = _triggerForecastAudio

    private val _eventAudioUrl = MutableLiveData<String>()
    val eventAudioUrl: LiveData<String>
        get() = _eventAudioUrl

    private val _triggerEventAudio = MutableLiveData<Boolean>()
    val triggerEventAudio: LiveData<Boolean>
        get() = _triggerEventAudio

    private val _tropicalSummaryByLatLng = MutableLiveData<TropicalWarning>()
    val tropicalSummaryByLatLng: LiveData<TropicalWarning>
        get() = _tropicalSummaryByLatLng


    // Location parameters
    val city = MutableLiveData<String>()
    /**
     * Holds the state or region for US locations and the country for all others, as chosen in
     * fetchDailyForecast.
     */
    val admin = MutableLiveData<String>()
    /**
     * Filled from the currents response's current temperature text.
     */
    val currentTemperature = MutableLiveData<String>()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Refreshed on each success of the three tracked requests; it starts as the ViewModel's
     * creation time.
     */
    var lastDataUpdate: Date = Date()

    // -- Error state.
    // -- We need to trigger an error state if there's an error loading.
    // -- We also need to reset this live data variable once user is aware

    private val _didError = MutableLiveData<Boolean>()
    val didError: LiveData<Boolean>
        get() = _didError

    /**
     * Uses setValue, so it must run on the main thread once the user has seen the error.
     */
    fun resetDidError() {
        _didError.value = false
    }

    // Parameters
    private var latLng: Array<Double> = arrayOf()
    /**
     * Defaults used by any fetch that runs before setLatLng has received a two-element array.
     */
    private var lat = 45.4500
    private var lng = -92.220

    fun getLatLng(): Array<Double> {
        return latLng
    }

    /**
     * The array is always stored, but only a size of exactly 2 updates lat/lng and starts loading;
     * e.g. arrayOf(44.98, -93.27) gives lat 44.98 and lng -93.27, while an empty array leaves the
     * old coordinates and triggers nothing.
     */
    fun setLatLng(value: Array<Double>) {
        latLng = value

        if (value.size == 2) {
            lat = latLng[0]
            lng = latLng[1]
            // All three pending flags are raised before updateAll launches anything, so no request
            // that finishes early can find the others clear and end the loading state too soon.
            checkLoading = true
            _isLoading.value = true
            _didError.value = false
            // Emptied so that the next populateAlertsAndHighlightsList builds from fresh results
            // instead of adding to the old ones.
            alertsAndHighlights.clear()
            isCurrentsLoading = true
            isDailyForecastLoading = true
            isHighlightsLoading = true

            updateAll()
        }
    }

    /**
     * Called on its own, it does not raise the pending flags or set isLoading, so those keep
     * whatever state the previous round left.
     */
    fun updateAll() {
        fetchCurrents()
        fetchDailyForecast()
        getHighlightsByLocation()
    }


    /**
     * Empty strings give observers non-null text to show before the first response arrives.
     */
    init {
        city.value = ""
        admin.value = ""
        currentTemperature.value = ""
    }

    /**
     * Only the await sits inside the try; the Deferred is created before it.
     */
    fun fetchCurrents() {
        networkJobCoroutineScope.launch {

            val getCurrentsCall: Deferred<Currents> = WeatherApi.retrofitService.getCurrents(lat, lng)

            try {
                val listResult = getCurrentsCall.await()

                // The temperature is posted before the full currents object, and the flag is
                // cleared only after both posts.
                currentTemperature.postValue(listResult.data.currentWeather.currentTemp)
                _currents.postValue(listResult)
                isCurrentsLoading = false

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }

                wasLastError = false
                lastDataUpdate = Date()
            } catch (error: JsonDataException) {
                // A JsonDataException, which Moshi throws when the response body does not match
                // the expected shape, is handled the same way as any other exception; only the log
                // text differs.
                LogSupporter.wLog("JSON CURRENTS ERROR.")
                FirebaseCrashlytics.getInstance().recordException(error)

                isCurrentsLoading = false
                _didError.postValue(true)
                wasLastError = true

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }
            } catch (error: Exception) {
                LogSupporter.wLog("JSON CURRENTS Exception.")
                FirebaseCrashlytics.getInstance().recordException(error)

                isCurrentsLoading = false
                _didError.postValue(true)
                wasLastError = true

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Besides posting the forecast, it sets city, admin and isUsa from the response's location
     * block.
     */
    fun fetchDailyForecast() {
        networkJobCoroutineScope.launch {
            LogSupporter.wLog("getting forecast at: ${lat} ${lng}")
            val getDailyForecastCall: Deferred<DailyForecast> = WeatherApi.retrofitService.getDailyForecast(lat, lng)

            try {
                val listResult = getDailyForecastCall.await()
                // For country "US", admin shows location.admin; for any other country, such as
                // "CA", admin shows the country value instead.
                if (listResult.data.location.country == "US") {
                    city.postValue(listResult.data.location.city)
                    admin.postValue(listResult.data.location.admin)
                } else {
                    city.postValue(listResult.data.location.city)
                    admin.postValue(listResult.data.location.country)
                }

                if (listResult.data.location.country == "US") {
                    isUsa = true
                } else {
                    isUsa = false
                }

                _dailyForecast.postValue(listResult)
                isDailyForecastLoading = false

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }

                wasLastError = false
                lastDataUpdate = Date()
            } catch (error: JsonDataException) {
                LogSupporter.wLog("${error.message}")
                FirebaseCrashlytics.getInstance().recordException(error)

                isDailyForecastLoading = false
                _didError.postValue(true)
                wasLastError = true

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)

                isDailyForecastLoading = false
                _didError.postValue(true)
                wasLastError = true

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Works like fetchCurrents but for highlights, clearing isHighlightsLoading on both success
     * and failure so that the loading state can always end.
     */
    fun getHighlightsByLocation() {
        networkJobCoroutineScope.launch {
            val getHighlightsCall: Deferred<HighlightsByLocation> = WeatherApi.retrofitService.getHighlightsByLocation(lat, lng)
            try {
                val listResult = getHighlightsCall.await()

                _highlights.postValue(listResult)
                isHighlightsLoading = false

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }

                wasLastError = false
                lastDataUpdate = Date()
            } catch (error: JsonDataException) {
                LogSupporter.wLog("${error.message}")
                FirebaseCrashlytics.getInstance().recordException(error)

                isHighlightsLoading = false
                _didError.postValue(true)
                wasLastError = true

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }
            } catch (error: Exception) {
                LogSupporter.wLog("${error.message}")
                FirebaseCrashlytics.getInstance().recordException(error)

                isHighlightsLoading = false
                _didError.postValue(true)
                wasLastError = true

                // Loading ends once all three requests have finished
                if (!isCurrentsLoading && !isDailyForecastLoading && !isHighlightsLoading) {
                    _isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * On failure it posts null, so observers can tell that the request ended without data; loading
     * and error state are left untouched.
     */
    fun getTropicalSummary() {
        showAlerts = true

        networkJobCoroutineScope.launch {
            val getTropicalSummaryByLatLngCall: Deferred<TropicalWarning> =
                WeatherApi.retrofitService.getTropicalAlertDataByLocation(lat, lng)
            LogSupporter.wLog("getTropicalAlertDataByLocation=${lat.toString()},${lng.toString()}")
            try {
                val listResult = getTropicalSummaryByLatLngCall.await()
                _tropicalSummaryByLatLng.postValue(listResult)
            } catch (error: JsonDataException) {
                LogSupporter.wLog(error.message!!)
                FirebaseCrashlytics.getInstance().recordException(error)
                _tropicalSummaryByLatLng.postValue(null)
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
                _tropicalSummaryByLatLng.postValue(null)
            }
        }
    }

    /**
     * Looks up place names for the given coordinates rather than the stored ones. It updates only
     * city and admin, always using location.admin, and leaves dailyForecast, isUsa and the loading
     * flags unchanged.
     */
    fun getLocationInfo(locationLat: Double,locationLng:Double) {
        networkJobCoroutineScope.launch {
            val getDailyForecastCall: Deferred<DailyForecast> = WeatherApi.retrofitService.getDailyForecast(locationLat, locationLng)
            try {
                val listResult = getDailyForecastCall.await()
                city.postValue(listResult.data.location.city)
                admin.postValue(listResult.data.location.admin)
            } catch (error: JsonDataException) {
                LogSupporter.wLog(error.message!!)
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /**
     * Not one of the tracked trio, so it never touches isLoading. A JsonDataException is only
     * logged, while any other exception sets didError and wasLastError.
     */
    fun fetchHourlyForecast() {
        networkJobCoroutineScope.launch {

            val getHourlyForecastCall: Deferred<HourlyForecast> = WeatherApi.retrofitService.getHourlyForecast(lat, lng)
            try {
                val listResult = getHourlyForecastCall.await()
                _hourlyForecast.postValue(listResult)

                wasLastError = false
            } catch (error: JsonDataException) {
                LogSupporter.wLog(error.message!!)
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
                _didError.postValue(true)
                wasLastError = true
            }
        }
    }

    /**
     * On failure nothing is posted, so observers keep the previous alert data.
     */
    fun getAlertDataById(alertId: String) {
        showAlerts = true

        networkJobCoroutineScope.launch {

            val getAlertDataByIdCall: Deferred<AlertDataById> = WeatherApi.retrofitService.getAlertDataById(lat, lng, alertId)
            try {
                val listResult = getAlertDataByIdCall.await()
                _alertDataById.postValue(listResult)
            } catch (error: JsonDataException) {
                LogSupporter.wLog(error.message!!)
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /**
     * The sounder name is mapped to its id string on the caller's thread before the request
     * starts. For example, "rock" becomes "14", and any name not listed falls back to "0", the
     * same as "none".
     */
    fun getForecastAudio(
        voice: String,
        sounder: String,
        tempType: String,
        windType: String
    ) {

        // -- Convert short name to integer id of sounder.
        var sounderId: String
        when (sounder) {
            "none" -> sounderId = "0"
            "rock" -> sounderId = "14"
            "minimal" -> sounderId = "13"
            "urban" -> sounderId = "15"
            "light" -> sounderId = "11"
            "country" -> sounderId = "10"
            "default" -> sounderId = "12"
            "advisory_light" -> sounderId = "9"
            "advisory" -> sounderId = "8"
            else -> sounderId = "0"
        }

        networkJobCoroutineScope.launch {

            val getForecastAudioCall: Deferred<AudioForecast> = WeatherApi.retrofitService.getForecastAudio(lat, lng, voice, sounderId, tempType, windType)

            try {
                val listResult = getForecastAudioCall.await()

                _forecastAudioUri.postValue(listResult.url)
                // Observers should reset this flag through unSetTriggerForecastAudio after
                // playing, or a later true post may not stand out from the current value.
                _triggerForecastAudio.postValue(true)
            } catch (error: JsonDataException) {
                LogSupporter.wLog(error.message!!)
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /**
     * setValue, so it must be called on the main thread.
     */
    fun unSetTriggerForecastAudio() {
        _triggerForecastAudio.value = false
    }

    /**
     * Only the "alert_1" entry of the response is read; if it is missing, nothing is posted. When
     * triggerAudio is false, the URL updates without signalling playback.
     */
    fun getAlertAudioById(alertId: String, triggerAudio: Boolean) {

        networkJobCoroutineScope.launch {
            val getAlertAudioByIdCall: Deferred<AudioAlertsById> = WeatherApi.retrofitService.getAlertAudioById(alertId)
            try {
                val listResult = getAlertAudioByIdCall.await()

                if (listResult.alerts.containsKey("alert_1")) {
                    _eventAudioUrl.postValue(listResult.alerts.getValue("alert_1").url)

                    if (triggerAudio) {
                        _triggerEventAudio.postValue(true)
                    }
                }
            } catch (error: JsonDataException) {
                LogSupporter.wLog(error.message!!)
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /**
     * Offers the same URL-plus-trigger path as getAlertAudioById without a network call; it uses
     * setValue, so it must run on the main thread.
     */
    fun setEventAudioUrl(url: String) {
        _eventAudioUrl.value = url
        _triggerEventAudio.value = true
    }

    fun unSetTriggerEventAudio() {
        _triggerEventAudio.value = false
    }

    /**
     * Appends to the current list without clearing it, so calling it twice before setLatLng adds
     * each id twice. It reads .value, so results that were posted but not yet delivered are not
     * seen.
     */
    fun populateAlertsAndHighlightsList(): Boolean {
        var wasPopulated = false

        // Alerts are added before highlights. For example, a forecast with two alert ids and a
        // highlights map with one id yields three entries, alerts first, and returns true.
        _dailyForecast.value?.let {
            if (it.data.alerts.size > 0) {
                val forecastAlerts = it.data.alerts
                // The destructuring takes only each map entry's key, which becomes the item id.
                for ((id) in forecastAlerts.entries) {
                    val thisItem = AlertsAndHighlights("alert", id)
                    alertsAndHighlights.add(thisItem)
                    wasPopulated = true
                }
            }
        }

        _highlights.value?.let {
            if (it.data.size > 0) {
                val forecastHighlights = it.data
                for ((id) in forecastHighlights.entries) {
                    val thisItem = AlertsAndHighlights("highlight", id)
                    alertsAndHighlights.add(thisItem)
                    wasPopulated = true
                }
            }
        }

        return wasPopulated
    }

    /**
     * Cancelling the parent job stops every pending request, so no postValue runs after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        networkJob.cancel()
    }
}
