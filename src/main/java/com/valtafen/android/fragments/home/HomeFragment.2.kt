package com.valtafen.android.fragments.home

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.maps.trimBothEnds
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationsAdaptor
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.graphics.PlayButtonState
import com.valtafen.android.network.AlertsAndHighlights
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.UnitsSupportUtils

/**
 * Home screen. It shows current conditions, the daily and hourly forecast, alert and highlight
 * details, forecast and event audio, the saved-location picker and the spoke menu. Its data comes
 * from activity-scoped view models, so it is still there when this view is rebuilt after
 * navigating back.
 */
class HomeFragment : Fragment() {

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var walsheimProTypeface: Typeface
    private lateinit var binding: FragmentHomeBuildBinding
    private var isSpokeMenuOpen = false
    private var isForecastOpen = false
    /**
     * Null until the first layout pass measures cityText. The city listener below uses this null
     * to capture the size only once.
     */
    private var cityRegionLayoutWidth: Int? = null
    private var cityRegionLayoutHeight: Int? = null
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private var continueFadeLoop = false
    /**
     * Index into weatherViewModel.alertsAndHighlights for the event now on screen. While it is
     * null, the event play button sends no audio request.
     */
    private var activeEventSlot: Int? = null
    /**
     * Re-measured on every layout pass of tempText, so it follows width changes.
     */
    private var tempLayoutWidth: Int? = null
    /**
     * Set by the daily forecast observer from the location's country. Only when it is true are the
     * average high and low lines filled in.
     */
    private var isUsa = true
    /**
     * When true, the alerts open once, after the next load finishes, and the flag is then cleared.
     */
    private var alertIntentReceived = false
    private var creating: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        LogSupporter.wLog("HomeFragment onCreateView 1")
        creating = true
        LogSupporter.wLog("Pixel Density: " + Resources.getSystem().displayMetrics.density.toString())
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_home_build, container, false)

        LogSupporter.wLog("HomeFragment onCreateView 2")
        setTheme()

        // Scoped to the activity, not the fragment, so other screens share this instance and its
        // LiveData values outlive this view.
        weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
        LogSupporter.wLog("HomeFragment onCreateView 3")
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // Also activity-scoped. The factory needs the activity to build the settings model.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)
        binding.forecastGraph.setSettings(settingsViewModel.getSettings())
        LogSupporter.wLog("HomeFragment onCreateView 4")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // getFont returns null when the font cannot be resolved, and the !! then throws. The font
        // resource must ship with the app.
        walsheimProTypeface = ResourcesCompat.getFont(requireContext(), R.font.gt_walsheim_pro_regular)!!

        //point the chevron down and show the toolbar
        if(activity != null){
            (activity as MainActivity).setChevronState("down")
        }
        if(activity != null){
            (activity as MainActivity).showActivityToolBar()
        }


        // Runs before any observer below is attached. The loading observer reads
        // alertIntentReceived only when a load finishes.
        refreshDataIfNeeded()
        //check whether an alert intent was received
        checkForAlertIntent()

        // currents holds a value only after an earlier load. On a fresh start the background image
        // stays as the layout sets it until the observer below runs.
        if (weatherViewModel.currents.value != null) {
            binding.imageViewCurrents.setImageResource(
                IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value!!.data.currentWeather.iconName)
            )
        }

        //selecting a saved location stops audio and loads that location
        val savedLocationsAdaptor = SavedLocationsAdaptor(SavedLocationListener { _, _, latitude, longitude ->
            binding.forecastAudioPlayClosed.setDisplayState(PlayButtonState.STOPPED)
            binding.forecastAudioPlayOpen.setDisplayState(PlayButtonState.STOPPED)
            binding.forecastAudioPlayDetails.setDisplayState(PlayButtonState.STOPPED)
            fadeAndStopAudio()
            if (isSpokeMenuOpen) {
                toggleSpokeMenu()
            }
            closeSavedLocationSelect()
            weatherViewModel.setLatLng(arrayOf(latitude, longitude))
        }, requireContext())
        if(activity != null){
            savedLocationsAdaptor.setTheme((activity as MainActivity).currentTheme)
        }
        binding.savedLocationsHomeRecycler.adapter = savedLocationsAdaptor
        savedLocationsAdaptor.setData(settingsViewModel.getSettings().savedLocations)

        // The arguments are cleared once read, so a rebuilt view does not handle the same
        // navigation arguments twice. handleArgs runs 250 ms later on the main thread, after
        // onCreateView has returned.
        val homeFragArgs = arguments
        if(homeFragArgs != null){
            val args = HomeFragmentArgs.fromBundle(homeFragArgs)
            arguments = null
            Handler(Looper.getMainLooper()).postDelayed({ handleArgs(args) }, 250)
        }

        //all of the observers
        weatherViewModel.isLoading().observe(viewLifecycleOwner, {
            // LiveData replays its last value to every new observer. The checkLoading gate,
            // cleared at the end of a load, makes that replay do nothing when the view is rebuilt.
            if (weatherViewModel.checkLoading) {
                if (it) {
                    beforeLoadNewLocation()
                    // Set before the cross-fade starts and cleared in the else branch when loading
                    // ends.
                    continueFadeLoop = true
                    startCrossFadeToNewLocation(1)
                } else {
                    continueFadeLoop = false
                    // The alerts spoke icon shows whether the new list has any alerts. A theme
                    // other than "light" or "dark" leaves the icon as it was.
                    val haveAlerts = weatherViewModel.populateAlertsAndHighlightsList()
                    if (activity != null) {
                        when ((activity as MainActivity).currentTheme) {
                            "light" -> {
                                if (haveAlerts) {
                                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_alerts_light_theme)
                                } else {
                                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_no_alerts_light_theme)
                                }
                            }
                            "dark" -> {
                                if (haveAlerts) {
                                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_alerts_dark_theme)
                                } else {
                                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_no_alerts_dark_theme)
                                }
                            }
                        }
                    }

                    // Alerts from an incoming intent wait until here, after the alert list has
                    // just been rebuilt. The flag is then cleared so they open only once.
                    if(alertIntentReceived){
                        showAlerts()
                        alertIntentReceived = false
                    }
                    // Cleared last, so every step above runs exactly once per load.
                    weatherViewModel.checkLoading = false
                }
            }
        })
        // All observers use viewLifecycleOwner, so each is removed when the view is destroyed and
        // none is added twice when it is rebuilt.
        weatherViewModel.didError.observe(viewLifecycleOwner, {
            if (it) {
                if(activity != null){
                    (activity as MainActivity).finishLocationChange()
                }

                // Reset before navigating, so the error flag is cleared ahead of the move to the
                // error screen.
                weatherViewModel.resetDidError()
                // navigate throws if the current destination has no such action, for example when
                // another screen is already showing. Here that is logged to Crashlytics instead of
                // crashing.
                try {
                    findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToErrorFragment())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        })

        // Acts only while showAlerts is set, and clears it afterwards, so a replayed or repeated
        // value does not reopen the panel.
        weatherViewModel.alertDataById.observe(viewLifecycleOwner, {
            if (weatherViewModel.showAlerts) {

                // Clears earlier alert text first. Without this, each opened alert would add to
                // the text of the last one.
                binding.eventDynamicLayoutH.removeAllViews()

                if(it.data?.headlines != null) {
                    for ((_, value) in it.data.headlines) {
                        val headlineText = TextView(context)
                        // TextView.setTextSize(float) takes scaled pixels (sp), so 20f follows the
                        // user's font-size setting.
                        headlineText.textSize = 20f
                        headlineText.text = value
                        binding.eventDynamicLayoutH.addView(headlineText)
                    }
                }

                if(it.data?.bullets != null) {
                    for ((_, value) in it.data.bullets) {
                        // A bullet is shown only when both its title and its text are non-blank
                        // after trimming. Each bullet adds two views: a 20sp title and a 14sp
                        // body.
                        if (value.title.trimBothEnds() != "" && value.text.trimBothEnds() != "") {
                            val txThemeView = TextView(context)
                            val txThemeLayoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            // setMargins takes raw pixels, not dp. At density 2.0 these 8 px come
                            // out as 4 dp.
                            txThemeLayoutParams.setMargins(0, 8, 0, 8)
                            txThemeView.layoutParams = txThemeLayoutParams
                            txThemeView.textSize = 20f
                            txThemeView.text = value.title.trimBothEnds()
                            txThemeView.requestLayout()
                            binding.eventDynamicLayoutH.addView(txThemeView)

                            val txView = TextView(context)
                            val txLayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            txLayoutParams.setMargins(0, 8, 0, 8)
                            txView.layoutParams = txLayoutParams
                            txView.textSize = 14f
                            txView.text = value.text.trimBothEnds()
                            txView.requestLayout()
                            binding.eventDynamicLayoutH.addView(txView)
                        }
                    }
                }
                showAlert()
                weatherViewModel.showAlerts = false
            }
        })

        // A one-shot trigger. It is reset even when the URL is null or empty, so a missing URL
        // does not leave it set.
        weatherViewModel.triggerForecastAudio.observe(viewLifecycleOwner, {
            if(it) {
                val urlString = weatherViewModel.forecastAudioUri.value
                if(urlString != null && urlString != "") {
                    val url = Uri.parse(urlString)
                    forecastAudioUriReceived(url)
                }
                weatherViewModel.unSetTriggerForecastAudio()
            }
        })

        // Same one-shot pattern as the forecast audio trigger: an empty URL plays nothing but
        // still clears the trigger.
        weatherViewModel.triggerEventAudio.observe(viewLifecycleOwner, {
            if(it) {
                val event = weatherViewModel.eventAudioUrl.value
                if(event != null && event != "") {
                    val url = Uri.parse(event)
                    eventAudioUriRecieved(url)
                }
                weatherViewModel.unSetTriggerEventAudio()
            }
        })

        weatherViewModel.currents.observe(viewLifecycleOwner, { current ->
            binding.tempText.text = UnitsSupportUtils.printTemperature(
                settingsViewModel.getSettings(),
                true,
                true,
                current.data.currentWeather.currentTemp
            )
            // Called after tempText is set, because it works on the text now in that view.
            setTempText()
            binding.currentDetailsTemp.text = UnitsSupportUtils.printTemperature(
                settingsViewModel.getSettings(),
                true,
                true,
                current.data.currentWeather.currentTemp
            )
            binding.currentDetailsTemperature.text =
                "Temperature: " + UnitsSupportUtils.printTemperature(
                    settingsViewModel.getSettings(),
                    true,
                    true,
                    current.data.currentWeather.currentTemp
                )
            binding.currentDetailsConditions.text =
                "Conditions: " + current.data.currentWeather.cloudCover
            binding.currentDetailsDewPoint.text =
                "Dew Point: " + UnitsSupportUtils.printTemperature(
                    settingsViewModel.getSettings(),
                    true,
                    true,
                    current.data.currentWeather.dewPoint
                )
            binding.currentDetailsHumidity.text =
                "Humidity: " + current.data.currentWeather.relativeHumidity + "%"

            // The strings "calm", "" and "0", compared case-insensitively, all show as "Wind:
            // Calm" instead of a direction and speed.
            if (current.data.currentWeather.windSpeed.lowercase() != "calm" && current.data.currentWeather.windSpeed.lowercase() != "" && current.data.currentWeather.windSpeed.lowercase() != "0") {
                binding.currentDetailsWind.text =
                    "Wind: " + current.data.currentWeather.windDirection + " " + UnitsSupportUtils.printWinds(
                        settingsViewModel.getSettings(),
                        true,
                        current.data.currentWeather.windSpeed
                    )
            } else {
                binding.currentDetailsWind.text = "Wind: Calm"
            }
            binding.forecastDetailsHeaderIcon.setImageResource(IconSupportUtils.iconNameToVectorIcon(current.data.currentWeather.iconName))
            binding.currentDetailsImage.setImageResource(IconSupportUtils.iconNameToVectorIcon(current.data.currentWeather.iconName))
            // Both feels-like views start hidden and are shown again only if a value exists.
            // INVISIBLE rather than GONE keeps their space, so the views nearby do not move.
            binding.currentDetailsFeelsLike.visibility = INVISIBLE
            binding.curFeelsLikeText.visibility = INVISIBLE
            // Wind chill wins over heat index. When both are null or empty, the feels-like lines
            // stay hidden.
            if (current.data.currentWeather.windChill != null && current.data.currentWeather.windChill != "") {
                binding.currentDetailsFeelsLike.visibility = VISIBLE
                binding.curFeelsLikeText.visibility = VISIBLE
                binding.currentDetailsFeelsLike.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.getSettings(),
                        true,
                        true,
                        current.data.currentWeather.windChill
                    )
                binding.curFeelsLikeText.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.getSettings(),
                        true,
                        true,
                        current.data.currentWeather.windChill
                    )
            } else if (current.data.currentWeather.heatIndex != null && current.data.currentWeather.heatIndex != "") {
                binding.currentDetailsFeelsLike.visibility = VISIBLE
                binding.curFeelsLikeText.visibility = VISIBLE
                binding.currentDetailsFeelsLike.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.getSettings(),
                        true,
                        true,
                        current.data.currentWeather.heatIndex
                    )
                binding.curFeelsLikeText.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.getSettings(),
                        true,
                        true,
                        current.data.currentWeather.heatIndex
                    )
            }
            binding.currentDetailsPressure.text =
                "Pressure: " + current.data.currentWeather.pressureIn + "\""
            binding.currentDetailsVisibility.text =
                "Visibility: " + current.data.currentWeather.visibility + "miles"
            if (current.data.currentWeather.windSpeed.lowercase() != "calm" && current.data.currentWeather.windSpeed.lowercase() != "" && current.data.currentWeather.windSpeed.lowercase() != "0") {
                binding.curWindsText.text =
                    "Wind: " + current.data.currentWeather.windDirection + " " + UnitsSupportUtils.printWinds(
                        settingsViewModel.getSettings(),
                        true,
                        current.data.currentWeather.windSpeed
                    )
            } else {
                binding.curWindsText.text = "Wind: Calm"
            }
            binding.curHumidityText.text =
                "Humidity: " + current.data.currentWeather.relativeHumidity + "%"
            binding.curDewPointText.text =
                "Dew Point: " + UnitsSupportUtils.printTemperature(
                    settingsViewModel.getSettings(),
                    true,
                    true,
                    current.data.currentWeather.dewPoint
                )
        })

        // A global layout listener fires on every layout pass. The null check keeps only the first
        // measured city size. The text is then formatted again in case the forecast arrived before
        // this measurement.
        binding.cityText.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            if (cityRegionLayoutHeight == null) {
                cityRegionLayoutHeight = binding.cityText.measuredHeight
                cityRegionLayoutWidth = binding.cityText.measuredWidth
                if (binding.cityText.text != null) {
                    if (binding.cityText.text != "") {
                        setCityRegionText()
                    }
                }
            }
        })

        // Unlike the city listener, this one runs on every layout pass, so the temperature text is
        // refitted whenever tempText is laid out again.
        binding.tempText.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            tempLayoutWidth = binding.tempText.measuredWidth
            if (binding.tempText.text != null) {
                if (binding.tempText.text != "") {
                    setTempText()
                }
            }
        })

        weatherViewModel.dailyForecast.observe(viewLifecycleOwner, {dailyForecast ->

            val city: String
            val region: String
            // Outside the US the second line shows the country. In the US it shows the admin
            // field. The forecast audio buttons are shown in both cases.
            if (dailyForecast.data.location.country != "US") {
                isUsa = false
                city = dailyForecast.data.location.city
                region = dailyForecast.data.location.country
                binding.forecastAudioPlayClosed.visibility = VISIBLE
                binding.forecastAudioPlayOpen.visibility = VISIBLE
                binding.forecastAudioPlayDetails.visibility = VISIBLE
            } else {
                isUsa = true
                city = dailyForecast.data.location.city
                region = dailyForecast.data.location.admin
                binding.forecastAudioPlayClosed.visibility = VISIBLE
                binding.forecastAudioPlayOpen.visibility = VISIBLE
                binding.forecastAudioPlayDetails.visibility = VISIBLE
            }

            binding.cityText.text = city
            binding.regionText.text = region
            setCityRegionText()
            binding.currentDetailsCity.text = "Currently at: " + dailyForecast.data.location.city
            // This checks only the number of periods. getValue throws NoSuchElementException if
            // "period_1" or "period_2" is missing.
            if (dailyForecast.data.forecast.size > 2) {
                // When period_1 is daytime it carries the high, and the average low comes from
                // period_2. Otherwise period_1 is the night, so the high and average high come
                // from period_2. For example, in the evening period_1 is tonight and period_2 is
                // tomorrow's day.
                if (dailyForecast.data.forecast.getValue("period_1").isDay == "yes") {
                    binding.highTempText.text =
                        "High: " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            dailyForecast.data.forecast.getValue("period_1").maxMinTemperature
                        )
                    if (isUsa) {
                        binding.currentDetailsAverageHigh.text =
                            "Average High: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_1").averageMaxMinTemperature
                            )
                        binding.currentDetailsAverageLow.text =
                            "Average Low: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_2").averageMaxMinTemperature
                            )
                    }
                } else {
                    binding.highTempText.text =
                        "High: " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            dailyForecast.data.forecast.getValue("period_2").maxMinTemperature
                        )
                    if (isUsa) {
                        binding.currentDetailsAverageHigh.text =
                            "Average High: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_2").averageMaxMinTemperature
                            )
                        binding.currentDetailsAverageLow.text =
                            "Average Low: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_1").averageMaxMinTemperature
                            )
                    }
                }
                // Sunrise, sunset and moon phase always come from period_1, whether it is day or
                // night.
                binding.sunriseText.text =
                    dailyForecast.data.forecast.getValue("period_1").localSunrise
                binding.sunsetText.text =
                    dailyForecast.data.forecast.getValue("period_1").localSunset
                binding.currentDetailsMoonPhase.text =
                    "Moon Phase: " + dailyForecast.data.forecast.getValue("period_1").moonPhase
            }
            binding.forecastGraph.setDailyForecast(dailyForecast.data.forecast)
            binding.forecastGraph.invalidate()
            // All fourteen rows are hidden first, so a location with fewer periods does not keep
            // stale rows from the last one.
            binding.fcastD1Icon.visibility = GONE
            binding.fcastD1Header.visibility = GONE
            binding.fcastD1Text.visibility = GONE
            binding.fcastD2Icon.visibility = GONE
            binding.fcastD2Header.visibility = GONE
            binding.fcastD2Text.visibility = GONE
            binding.fcastD3Icon.visibility = GONE
            binding.fcastD3Header.visibility = GONE
            binding.fcastD3Text.visibility = GONE
            binding.fcastD4Icon.visibility = GONE
            binding.fcastD4Header.visibility = GONE
            binding.fcastD4Text.visibility = GONE
            binding.fcastD5Icon.visibility = GONE
            binding.fcastD5Header.visibility = GONE
            binding.fcastD5Text.visibility = GONE
            binding.fcastD6Icon.visibility = GONE
            binding.fcastD6Header.visibility = GONE
            binding.fcastD6Text.visibility = GONE
            binding.fcastD7Icon.visibility = GONE
            binding.fcastD7Header.visibility = GONE
            binding.fcastD7Text.visibility = GONE
            binding.fcastD8Icon.visibility = GONE
            binding.fcastD8Header.visibility = GONE
            binding.fcastD8Text.visibility = GONE
            binding.fcastD9Icon.visibility = GONE
            binding.fcastD9Header.visibility = GONE
            binding.fcastD9Text.visibility = GONE
            binding.fcastD10Icon.visibility = GONE
            binding.fcastD10Header.visibility = GONE
            binding.fcastD10Text.visibility = GONE
            binding.fcastD11Icon.visibility = GONE
            binding.fcastD11Header.visibility = GONE
            binding.fcastD11Text.visibility = GONE
            binding.fcastD12Icon.visibility = GONE
            binding.fcastD12Header.visibility = GONE
            binding.fcastD12Text.visibility = GONE
            binding.fcastD13Icon.visibility = GONE
            binding.fcastD13Header.visibility = GONE
            binding.fcastD13Text.visibility = GONE
            binding.fcastD14Icon.visibility = GONE
            binding.fcastD14Header.visibility = GONE
            binding.fcastD14Text.visibility = GONE

            // Each key fills its own fixed row, so the map's order does not matter. Keys past
            // "period_14", or other keys, are ignored.
            for ((key, value) in dailyForecast.data.forecast) {
                when (key) {
                    "period_1" -> {
                        binding.fcastD1Icon.visibility = VISIBLE
                        binding.fcastD1Header.visibility = VISIBLE
                        binding.fcastD1Text.visibility = VISIBLE
                        binding.fcastD1Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD1Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD1Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_2" -> {
                        binding.fcastD2Icon.visibility = VISIBLE
                        binding.fcastD2Header.visibility = VISIBLE
                        binding.fcastD2Text.visibility = VISIBLE
                        binding.fcastD2Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD2Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD2Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_3" -> {
                        binding.fcastD3Icon.visibility = VISIBLE
                        binding.fcastD3Header.visibility = VISIBLE
                        binding.fcastD3Text.visibility = VISIBLE
                        binding.fcastD3Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD3Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD3Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_4" -> {
                        binding.fcastD4Icon.visibility = VISIBLE
                        binding.fcastD4Header.visibility = VISIBLE
                        binding.fcastD4Text.visibility = VISIBLE
                        binding.fcastD4Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD4Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD4Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_5" -> {
                        binding.fcastD5Icon.visibility = VISIBLE
                        binding.fcastD5Header.visibility = VISIBLE
                        binding.fcastD5Text.visibility = VISIBLE
                        binding.fcastD5Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD5Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD5Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_6" -> {
                        binding.fcastD6Icon.visibility = VISIBLE
                        binding.fcastD6Header.visibility = VISIBLE
                        binding.fcastD6Text.visibility = VISIBLE
                        binding.fcastD6Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD6Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD6Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_7" -> {
                        binding.fcastD7Icon.visibility = VISIBLE
                        binding.fcastD7Header.visibility = VISIBLE
                        binding.fcastD7Text.visibility = VISIBLE
                        binding.fcastD7Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD7Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD7Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_8" -> {
                        binding.fcastD8Icon.visibility = VISIBLE
                        binding.fcastD8Header.visibility = VISIBLE
                        binding.fcastD8Text.visibility = VISIBLE
                        binding.fcastD8Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD8Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD8Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_9" -> {
                        binding.fcastD9Icon.visibility = VISIBLE
                        binding.fcastD9Header.visibility = VISIBLE
                        binding.fcastD9Text.visibility = VISIBLE
                        binding.fcastD9Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(
                                value.icon
                            )
                        )
                        binding.fcastD9Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.getSettings(),
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD9Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_10" -> {
                        binding.fcastD10Icon.visibility = VISIBLE
                        binding.fcastD10Header.visibility = VISIBLE
                        binding.fcastD10Text.visibility = VISIBLE
                        binding.fcastD10Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(value.icon)
                        )
                        binding.fcastD10Header.text =
                            value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD10Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_11" -> {
                        binding.fcastD11Icon.visibility = VISIBLE
                        binding.fcastD11Header.visibility = VISIBLE
                        binding.fcastD11Text.visibility = VISIBLE
                        binding.fcastD11Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(value.icon)
                        )
                        binding.fcastD11Header.text =
                            value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD11Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_12" -> {
                        binding.fcastD12Icon.visibility = VISIBLE
                        binding.fcastD12Header.visibility = VISIBLE
                        binding.fcastD12Text.visibility = VISIBLE
                        binding.fcastD12Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(value.icon)
                        )
                        binding.fcastD12Header.text =
                            value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD12Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_13" -> {
                        binding.fcastD13Icon.visibility = VISIBLE
                        binding.fcastD13Header.visibility = VISIBLE
                        binding.fcastD13Text.visibility = VISIBLE
                        binding.fcastD13Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(value.icon)
                        )
                        binding.fcastD13Header.text =
                            value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD13Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                    "period_14" -> {
                        binding.fcastD14Icon.visibility = VISIBLE
                        binding.fcastD14Header.visibility = VISIBLE
                        binding.fcastD14Text.visibility = VISIBLE
                        binding.fcastD14Icon.setImageResource(
                            IconSupportUtils.iconNameToVectorIcon(value.icon)
                        )
                        binding.fcastD14Header.text =
                            value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.getSettings(),
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD14Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.getSettings(), value.text)
                    }
                }
            }

        })

        weatherViewModel.hourlyForecast.observe(viewLifecycleOwner, {
            binding.forecastGraph.setHourlyForecast(it.data.forecast)
            binding.forecastGraph.invalidate()
        })

        weatherViewModel.tropicalSummaryByLatLng.observe(viewLifecycleOwner, {
            LogSupporter.wLog("GOT tropical summary.")
            buildAndDisplayTropicalSummary(it)
        })

        //BUTTONS SETUP

        /**
         * SpokeMenu Buttons and Functions
         */

        binding.menuToggle.setOnClickListener {
            // An open forecast takes priority and is closed first. The spoke menu toggles only
            // while its center degree or red X is showing.
            if (isForecastOpen()) {
                toggleForecast()
            } else if (binding.menuCenterDegree.visibility == VISIBLE || binding.menuRedX.visibility == VISIBLE) {
                toggleSpokeMenu()
            }
        }

        // Passes "forecast" to toggleSpokeMenu. The plain toggle calls elsewhere pass no argument.
        binding.spokeMenuForecast.setOnClickListener {
            toggleSpokeMenu("forecast")
        }

        binding.spokeMenuArticles.setOnClickListener {
            // The menu is closed and the chevron turned before navigating away. The Settings,
            // About and Radar buttons follow the same order.
            toggleSpokeMenu()
            if(activity != null){
                (activity as MainActivity).setChevronState("left")
            }
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToArticlesFragment())
        }

        //Navigates to Settings and sets the chevron left
        binding.spokeMenuSettings.setOnClickListener {
            toggleSpokeMenu()
            if(activity != null){
                (activity as MainActivity).setChevronState("left")
            }
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSettingsHomeFragment())
        }

        //Navigates to About Fragment
        binding.spokeMenuWxology.setOnClickListener {
            toggleSpokeMenu()
            if(activity != null){
                (activity as MainActivity).setChevronState("left")
            }
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToAboutFragment())
        }

        //Opens Maps and sets the chevron left
        binding.spokeMenuRadar.setOnClickListener {
            toggleSpokeMenu("maps")
            if(activity != null){
                (activity as MainActivity).setChevronState("left")
            }
        }
        // The menu is closed before the alerts are opened.
        binding.spokeMenuAlerts.setOnClickListener {
            toggleSpokeMenu()
            showAlerts()
        }

        /**
         * Location First Buttons
         */
        binding.popUpFadeLayout.setOnClickListener {
            if (binding.currentDetailsLayout.visibility == VISIBLE) {
                closeCurrentDetails()
            }
            if (binding.savedLocationsLayout.visibility == VISIBLE) {
                closeSavedLocationSelect()
            }
            if (binding.forecastDetailsLayout.visibility == VISIBLE) {
                closeForecastDetails()
            }
            if (binding.eventDetailLayoutH.visibility == VISIBLE) {
                closeEventDetails()
            }
            if (binding.multiEventLinearLayoutHome.visibility == VISIBLE) {
                closeEventList()
            }
        }

        // Alpha is set to 0 before the views become VISIBLE, so there is no full-opacity frame.
        // The backdrop fades to 0.7 over 250 ms and the panel to 1 over 350 ms.
        binding.curDetailsIcon.setOnClickListener { _ ->
            //show fade
            binding.popUpFadeLayout.alpha = 0F
            binding.currentDetailsLayout.alpha = 0F
            binding.popUpFadeLayout.visibility = VISIBLE
            binding.currentDetailsLayout.visibility = VISIBLE
            ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0f, 0.7f)
                    .setDuration(250)
                    .start()
            if(activity != null) {
                (activity as MainActivity).showHeaderFadeLayout()
            }
            ObjectAnimator.ofFloat(binding.currentDetailsLayout, "alpha", 0f, 1f)
                    .setDuration(350)
                    .start()
            //close spoke menu if open
            if (isSpokeMenuOpen) {
                toggleSpokeMenu()
            }
        }

        binding.curLocationsIcon.setOnClickListener { _ ->
            //show fade
            binding.popUpFadeLayout.alpha = 0F
            binding.savedLocationsLayout.alpha = 0F
            binding.popUpFadeLayout.visibility = VISIBLE
            binding.savedLocationsLayout.visibility = VISIBLE
            ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0f, 0.7f)
                    .setDuration(250)
                    .start()
            if(activity != null) {
                (activity as MainActivity).showHeaderFadeLayout()
            }
            ObjectAnimator.ofFloat(binding.savedLocationsLayout, "alpha", 0f, 1f)
                    .setDuration(350)
                    .start()
            //close spoke menu if open
            if (isSpokeMenuOpen) {
                // Closing the spoke menu keeps it from staying open above the new panel.
                toggleSpokeMenu()
            }

        }

        /**
         * Forecast Buttons and Functions
         */

        binding.hourlyForecastLabel.setOnClickListener {

            // A theme other than "light" or "dark" leaves both label colors as they are. The graph
            // still switches to hourly.
            if(activity != null) {
                when ((activity as MainActivity).currentTheme) {
                    "light" -> {
                        binding.extendedForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightForecastGraphToggleInActive))
                        binding.hourlyForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightForecastGraphToggleActive))
                    }
                    "dark" -> {
                        binding.extendedForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkForecastGraphToggleInActive))
                        binding.hourlyForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkForecastGraphToggleActive))
                    }
                }

            }
            // The graph is told its mode by the strings "Hourly" and "Daily". It is redrawn
            // straight away.
            binding.forecastGraph.setDataType("Hourly")
            binding.forecastGraph.invalidate()
        }
        binding.extendedForecastLabel.setOnClickListener {
            if(activity != null) {
                when ((activity as MainActivity).currentTheme) {
                    "light" -> {
                        binding.extendedForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightForecastGraphToggleActive))
                        binding.hourlyForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightForecastGraphToggleInActive))
                    }
                    "dark" -> {
                        binding.extendedForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkForecastGraphToggleActive))
                        binding.hourlyForecastLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkForecastGraphToggleInActive))
                    }
                }

            }
            binding.forecastGraph.setDataType("Daily")
            binding.forecastGraph.invalidate()
        }
        // All three forecast play buttons share one handler, so they act the same.
        binding.forecastAudioPlayClosed.setOnClickListener {
            forecastPlayButtonListener()
        }
        binding.forecastAudioPlayOpen.setOnClickListener {
            forecastPlayButtonListener()
        }
        binding.forecastAudioPlayDetails.setOnClickListener {
            forecastPlayButtonListener()
        }

        binding.forecastDetailsText.setOnClickListener { _ ->
            //show fade
            binding.popUpFadeLayout.alpha = 0F
            binding.forecastDetailsLayout.alpha = 0F
            binding.popUpFadeLayout.visibility = VISIBLE
            binding.forecastDetailsLayout.visibility = VISIBLE
            ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0f, 0.7f)
                    .setDuration(250)
                    .start()
            if(activity != null) {
                (activity as MainActivity).showHeaderFadeLayout()
            }
            ObjectAnimator.ofFloat(binding.forecastDetailsLayout, "alpha", 0f, 1f)
                    .setDuration(350)
                    .start()
        }


        /**
         * Exit Buttons
         */

        binding.currentDetailsClose.setOnClickListener(View.OnClickListener {
            closeCurrentDetails()
        })
        binding.savedLocationClose.setOnClickListener(View.OnClickListener {
            closeSavedLocationSelect()
        })
        binding.eventCloseImageH.setOnClickListener(View.OnClickListener {
            closeEventDetails()
        })
        binding.forecastDetailsCloseIcon.setOnClickListener(View.OnClickListener {
            closeForecastDetails()
        })

        // The five slots map to indices 0 to 4 in weatherViewModel.alertsAndHighlights.
        binding.multiEventDetails1h.setOnClickListener {
            prepareAlert(0)
        }
        binding.multiEventDetails2h.setOnClickListener {
            prepareAlert(1)
        }
        binding.multiEventDetails3h.setOnClickListener {
            prepareAlert(2)
        }
        binding.multiEventDetails4h.setOnClickListener {
            prepareAlert(3)
        }
        binding.multiEventDetails5h.setOnClickListener {
            prepareAlert(4)
        }
        // Any audio playing is stopped first, whatever the button state.
        binding.eventAudioPlay.setOnClickListener {
            stopAudio()
            when (binding.eventAudioPlay.displayState) {
                PlayButtonState.PLAYING -> {
                    binding.eventAudioPlay.setDisplayState(PlayButtonState.STOPPED)
                }
                PlayButtonState.STOPPED -> {
                    if(activeEventSlot != null) {
                        // The element is cast to AlertsAndHighlights, and the cast throws if it is
                        // another type. A highlight already holds its audio URL. An alert needs a
                        // fetch by its detailsId.
                        if ((weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).type == "highlight") {
                            val highlights = weatherViewModel.highlights.value
                            if (highlights != null) {
                                if (highlights.data.containsKey((weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).mapSlot)) {
                                    // The URL is used only when it is both non-null and non-empty.
                                    if (highlights.data[(weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).mapSlot]!!.audio != null && highlights.data[(weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).mapSlot]!!.audio != "") {
                                        val audioUrl = highlights.data[(weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).mapSlot]!!.audio!!
                                        weatherViewModel.setEventAudioUrl(audioUrl)
                                    }

                                }
                            }
                        } else {
                            val dailyForecast = weatherViewModel.dailyForecast.value
                            if (dailyForecast != null) {
                                if (dailyForecast.data.alerts.containsKey((weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).mapSlot)) {
                                    val alertId = dailyForecast.data.alerts[(weatherViewModel.alertsAndHighlights[activeEventSlot!!] as AlertsAndHighlights).mapSlot]!!.detailsId
                                    // For alerts the audio is fetched by id. Playback then comes
                                    // through the triggerEventAudio observer above.
                                    weatherViewModel.getAlertAudioById(alertId, true)
                                }
                            }
                        }
                    }
                    // The button moves to LOADING in every STOPPED case, including when no URL was
                    // set and no fetch was sent.
                    binding.eventAudioPlay.setDisplayState(PlayButtonState.LOADING)
                }
                // A tap while loading cancels: audio is stopped and the button goes back to
                // STOPPED.
                PlayButtonState.LOADING -> {
                    stopAudio()
                    binding.eventAudioPlay.setDisplayState(PlayButtonState.STOPPED)
                }
                else -> {}
            }
        }

        return binding.root
    }

}
