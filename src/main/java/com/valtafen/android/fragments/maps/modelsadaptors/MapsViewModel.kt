/*
 * Holds the weather map's layer data for its screen and loads each layer from the weather service
 * on request. Every fetch method launches a coroutine on the main dispatcher under one shared job,
 * awaits the service response, copies the values into a list and publishes it through a LiveData
 * that the screen observes. A failure is recorded with Crashlytics and publishes an empty list or
 * null. Only failures that are not a JsonDataException also raise the shared didError flag, which
 * stays true until resetDidError is called. isDataRefreshNeeded compares the time since
 * lastDataUpdate with a per-layer span, and onCleared cancels the job so unfinished fetches stop
 * with the ViewModel.
 */
package com.valtafen.android.fragments.maps.modelsadaptors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.valtafen.android.network.AlertDataById
import com.valtafen.android.network.FloodPolygon
import com.valtafen.android.network.LatLngPointAdvisory
import com.valtafen.android.network.MapRainfall
import com.valtafen.android.network.MapSnowfall
import com.valtafen.android.network.MapTemperature
import com.valtafen.android.network.MapWarningStorm
import com.valtafen.android.network.RadarTimeStamp
import com.valtafen.android.network.SatelliteTimeStamp
import com.valtafen.android.network.SeverePolygon
import com.valtafen.android.network.TropicalStorm
import com.valtafen.android.network.TropicalWarning
import com.valtafen.android.network.WeatherApi
import com.valtafen.android.supportutils.LogSupporter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapsViewModel : ViewModel(){

    /**
     * A single storm kept as plain state rather than LiveData, so setting it notifies no observer.
     * It is separate from the mapWarningStorms list that getMapWarningStorms fills.
     */
    private var mapWarningStorm:MapWarningStorm? = null
    fun getMapWarningStorm():MapWarningStorm? {
        return mapWarningStorm
    }
    fun setMapWarningStorm(value:MapWarningStorm?){
        mapWarningStorm = value
    }

    /**
     * One timestamp shared by every map type, set at construction, so right after creation no
     * layer counts as stale. No fetch here advances it; only setLastDataUpdate does, so the caller
     * must set it after a refresh or isDataRefreshNeeded keeps measuring from the older time.
     */
    private var lastDataUpdate = Date()

    fun getLastDataUpdate():Date{
        return lastDataUpdate
    }
    fun setLastDataUpdate(value:Date){
        lastDataUpdate = value
    }

    // Data refresh spans
    private val dataRefreshSpanRadarSeconds = 150  //  2.5 minutes
    /**
     * All spans are whole seconds and are compared in isDataRefreshNeeded with a strict
     * greater-than against the elapsed seconds.
     */
    private val dataRefreshSpanTemperaturesSeconds = 600 //  10 minutes
    private val dataRefreshSpanRainfallSeconds = 3600 //  60 minutes
    private val dataRefreshSpanSnowfallSeconds = 3600 //  1 hour
    private val dataRefreshSpanAlertsSeconds = 600 //  10 minutes
    private val dataRefreshSpanTropicalSeconds = 1800 //  30 minutes
    private val dataRefreshSpanSatelliteSeconds = 1800 //  30 minutes

    /**
     * Parent of every coroutine launched in this class; cancelling it in onCleared cancels all
     * fetches still waiting for a response.
     */
    private val networkJob = Job()
    /**
     * Dispatchers.Main lets the coroutines assign LiveData.value directly, since setValue must run
     * on the main thread.
     */
    private val networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.Main)

    // Errors
    private val _didError = MutableLiveData<Boolean>()
    /**
     * Set to true by any fetch that fails with something other than a JsonDataException. No fetch
     * sets it back to false, so it stays true across later successful fetches until resetDidError
     * runs.
     */
    val didError: LiveData<Boolean>
        get() = _didError
    /**
     * Uses setValue, so call it from the main thread; observers receive false.
     */
    fun resetDidError() {
        _didError.value = false
    }
    // Map Layer Data
    private val _radarTimeStamps = MutableLiveData<List<RadarTimeStamp>>()
    val radarTimeStamps: LiveData<List<RadarTimeStamp>>
        get() = _radarTimeStamps
    /**
     * The response is walked as key/value pairs and only the values are kept. The list is then
     * reversed, so entries met in the order A, B, C reach observers as C, B, A. A JSON parse
     * failure publishes an empty list without touching didError; any other failure publishes an
     * empty list and sets didError.
     */
    fun fetchRadarTimeStamps() {
        networkJobCoroutineScope.launch {
            try {
                val timeStamps = WeatherApi.retrofitService.getRadarTimeStamps().await()
                val tsList = mutableListOf<RadarTimeStamp>()
                timeStamps.forEach {(_, value) ->
                    tsList.add(value)
                }
                _radarTimeStamps.value = tsList.reversed()
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _radarTimeStamps.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _radarTimeStamps.value = listOf()
                _didError.value = true
            }
        }
    }
    private val _satelliteTimeStamps = MutableLiveData<List<SatelliteTimeStamp>>()
    val satelliteTimeStamps: LiveData<List<SatelliteTimeStamp>>
        get() = _satelliteTimeStamps
    /**
     * Same flow as fetchRadarTimeStamps, applied to satellite frames, including the reversal of
     * the iteration order.
     */
    fun fetchSatelliteTimeStamps() {
        networkJobCoroutineScope.launch {
            try {
                val timeStamps = WeatherApi.retrofitService.getSatelliteTimeStampsAsync().await()
                val tsList = mutableListOf<SatelliteTimeStamp>()
                timeStamps.forEach {(_, value) ->
                    tsList.add(value)
                }
                _satelliteTimeStamps.value = tsList.reversed()
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _satelliteTimeStamps.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _satelliteTimeStamps.value = listOf()
                _didError.value = true
            }
        }
    }
    private val _mapTemperatures = MutableLiveData<List<MapTemperature>>()
    val mapTemperatures: LiveData<List<MapTemperature>>
        get() = _mapTemperatures
    /**
     * The four box edges and the zoom go to the service unchanged, and the values keep the
     * response's iteration order with no reversal. A new call does not cancel one still pending,
     * so whichever completes last sets mapTemperatures. Despite the get prefix it returns nothing;
     * results arrive only through the LiveData.
     */
    fun getMapTemperatures(maxLat:Double, minLat:Double, maxLng:Double, minLng:Double, zoom:Int) {
        networkJobCoroutineScope.launch {
            try {
                val mapTemperatures = WeatherApi.retrofitService.getMapTemperatures(maxLat,minLat,maxLng,minLng,zoom).await()
                val tempList = mutableListOf<MapTemperature>()
                mapTemperatures.forEach {(_, value) ->
                    tempList.add(value)
                }
                _mapTemperatures.value = tempList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapTemperatures.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapTemperatures.value = listOf()
                _didError.value = true
            }
        }
    }

    private val _mapSnowfall = MutableLiveData<List<MapSnowfall>>()
    val mapSnowfall: LiveData<List<MapSnowfall>>
        get() = _mapSnowfall
    /**
     * Same bounding-box flow as getMapTemperatures, publishing to mapSnowfall.
     */
    fun getMapSnowfall(maxLat:Double, minLat:Double, maxLng:Double, minLng:Double, zoom:Int) {
        networkJobCoroutineScope.launch {
            try {
                val mapSnowfall = WeatherApi.retrofitService.getMapSnowfall(maxLat,minLat,maxLng,minLng,zoom).await()
                val tempList = mutableListOf<MapSnowfall>()
                mapSnowfall.forEach {(_, value) ->
                    tempList.add(value)
                }
                _mapSnowfall.value = tempList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapSnowfall.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapSnowfall.value = listOf()
                _didError.value = true
            }
        }
    }

    private val _mapRainfall = MutableLiveData<List<MapRainfall>>()
    val mapRainfall: LiveData<List<MapRainfall>>
        get() = _mapRainfall
    /**
     * Same bounding-box flow as getMapTemperatures, publishing to mapRainfall.
     */
    fun getMapRainfall( maxLat:Double, minLat:Double, maxLng:Double, minLng:Double, zoom:Int) {
        networkJobCoroutineScope.launch {
            try {
                val mapRainfall = WeatherApi.retrofitService.getMapRainfall(maxLat,minLat,maxLng,minLng,zoom).await()
                val tempList = mutableListOf<MapRainfall>()
                mapRainfall.forEach {(_, value) ->
                    tempList.add(value)
                }
                _mapRainfall.value = tempList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapRainfall.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapRainfall.value = listOf()
                _didError.value = true
            }
        }
    }

    private val _mapWarningStorms = MutableLiveData<List<MapWarningStorm>>()
    val mapWarningStorms: LiveData<List<MapWarningStorm>>
        get() = _mapWarningStorms
    /**
     * Same bounding-box flow as getMapTemperatures, filling the mapWarningStorms list; it never
     * touches the single storm held through setMapWarningStorm.
     */
    fun getMapWarningStorms(maxLat:Double, minLat:Double, maxLng:Double, minLng:Double, zoom:Int) {
        networkJobCoroutineScope.launch {
            try {
                val mapWarningStorms = WeatherApi.retrofitService.getMapWarningStorms(maxLat,minLat,maxLng,minLng,zoom).await()
                val tempList = mutableListOf<MapWarningStorm>()
                mapWarningStorms.forEach {(_, value) ->
                    tempList.add(value)
                }
                _mapWarningStorms.value = tempList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapWarningStorms.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapWarningStorms.value = listOf()
                _didError.value = true
            }
        }
    }
    private val _alertDataByLatLng = MutableLiveData<List<LatLngPointAdvisory>>()
    val alertDataByLatLng: LiveData<List<LatLngPointAdvisory>>
        get() = _alertDataByLatLng

    /**
     * Queries one point rather than a box and collects values in iteration order. An empty list
     * can mean either no advisories or a failure; didError tells them apart only for failures
     * other than JSON parsing.
     */
    fun getMapLatLngAdvisories(lat:Double, lng:Double) {
        networkJobCoroutineScope.launch {
            try {
                val mapLatLngAdvisories = WeatherApi.retrofitService.getMapLatLngAdvisories(lat,lng).await()
                val advisoriesList =  mutableListOf<LatLngPointAdvisory>()
                mapLatLngAdvisories.forEach {(_, value) ->
                    advisoriesList.add(value)
                }
                _alertDataByLatLng.value = advisoriesList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _alertDataByLatLng.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _alertDataByLatLng.value = listOf()
                _didError.value = true
            }
        }
    }
    // Severe Polygons
    private val _mapSeverePolygons = MutableLiveData<List<SeverePolygon>>()
    val mapSeverePolygons: LiveData<List<SeverePolygon>>
        get() = _mapSeverePolygons
    /**
     * Takes no area arguments, so whatever set the service returns is published whole on each
     * call.
     */
    fun fetchMapSeverePolygons() {
        networkJobCoroutineScope.launch {
            try {
                val mapSeverePolygons = WeatherApi.retrofitService.getMapSeverePolygons().await()
                val tempList = mutableListOf<SeverePolygon>()
                mapSeverePolygons.forEach {(_, value) ->
                    tempList.add(value)
                }
                _mapSeverePolygons.value = tempList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapSeverePolygons.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapSeverePolygons.value = listOf()
                _didError.value = true
            }
        }
    }
    // Tropical Storms
    private val _tropicalStorms = MutableLiveData<List<TropicalStorm>>()
    val tropicalStorms: LiveData<List<TropicalStorm>>
        get() = _tropicalStorms

    // Re-emits the current value so observers are notified again
    fun refreshTropicalStorms(){
        // If nothing has been fetched yet the value is null, and observers receive null.
        _tropicalStorms.value = _tropicalStorms.value
    }
    /**
     * Same flow as the other list fetches, but both failure kinds are also written to LogSupporter
     * before being recorded.
     */
    fun fetchTropicalStorms(){
        networkJobCoroutineScope.launch {
            try{
                val tropicalStorms = WeatherApi.retrofitService.getTropicalStorms().await()
                val tempList = mutableListOf<TropicalStorm>()
                tropicalStorms.forEach{ (_, value)->
                    tempList.add(value)
                }
                _tropicalStorms.value = tempList
            }catch(e:JsonDataException){
                // Json error
                LogSupporter.wLog("Error JsonDataException" + e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                _tropicalStorms.value = listOf()
            }catch(e:Exception){
                LogSupporter.wLog("Error Exception" + e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                _tropicalStorms.value = listOf()
                _didError.value = true
            }
        }
    }
    // Flood Polygons
    private val _mapFloodPolygons = MutableLiveData<List<FloodPolygon>>()
    val mapFloodPolygons: LiveData<List<FloodPolygon>>
        get() = _mapFloodPolygons
    /**
     * Same flow as fetchMapSeverePolygons, publishing to mapFloodPolygons.
     */
    fun fetchMapFloodPolygons() {
        networkJobCoroutineScope.launch {
            try {
                val mapFloodPolygons = WeatherApi.retrofitService.getMapFloodPolygons().await()
                val tempList = mutableListOf<FloodPolygon>()
                mapFloodPolygons.forEach {(_, value) ->
                    tempList.add(value)
                }
                _mapFloodPolygons.value = tempList
            }catch(e: JsonDataException) {
                // Json error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapFloodPolygons.value = listOf()
            }catch (e: Exception){
                // General error
                FirebaseCrashlytics.getInstance().recordException(e)
                _mapFloodPolygons.value = listOf()
                _didError.value = true
            }
        }
    }
    // Alert Data
    private val _alertDataById = MutableLiveData<AlertDataById>()
    val alertDataById: LiveData<AlertDataById>
        get() = _alertDataById

    /**
     * Success publishes the response object as it is, and any failure publishes null, so observers
     * of alertDataById must accept null. didError is set only for failures other than JSON
     * parsing.
     */
    fun getAlertDataById(lat:Double, lng:Double, alertId: String) {
        networkJobCoroutineScope.launch {
            try {
                val alertDataById = WeatherApi.retrofitService.getAlertDataById(lat,lng,alertId).await()
                _alertDataById.value = alertDataById
            }catch (e: JsonDataException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                _alertDataById.value = null
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                _alertDataById.value = null
                _didError.value = true
            }
        }
    }
    // Tropical Summary
    private val _tropicalSummaryByLatLng = MutableLiveData<TropicalWarning>()
    val tropicalSummaryByLatLng: LiveData<TropicalWarning>
        get() = _tropicalSummaryByLatLng

    /**
     * Same flow as getAlertDataById, keyed by location only, with both failure kinds also written
     * to LogSupporter.
     */
    fun getTropicalSummaryByLatLng(lat: Double, lng:Double) {
        networkJobCoroutineScope.launch {
            try {
                val tropicalAlertDataByLocation =
                    WeatherApi.retrofitService.getTropicalAlertDataByLocation(lat,lng).await()
                _tropicalSummaryByLatLng.value = tropicalAlertDataByLocation
            }catch (e: JsonDataException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                LogSupporter.wLog(("JsonError: ${e.message}"))
                _tropicalSummaryByLatLng.value = null
            }catch(e:Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                LogSupporter.wLog("GeneralError: ${e.message}")
                _tropicalSummaryByLatLng.value = null
                _didError.value = true
            }
        }
    }
    // Alert Audio
    private val _eventAudioUrl = MutableLiveData<String>()
    val eventAudioUrl: LiveData<String>
        get() = _eventAudioUrl
    // Event audio status
    private val _triggerEventAudio = MutableLiveData<Boolean>()
    val triggerEventAudio: LiveData<Boolean>
        get() = _triggerEventAudio

    /**
     * Only the entry under "alert_1" is used and any other entries are ignored. If that key is
     * absent, nothing is published and no error is raised. A JSON failure leaves both LiveData
     * untouched, while other failures only set didError.
     */
    fun getAlertAudioById (alertId: String, triggerAudio: Boolean) {
        networkJobCoroutineScope.launch {
            try {
                val mapEventAudio = WeatherApi.retrofitService.getAlertAudioById(alertId).await()
                if (mapEventAudio.alerts.containsKey("alert_1")) {
                    val audioUrl = mapEventAudio.alerts.getValue("alert_1").url
                    // postValue queues the update to the main thread instead of setting it at
                    // once. The URL is queued before the trigger, so it is delivered first.
                    _eventAudioUrl.postValue(audioUrl)
                    // If Trigger Audio
                    if(triggerAudio) {
                        // With triggerAudio false only the URL is published, and triggerEventAudio
                        // keeps its previous value.
                        _triggerEventAudio.postValue(true)
                    }
                }
            } catch (e: JsonDataException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                _didError.value = true
            }
        }
    }

    // Trigger the audio to play
    fun setEventAudioUrl(url: String) {
        // setValue notifies URL observers before the trigger is set, so a trigger observer can
        // already read the new URL. Both calls require the main thread.
        _eventAudioUrl.value = url
        _triggerEventAudio.value = true
    }
    // Set the trigger to false
    fun unSetTriggerEventAudio() {
        // The only place that clears the trigger; neither setEventAudioUrl nor getAlertAudioById
        // ever sets it to false.
        _triggerEventAudio.value = false
    }

    // Checks when data need to be refreshed based on last data refresh
    fun isDataRefreshNeeded(currentMapType:String):Boolean {
        val dateNow = Date()
        // Milliseconds divided by 1000 with integer division, so 150.9 seconds becomes 150. For
        // RADAR, 150 gives false and 151 gives true. If the clock has moved back past
        // lastDataUpdate the span is negative and every type returns false.
        val timeSpan = (dateNow.time - lastDataUpdate.time) / 1000
        LogSupporter.wLog("isDataRefreshNeeded $currentMapType Span=$timeSpan")
        // Names must match exactly, case included. Any other string, such as "radar", falls to the
        // else branch and returns false, so no refresh is signalled.
        when (currentMapType){
            "ALERTS" -> {
                return timeSpan > dataRefreshSpanAlertsSeconds
            }
            "TROPICAL" -> {
                return timeSpan > dataRefreshSpanTropicalSeconds
            }
            "RADAR" -> {
                return timeSpan > dataRefreshSpanRadarSeconds
            }
            "SATELLITE" -> {
                return timeSpan > dataRefreshSpanSatelliteSeconds
            }
            "TEMPERATURES" -> {
                return timeSpan > dataRefreshSpanTemperaturesSeconds
            }
            "RAINFALL" -> {
                return timeSpan > dataRefreshSpanRainfallSeconds
            }
            "SNOWFALL" -> {
                return timeSpan > dataRefreshSpanSnowfallSeconds
            }
            else -> {
                return false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After this, launches on networkJobCoroutineScope no longer run, because their parent job
        // is cancelled.
        networkJob.cancel()
    }

}
