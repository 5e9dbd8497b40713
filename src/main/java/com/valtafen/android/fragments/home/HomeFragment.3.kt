package com.valtafen.android.fragments.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.valtafen.android.MainActivity
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.TextSupportUtils
import java.util.Date

// Home screen: sizes the city, region and temperature text, chooses between the home
// and current location when data is refreshed, reads an alert intent and hides the
// header before a new location loads.
class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBuildBinding

    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var weatherViewModel: WeatherViewModel

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private var alertIntentReceived = false

    var isForecastOpen = false
        private set

    /**
     * Measured in seconds; 600 is ten minutes.
     */
    private var dataRefreshSpanSeconds = 600

    // Layout sizes
    private var cityRegionLayoutHeight: Int? = null
    private var cityRegionLayoutWidth: Int? = null

    private var tempLayoutWidth: Int? = null


    private fun setCityRegionText(){
        if (cityRegionLayoutHeight != null) {
            try{
                // City and region are each sized to the same full layout box, so their sizes can
                // differ.
                val cityIdeal = TextSupportUtils.getOptimalTextSize(cityRegionLayoutWidth!!.toDouble(), cityRegionLayoutHeight!!.toDouble(), binding.cityText.text.toString(), requireContext())
                val regionIdeal = TextSupportUtils.getOptimalTextSize(cityRegionLayoutWidth!!.toDouble(), cityRegionLayoutHeight!!.toDouble(), binding.regionText.text.toString(), requireContext())
                binding.cityText.textSize = cityIdeal
                binding.regionText.textSize = regionIdeal
            }catch (_: Exception){}

        }
    }

    private fun setTempText(){
        if (tempLayoutWidth != null) {
            try{
                // The box height is half the width, so a width of 400 gives a 400 by 200 box.
                val tempIdeal = TextSupportUtils.getOptimalTextSize(tempLayoutWidth!!.toDouble(), (tempLayoutWidth!! / 2).toDouble(), binding.tempText.text.toString(), requireContext())
                binding.tempText.textSize = tempIdeal
            }catch (_: Exception){}
        }

    }

    private fun refreshDataIfNeeded(){
        // SETTINGS LOGIC
        // CHECK FOR LOCATION PERMISSIONS
        var hasLocationPermissions = false
        // Without fine location permission, the saved settings are switched to home. They are
        // saved only when the flag actually changes.
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // NO LOCATION PERMISSIONS, SWITCH SETTINGS TO HOME
            if (!settingsViewModel.getSettings().useHomeOnLoad) {
                settingsViewModel.getSettings().useHomeOnLoad = true
                settingsViewModel.saveSettings()
            }
        }else{
            // HAS LOCATION PERMISSIONS
            hasLocationPermissions = true
        }

        val curTime = Date().time
        val oldTime: Long = weatherViewModel.lastDataUpdate.time

        // Elapsed milliseconds are divided down to whole seconds, so 600.9 s counts as 600 and is
        // still inside the span. Recent data is kept unless the last update failed.
        if (((curTime - oldTime) / 1000) <= dataRefreshSpanSeconds) {
            // DATA WAS UPDATED RECENTLY
            // CHECK IF THE LAST DATA UPDATE HAD AN ERROR
            // IF SO, REATTEMPT

            if (!weatherViewModel.wasLastError) {
                LogSupporter.wLog("SPAN NOT PASSED, IGNORE")
                return
            }
        }
        LogSupporter.wLog("SPAN PASSED, UPDATE")

        // DATA NEEDS TO BE UPDATED

        var useHome = true
        // CHECK SETTINGS
        if (settingsViewModel.getSettings().useHomeOnLoad) {
            // SETTINGS SAY TO GET DATA FOR HOME
            LogSupporter.wLog("SETTINGS SAY USE HOME")
        } else {
            // SETTINGS SAY TO GET DATA FOR CURRENT LOCATION
            LogSupporter.wLog("SETTINGS SAY USE CURRENT LOCATION")
            useHome = false
        }

        // Falls back to home whenever permission is missing, even if the settings were read as
        // current location.
        if (useHome || !hasLocationPermissions) {
            refreshHome()
        }else{
            refreshCurrentLocation()
        }
    }

    private fun refreshHome() {
        val loc = settingsViewModel.getHome()
        weatherViewModel.latLng = arrayOf(loc[0], loc[1])
        // The hourly forecast is only requested while the forecast is open; otherwise only the
        // coordinates are stored.
        if (isForecastOpen)
            weatherViewModel.getHourlyForecast_2()
    }

    private fun refreshCurrentLocation() {
        // Check for location permission
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            // Permission granted
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        LogSupporter.wLog("GOT LOCATION")
                        // This runs asynchronously, after refreshDataIfNeeded has already
                        // returned.
                        weatherViewModel.latLng = arrayOf(location.latitude, location.longitude)

                        if (isForecastOpen) {
                            weatherViewModel.getHourlyForecast_2()
                        }

                    } else {
                        // The last known location can be null, for example when no fix has been
                        // cached yet. Home is used instead.
                        LogSupporter.wLog("LOCATION FAILED")
                        refreshHome()
                    }
                }
        }else{
            // Permission is checked again here, because this method may be reached without passing
            // the earlier check.
            refreshHome()
        }
    }

    private fun checkForAlertIntent(){
        // CHECK FOR PASSED ALERT INTENT
        if (activity != null) {
            val act: Activity = requireActivity()
            // Throws ClassCastException if the host activity is not MainActivity.
            val intent: Intent = (act as MainActivity).intent
            if (intent.extras != null) {
                val bundle: Bundle = intent.extras!!
                // Either key sets the flag and its value is never read. Nothing here clears the
                // flag.
                for (key in bundle.keySet()) {
                    if (key != null)
                        when (key) {
                            "alert_id" -> {
                                alertIntentReceived = true
                            }
                            "highlight_id" -> {
                                alertIntentReceived = true
                            }
                            else -> {
                                // Ignore it
                            }
                        }
                }
            }
        }
    }

    private fun beforeLoadNewLocation(){
        // Hide the details
        binding.curWindsText.alpha = 0f
        binding.curHumidityText.alpha = 0f
        binding.curDewPointText.alpha = 0f
        binding.curFeelsLikeText.alpha = 0f
        binding.curDetailsIcon.alpha = 0f

        // Hide the player
        binding.forecastAudioPlayClosed.alpha = 0f

        // Hide the location icon
        binding.curLocationsIcon.alpha = 0f

        // Hide the city and region
        binding.regionText.alpha = 0f
        binding.cityText.alpha = 0f

        // Hide the temp
        binding.tempText.alpha = 0f

        // Tell the activity a location change is starting
        if (activity != null) {
            val act: Activity = requireActivity()
            (act as MainActivity).startLocationChange()
        }
    }
}
