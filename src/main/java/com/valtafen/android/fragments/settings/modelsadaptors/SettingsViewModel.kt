/*
 * Keeps the app's settings in one in-memory SavedSettings object, persists it as JSON in private
 * shared preferences, and pushes it to a remote settings endpoint. Every location, unit and
 * notification change edits the object, reorders saved locations so home entries lead, then calls
 * saveSettings. saveSettings writes locally at once and, unless told otherwise, reschedules a
 * single delayed upload, so a burst of changes sends one request. The Activity passed in supplies
 * the shared preferences, and the constructor loads stored settings before any caller reads them.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.valtafen.android.network.WeatherApi
import com.valtafen.android.supportutils.LogSupporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsViewModel(private val safeActivity: Activity) : ViewModel() {

    /**
     * Current settings; callers read it directly, and it is replaced whole on load or reset.
     */
    var settings = SavedSettings()
    /**
     * Parent job for every network coroutine launched by this view model.
     */
    private var networkJob = Job()
    /**
     * Coroutines run on the main dispatcher; the remote call is awaited, not run on this thread.
     */
    private var networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.Main)
    private val uploadSettingsDelayHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending upload so the next change can cancel it before posting a new one.
     */
    private var uploadSettingsRunnable = Runnable {}

    init {
        loadSettings()
    }

    fun getSavedLocationIndex(city:String, region:String): Int {
        var locationIndex = 12 //returned if the location is not found
        // The loop does not stop at a match, so with duplicate city and region pairs the last
        // matching index wins.
        for (ind: Int in settings.savedLocations.indices) {
            if (settings.savedLocations[ind].cityName == city &&
                settings.savedLocations[ind].cityRegion == region) {

                locationIndex = ind
            }
        }
        return locationIndex
    }

    /**
     * Rebuilds the list without the given position; an index outside the list copies every entry,
     * yet still reorders and saves.
     */
    fun removeSavedLocationByIndex(index: Int) {
        val tmpSettingsList: ArrayList<SavedLocation> = arrayListOf()

        for (ind:Int in 0 until settings.savedLocations.size) {
            if (ind != index) {
                tmpSettingsList.add(settings.savedLocations[ind])
            }
        }
        settings.savedLocations = tmpSettingsList

        orderSavedLocations()
        saveSettings()
    }

    fun addSavedLocation(cityName: String, cityRegion: String, cityLat:Double, cityLng:Double, isHome: Boolean) {
        // A location counts as already saved only if name, region and both coordinates all match
        // exactly; an existing match is left as is, even if isHome differs.
        var found = false
        for (location in settings.savedLocations) {
           if (location.cityName == cityName &&
               location.cityRegion == cityRegion &&
               location.cityLat == cityLat &&
               location.cityLng == cityLng) {

                found = true
           }
        }

        if (!found) {
            var tempSavedLocation = SavedLocation()
            tempSavedLocation.cityName = cityName
            tempSavedLocation.cityRegion = cityRegion
            tempSavedLocation.cityLat = cityLat
            tempSavedLocation.cityLng = cityLng
            tempSavedLocation.isHome = isHome

            settings.savedLocations.add(tempSavedLocation)
        }

        orderSavedLocations()
        saveSettings()
    }

    //marks the matching location as home and every other location as not home
    fun setHome(cityName: String, cityRegion: String, cityLat:Double, cityLng:Double) {
        // Coordinates are compared with exact equality, so if nothing matches, every location ends
        // up not home.
        for (i:Int in 0 until settings.savedLocations.size) {
            if (cityName == settings.savedLocations[i].cityName &&
                cityRegion == settings.savedLocations[i].cityRegion &&
                cityLat == settings.savedLocations[i].cityLat &&
                cityLng == settings.savedLocations[i].cityLng) {
                settings.savedLocations[i].isHome = true
            } else {
                settings.savedLocations[i].isHome = false
            }
        }
        orderSavedLocations()
        saveSettings()
    }

    fun getHome(): Array<Double> {
        // Returns the first home entry; since the list is kept ordered, that is the front of the
        // list.
        for (location in settings.savedLocations) {
            if (location.isHome) {
                return arrayOf(location.cityLat, location.cityLng)
            }
        }
        //if nothing is home, fall back to fixed default coordinates
        return arrayOf(45.45, -95.55)
    }

    /**
     * A stable partition: [A, B(home), C] becomes [B, A, C], keeping each group's own order.
     */
    fun orderSavedLocations() {
        var tmpLocations = ArrayList<SavedLocation>()

        //first add all home locations to save locations
        for (i:Int in 0 until settings.savedLocations.size) {
            if (settings.savedLocations[i].isHome) {
                tmpLocations.add(settings.savedLocations[i])
            }
        }

        //second add all the other locations
        for (i:Int in 0 until settings.savedLocations.size) {
            if (!settings.savedLocations[i].isHome) { //non home locations are added in the same order they appear
                tmpLocations.add(settings.savedLocations[i])
            }
        }
        settings.savedLocations = tmpLocations
    }

    /**
     *  **** SETTINGS *****
     */
    fun saveSettings(doUploadSettings: Boolean = true) {
        val moshi = Moshi.Builder().build()
        // Serializes the full settings object, so every field of SavedSettings is stored in one
        // string.
        val jsonAdaptor = moshi.adapter(SavedSettings::class.java)
        val currentSettings = jsonAdaptor.toJson(settings)

        val sharedPrefs = safeActivity.getSharedPreferences("com.valtafen.android.prefs", Context.MODE_PRIVATE)

        // apply writes asynchronously; the in-memory settings are already current, so readers in
        // this object see the change at once.
        sharedPrefs.edit().putString("settings", currentSettings).apply()

        if (doUploadSettings) {
            uploadSettings()
        }
    }

    /**
     * With startFromScratch the defaults are saved (and uploaded) and jsonOutput stays empty, so
     * nothing is parsed afterwards.
     */
    fun loadSettings(startFromScratch: Boolean = false) {
        var jsonOutput: String? = ""
        if (!startFromScratch) {
            val sharedPrefs = safeActivity.getSharedPreferences("com.valtafen.android.prefs", Context.MODE_PRIVATE)
            jsonOutput = sharedPrefs.getString("settings", "")
        } else {
            settings = SavedSettings()
            saveSettings()
        }

        // A missing or empty stored value leaves the existing settings object in place.
        if (jsonOutput != "" && jsonOutput != null) {
            val moshi = Moshi.Builder().build()

            val jsonAdapter = moshi.adapter(SavedSettings::class.java)

            settings = jsonAdapter.fromJson(jsonOutput)!!
        }
    }

    /**
     * Map toggles are stored only on the device, never uploaded; an unknown toggle name matches no
     * branch and saves nothing.
     */
    fun toggleMapToggleSetting(toggleType: String) {
        when(toggleType) {
            "tropicalRadarToggle" -> {settings.savedMapToggles.tropicalRadarToggle = !settings.savedMapToggles.tropicalRadarToggle; saveSettings(doUploadSettings = false)}
            "tropicalSatelliteToggle" -> {settings.savedMapToggles.tropicalSatelliteToggle = !settings.savedMapToggles.tropicalSatelliteToggle; saveSettings(doUploadSettings = false)}
            "tropicalAlertsToggle" -> {settings.savedMapToggles.tropicalAlertsToggle = !settings.savedMapToggles.tropicalAlertsToggle; saveSettings(doUploadSettings = false)}
            "radSatWarningToggle" -> {settings.savedMapToggles.radSatWarningToggle = !settings.savedMapToggles.radSatWarningToggle; saveSettings(doUploadSettings = false)}
            "radSatWarningTrackToggle" -> {settings.savedMapToggles.radSatWarningTrackToggle = !settings.savedMapToggles.radSatWarningTrackToggle; saveSettings(doUploadSettings = false)}
            "radSatFloodToggle" -> {settings.savedMapToggles.radSatFloodToggle = !settings.savedMapToggles.radSatFloodToggle; saveSettings(doUploadSettings = false)}
            "radSatTropicalToggle" -> {settings.savedMapToggles.radSatTropicalToggle = !settings.savedMapToggles.radSatTropicalToggle; saveSettings(doUploadSettings = false)}
            "alertsWarningToggle" -> {settings.savedMapToggles.alertsWarningToggle = !settings.savedMapToggles.alertsWarningToggle; saveSettings(doUploadSettings = false)}
            "alertsWarningTrackToggle" -> {settings.savedMapToggles.alertsWarningTrackToggle = !settings.savedMapToggles.alertsWarningTrackToggle; saveSettings(doUploadSettings = false)}
            "alertsFloodToggle" -> {settings.savedMapToggles.alertsFloodToggle = !settings.savedMapToggles.alertsFloodToggle; saveSettings(doUploadSettings = false)}
            "alertsTropicalToggle" -> {settings.savedMapToggles.alertsTropicalToggle = !settings.savedMapToggles.alertsTropicalToggle; saveSettings(doUploadSettings = false)}
        }
    }

    fun setImperial() {
        settings.tempType = "F"
        settings.windType = "MPH"
        saveSettings()
    }

    fun setMetric() {
        settings.tempType = "C"
        settings.windType = "KPH"
        saveSettings()
    }

    /**
     * Applies to every saved location; locations added later keep their own default.
     */
    fun setNoPushNotifications() {
        for (i:Int in 0 until settings.savedLocations.size) {
            settings.savedLocations[i].allNotifications = false
        }
        saveSettings()
    }

    fun setYesPushNotifications() {
        for (i:Int in 0 until settings.savedLocations.size) {
            settings.savedLocations[i].allNotifications = true
        }
        saveSettings()
    }

    fun setMessagingToken(newMessagingToken: String) {
        // Unchanged tokens cause no network traffic; a new one first sends the old token on its
        // own, then saves, which schedules a full upload with the new token.
        if (newMessagingToken != settings.messagingToken) {
            clearOldMessagingToken(settings.messagingToken)

            settings.messagingToken = newMessagingToken
            saveSettings()
        }
    }

    private fun uploadSettings() {
        // Debounces uploads: with changes at 0 ms and 1000 ms, the first runnable is removed and
        // only one upload runs, at 3500 ms.
        uploadSettingsDelayHandler.removeCallbacks(uploadSettingsRunnable)

        uploadSettingsRunnable = object : Runnable {
            override fun run() {
                //the upload is re-posted on every change, so this only runs once
                //settings have not changed for the delay below.
                val moshi = Moshi.Builder().build()

                val jsonAdapter = moshi.adapter(SavedSettings::class.java)

                // Serialized when the runnable runs, not when it was posted, so the upload carries
                // the latest settings.
                val settingsJSON = jsonAdapter.toJson(settings)

                networkJobCoroutineScope.launch {
                    val getResponse = WeatherApi.retrofitService.updateRemoteSettings(settingsJSON)
                    try {
                            val currentObject = getResponse.await()

                            if (currentObject.result == "OK") {
                                LogSupporter.wLog("updated mobile settings!")
                            } else {
                                LogSupporter.wLog("updated mobile settings ERROR!")
                            }
                    } catch (e: Exception) {
                        // Failures from awaiting the response are recorded and not retried; the
                        // next settings change schedules a fresh upload.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
        uploadSettingsDelayHandler.postDelayed(uploadSettingsRunnable, 2500)
    }

    private fun clearOldMessagingToken(oldMessagingToken: String?) {
        // Sends an object holding only the old token, built by string templating rather than
        // Moshi.
        val tmpJSON = """{"messagingToken":"$oldMessagingToken"}"""

        // Launched straight away without the upload delay, so it can reach the server before the
        // delayed full upload.
        networkJobCoroutineScope.launch {
            val getResponse = WeatherApi.retrofitService.updateRemoteSettings(tmpJSON)
            try {
                val currentObject = getResponse.await()

                if (currentObject.result == "OK") {
                    LogSupporter.wLog("updated mobile settings!")
                } else {
                    LogSupporter.wLog("updated mobile settings ERROR!")
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
