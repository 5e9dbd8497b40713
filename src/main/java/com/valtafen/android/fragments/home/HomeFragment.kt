package com.valtafen.android.fragments.home

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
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
import com.valtafen.android.network.DailyForecast
import com.valtafen.android.network.HighlightsByLocation
import com.valtafen.android.network.TropicalWarning
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.TextSupportUtils
import com.valtafen.android.supportutils.UnitsSupportUtils
import java.util.Date
import java.util.Timer
import kotlin.math.cos
import kotlin.math.sin

/**
 * The class takes no constructor state. Everything lives in fields that last as long as the
 * fragment instance, which can be longer than its view, so onCreateView resets the panel flags
 * each time a view is built.
 */
class HomeFragment : Fragment() {
    /**
     * Set by DataBindingUtil.inflate in onCreateView. Every method here reads its views through
     * it, so calling any of them before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBuildBinding
    /**
     * Obtained from ViewModelProvider with requireActivity() as owner, so the instance and its
     * LiveData are shared with other fragments of the same activity and outlive this fragment's
     * view. The observers below are tied to viewLifecycleOwner, so they stop when the view is
     * destroyed.
     */
    private lateinit var weatherViewModel: WeatherViewModel
    /**
     * Also activity-scoped, built through settingsViewModelFactory. Its settings supply the units,
     * voice and music choices used for formatting and for audio requests. refreshDataIfNeeded may
     * rewrite useHomeOnLoad and save it.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    /**
     * Google Play services location client. refreshCurrentLocation asks it for the last known
     * location after confirming fine-location permission.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var walsheimProTypeface: Typeface
    /**
     * Starts as null, so code that reads this before it is set must handle the null case.
     * Index into weatherViewModel.alertsAndHighlights for the event now on screen. While it is
     * null, the event play button sends no audio request.
     */
    private var activeEventSlot: Int? = null
    /**
     * Set when the activity's intent carries an alert_id or highlight_id extra. Once loading ends,
     * the isLoading observer calls showAlerts and clears the flag. checkForAlertIntent runs on
     * every onCreateView and reads the same activity intent each time.
     */
    private var alertIntentReceived = false
    /**
     * The single player for both forecast and event audio, null when nothing is loaded. The two
     * audio-received methods assign a new one, and stopAudio releases it and sets it to null. The
     * fade and the elapsed-time ticks do nothing while it is null.
     */
    private var audioPlayer: MediaPlayer? = null
    /**
     * These three sizes start as null, so readers must treat them as possibly unset.
     * Null until the first layout pass measures cityText. The city listener below uses this null
     * to capture the size only once.
     */
    private var cityRegionLayoutHeight: Int? = null
    /**
     * Captured together with cityRegionLayoutHeight in the same listener, so the !! reads in
     * setCityRegionText hold whenever the height check there passes.
     */
    private var cityRegionLayoutWidth: Int? = null
    /**
     * True while a location loads. Each cross-fade step reads it when its animation ends: true
     * schedules the next background frame, and false hands over to finalizeCrossFadeToNewLocation.
     * Clearing it never cancels the step already running, so that frame still completes its 750
     * ms.
     */
    private var continueFadeLoop = false
    /**
     * Flipped at the end of toggleSpokeMenu, right after the animations start, so it already holds
     * the target state while the spokes are still moving. The panel openers and the saved-location
     * callback read it to close the menu before showing something else.
     */
    private var isSpokeMenuOpen = false
    /**
     * Width of tempText from the latest layout pass. Unlike the city size, it is refreshed on
     * every pass, and setTempText does nothing until the first pass has set it.
     */
    private var tempLayoutWidth: Int? = null
    /**
     * Current fade level, counting down from 1.0. fadeAndStopAudio subtracts 0.05 every 25 ms, so
     * a full fade takes about 20 steps, roughly half a second. stopAudio puts it back to 1.0 so
     * the next fade starts from full level.
     */
    private var audioPlayerVolume = 1.0f
    /**
     * Milliseconds between elapsed-time updates on the play buttons. The same number is added to
     * elapsed on each tick, so at 100 a clip that has played for 3 seconds has had about 30 ticks
     * and shows elapsed near 3000.
     */
    private var playingAnimationUpdateFrequency = 100
    /**
     * Set by the dailyForecast observer from the location's country code. It chooses state or
     * country for the region line, gates the average high and low rows, and is read again in
     * toggleForecast.
     */
    private var isUsa = true

    // Interval between weather data refreshes, in seconds.
    private var dataRefreshSpanSeconds = 600
    /**
     * True from onCreateView until the first onResume after it, so that resume does not repeat the
     * refresh onCreateView already ran. Later resumes see false and check the refresh span again.
     */
    private var creating = true
    /**
     * Private; MainActivity reads it through isForecastOpen().
     */
    private var isForecastOpen = false

    fun isForecastOpen(): Boolean = isForecastOpen

    /**
     * Posts a HomeNavigationRunnable, built from the arguments and this fragment, to the main
     * looper. It therefore runs on a later main-thread message rather than inside the caller.
     */
    private fun handleArgs(args: HomeFragmentArgs) {
        Handler(Looper.getMainLooper()).post(HomeNavigationRunnable(args, this))
    }

    /**
     * Builds the view, wires every observer and click listener, and returns binding.root. It can
     * run again on the same fragment instance when the view is recreated, so per-view state is
     * reset here and observers are bound to viewLifecycleOwner instead of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        LogSupporter.wLog("HomeFragment onCreateView 1")
        // A fragment keeps its fields when only its view is destroyed, so these flags are reset to
        // match a freshly inflated layout, where the forecast is collapsed and the spoke menu is
        // closed.
        creating = true
        isForecastOpen = false
        isSpokeMenuOpen = false
        LogSupporter.wLog("Pixel Density: " + Resources.getSystem().displayMetrics.density.toString())
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_home_build, container, false)

        LogSupporter.wLog("HomeFragment onCreateView 2")
        // setTheme reads MainActivity.currentTheme and only touches views, so it can run before
        // the view models exist. It does nothing while the fragment has no activity.
        setTheme()

        weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
        LogSupporter.wLog("HomeFragment onCreateView 3")
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)
        // The graph gets the settings before any forecast data arrives, so they are already in
        // place when the observers below set the forecasts and call invalidate.
        binding.forecastGraph.settings = settingsViewModel.settings
        LogSupporter.wLog("HomeFragment onCreateView 4")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The !! makes onCreateView throw if getFont returns null for this font resource.
        walsheimProTypeface = ResourcesCompat.getFont(requireContext(), R.font.gt_walsheim_pro_regular)!!

        //point the chevron down and show the toolbar
        if(activity != null){
            (activity as MainActivity).setChevronState("down")
        }
        // Each activity call is guarded by a null check, and the cast assumes the host is
        // MainActivity; any other host would throw ClassCastException here and at every similar
        // cast below.
        if(activity != null){
            (activity as MainActivity).showActivityToolBar()
        }


        // Runs before any observer is registered. LiveData hands its latest value to an observer
        // as soon as that observer becomes active, so values the view model already holds still
        // reach the views. checkForAlertIntent then sets alertIntentReceived ahead of the
        // isLoading observer that consumes it.
        refreshDataIfNeeded()
        //check whether an alert intent was received
        checkForAlertIntent()

        // Shows the cached background at once when currents already hold data, for example when
        // the view is rebuilt after visiting another screen. Otherwise the background waits for
        // the loading cross-fade.
        if (weatherViewModel.currents.value != null) {
            binding.imageViewCurrents.setImageResource(
                IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value!!.data.currentWeather.iconName)
            )
        }

        //selecting a saved location stops audio and loads that location
        val savedLocationsAdaptor = SavedLocationsAdaptor(SavedLocationListener { _, _, latitude, longitude ->
            binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
            // All three forecast play buttons are set to STOPPED before the fade starts, so the UI
            // stops showing playback while the volume is still being lowered.
            binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
            binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
            // Fades any playing audio instead of cutting it. The fade keeps running on timers
            // after the switch to the new location begins, then releases the player.
            fadeAndStopAudio()
            if (isSpokeMenuOpen) {
                toggleSpokeMenu()
            }
            closeSavedLocationSelect()
            // Coordinates go to the view model in latitude, longitude order. Whatever this loads
            // is shown through the isLoading, didError, currents and forecast observers registered
            // below.
            weatherViewModel.setLatLng(arrayOf(latitude, longitude))
        }, requireContext())
        if(activity != null){
            // The adapter receives the same theme string that setTheme applies to the rest of the
            // screen.
            savedLocationsAdaptor.theme = (activity as MainActivity).currentTheme
        }
        binding.savedLocationsHomeRecycler.adapter = savedLocationsAdaptor
        savedLocationsAdaptor.data = settingsViewModel.settings.savedLocations

        // Navigation arguments are consumed once. Setting arguments to null means a later
        // onCreateView on the same instance finds nothing and does not navigate again.
        val homeFragArgs = arguments
        if(homeFragArgs != null){
            val args = HomeFragmentArgs.fromBundle(homeFragArgs)
            arguments = null
            // handleArgs runs 250 ms after this point, after onCreateView has returned, and posts
            // once more to the main looper itself.
            Handler(Looper.getMainLooper()).postDelayed({ handleArgs(args) }, 250)
        }

        //all of the observers
        weatherViewModel.isLoading.observe(viewLifecycleOwner, {
            // Both branches act only while weatherViewModel.checkLoading is true. The false branch
            // clears it at the end, so repeated loading values are ignored until it is set true
            // again elsewhere. A true value hides the header content and starts the background
            // loop at frame 1. A false value lets the running frame finish and then finalize.
            if (weatherViewModel.checkLoading) {
                if (it) {
                    beforeLoadNewLocation()
                    // continueFadeLoop must be true before the loop starts, because each frame
                    // reads it when its animation ends to decide whether to schedule the next one.
                    continueFadeLoop = true
                    startCrossFadeToNewLocation(1)
                } else {
                    continueFadeLoop = false
                    // Its Boolean result picks the with-alerts or no-alerts spoke drawable for the
                    // current theme. It runs before showAlerts in the same branch. A theme string
                    // other than light or dark leaves the drawable that setTheme chose.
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

                    // When a notification launched the activity, the alert list opens only after
                    // loading finishes. The flag is then cleared so a later load does not reopen
                    // it.
                    if(alertIntentReceived){
                        showAlerts()
                        alertIntentReceived = false
                    }
                    // Cleared only in the false branch, so the start of a load and its end are
                    // handled as one cycle.
                    weatherViewModel.checkLoading = false
                }
            }
        })
        // On error, the activity's location-change state is ended, and the flag is reset before
        // navigating so the same value does not fire again. navigate throws when the current
        // destination has no such action, for example if this runs twice, so the exception is
        // recorded to Crashlytics instead of crashing the app.
        weatherViewModel.didError.observe(viewLifecycleOwner, {
            if (it) {
                if(activity != null){
                    (activity as MainActivity).finishLocationChange()
                }

                weatherViewModel.resetDidError()
                try {
                    findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToErrorFragment())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        })

        // Fills the event detail panel for a standard alert requested by prepareAlert. Old content
        // is removed, each headline becomes a 20 sp line, and each qualifying bullet becomes a 20
        // sp title followed by a 14 sp body. Because it acts only while showAlerts is true, a
        // value replayed to a rebuilt view does not reopen the panel.
        weatherViewModel.alertDataById.observe(viewLifecycleOwner, {
            if (weatherViewModel.showAlerts) {

                binding.eventDynamicLayoutH.removeAllViews()

                if(it.data?.headlines != null) {
                    for ((_, value) in it.data.headlines) {
                        val headlineText = TextView(context)
                        headlineText.textSize = 20f
                        headlineText.text = value
                        binding.eventDynamicLayoutH.addView(headlineText)
                    }
                }

                if(it.data?.bullets != null) {
                    for ((_, value) in it.data.bullets) {
                        // A bullet whose title or text becomes empty under trimBothEnds adds
                        // nothing. Otherwise both views are added in order, title first.
                        if (value.title.trimBothEnds() != "" && value.text.trimBothEnds() != "") {
                            val titleView = TextView(context)
                            val titleLayoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            // setMargins takes raw pixels, not dp. Both views use MATCH_PARENT
                            // width, so long text wraps inside the panel.
                            titleLayoutParams.setMargins(0, 8, 0, 8)
                            titleView.layoutParams = titleLayoutParams
                            titleView.textSize = 20f
                            titleView.text = value.title.trimBothEnds()
                            titleView.requestLayout()
                            binding.eventDynamicLayoutH.addView(titleView)

                            val textView = TextView(context)
                            val textLayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            textLayoutParams.setMargins(0, 8, 0, 8)
                            textView.layoutParams = textLayoutParams
                            textView.textSize = 14f
                            textView.text = value.text.trimBothEnds()
                            textView.requestLayout()
                            binding.eventDynamicLayoutH.addView(textView)
                        }
                    }
                }
                showAlert()
                // Cleared after showAlert, so later values of alertDataById are ignored until the
                // flag is set again.
                weatherViewModel.showAlerts = false
            }
        })

        // A one-shot trigger. When it is true, a non-empty forecastAudioUri is parsed and handed
        // to forecastAudioUriReceived, and unSetTriggerForecastAudio is called whether or not a
        // URL was present.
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

        // The same pattern for alert or highlight audio. A non-empty eventAudioUrl goes to
        // eventAudioUriRecieved, and the trigger is unset in every true case.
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

        // Writes the current conditions into both the compact home rows and the current-details
        // panel. Every temperature goes through UnitsSupportUtils.printTemperature with the user's
        // settings.
        weatherViewModel.currents.observe(viewLifecycleOwner, { current ->
            binding.tempText.text = UnitsSupportUtils.printTemperature(
                settingsViewModel.settings,
                true,
                true,
                current.data.currentWeather.currentTemp
            )
            // Called right after the text changes because the fitted font size depends on the
            // text. Before the first layout, tempLayoutWidth is null and this does nothing; the
            // tempText layout listener fits the text later.
            setTempText()
            binding.currentDetailsTemp.text = UnitsSupportUtils.printTemperature(
                settingsViewModel.settings,
                true,
                true,
                current.data.currentWeather.currentTemp
            )
            binding.currentDetailsTemperature.text =
                "Temperature: " + UnitsSupportUtils.printTemperature(
                    settingsViewModel.settings,
                    true,
                    true,
                    current.data.currentWeather.currentTemp
                )
            binding.currentDetailsConditions.text =
                "Conditions: " + current.data.currentWeather.cloudCover
            binding.currentDetailsDewPoint.text =
                "Dew Point: " + UnitsSupportUtils.printTemperature(
                    settingsViewModel.settings,
                    true,
                    true,
                    current.data.currentWeather.dewPoint
                )
            binding.currentDetailsHumidity.text =
                "Humidity: " + current.data.currentWeather.relativeHumidity + "%"

            // A wind speed of "calm" in any letter case, an empty string or "0" is shown as "Wind:
            // Calm". Anything else, such as "12", becomes the direction followed by the printWinds
            // text. The same test repeats for curWindsText further down.
            if (current.data.currentWeather.windSpeed.lowercase() != "calm" && current.data.currentWeather.windSpeed.lowercase() != "" && current.data.currentWeather.windSpeed.lowercase() != "0") {
                binding.currentDetailsWind.text =
                    "Wind: " + current.data.currentWeather.windDirection + " " + UnitsSupportUtils.printWinds(
                        settingsViewModel.settings,
                        true,
                        current.data.currentWeather.windSpeed
                    )
            } else {
                binding.currentDetailsWind.text = "Wind: Calm"
            }
            binding.forecastDetailsHeaderIcon.setImageResource(IconSupportUtils.iconNameToVectorIcon(current.data.currentWeather.iconName))
            binding.currentDetailsImage.setImageResource(IconSupportUtils.iconNameToVectorIcon(current.data.currentWeather.iconName))
            // Both feels-like views start INVISIBLE, which keeps their space, and are shown only
            // when windChill or heatIndex is non-empty. windChill is tested first, so when both
            // are present the heat index is never shown.
            binding.currentDetailsFeelsLike.visibility = INVISIBLE
            binding.curFeelsLikeText.visibility = INVISIBLE
            if (current.data.currentWeather.windChill != null && current.data.currentWeather.windChill != "") {
                binding.currentDetailsFeelsLike.visibility = VISIBLE
                binding.curFeelsLikeText.visibility = VISIBLE
                binding.currentDetailsFeelsLike.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.settings,
                        true,
                        true,
                        current.data.currentWeather.windChill
                    )
                binding.curFeelsLikeText.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.settings,
                        true,
                        true,
                        current.data.currentWeather.windChill
                    )
            } else if (current.data.currentWeather.heatIndex != null && current.data.currentWeather.heatIndex != "") {
                binding.currentDetailsFeelsLike.visibility = VISIBLE
                binding.curFeelsLikeText.visibility = VISIBLE
                binding.currentDetailsFeelsLike.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.settings,
                        true,
                        true,
                        current.data.currentWeather.heatIndex
                    )
                binding.curFeelsLikeText.text =
                    "Feels Like: " + UnitsSupportUtils.printTemperature(
                        settingsViewModel.settings,
                        true,
                        true,
                        current.data.currentWeather.heatIndex
                    )
            }
            // Pressure and visibility are inserted as received, with an inch mark or the word
            // miles appended. They do not go through the unit settings.
            binding.currentDetailsPressure.text =
                "Pressure: " + current.data.currentWeather.pressureIn + "\""
            binding.currentDetailsVisibility.text =
                "Visibility: " + current.data.currentWeather.visibility + "miles"
            if (current.data.currentWeather.windSpeed.lowercase() != "calm" && current.data.currentWeather.windSpeed.lowercase() != "" && current.data.currentWeather.windSpeed.lowercase() != "0") {
                binding.curWindsText.text =
                    "Wind: " + current.data.currentWeather.windDirection + " " + UnitsSupportUtils.printWinds(
                        settingsViewModel.settings,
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
                    settingsViewModel.settings,
                    true,
                    true,
                    current.data.currentWeather.dewPoint
                )
        })

        // Runs on every layout pass of cityText but records its size only the first time, while
        // the height is still null. If the text is already set by then, it is fitted at once; text
        // that arrives later is fitted by the dailyForecast observer calling setCityRegionText.
        // The listener is never removed.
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

        // Re-reads the width on every layout pass, so a width change, such as the ConstraintSet
        // swap in toggleForecast, refits the temperature. An empty text is left alone.
        binding.tempText.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            tempLayoutWidth = binding.tempText.measuredWidth
            if (binding.tempText.text != null) {
                if (binding.tempText.text != "") {
                    setTempText()
                }
            }
        })

        // Fills the location title, today's high, sunrise, sunset, moon phase and up to 14
        // forecast rows, and hands the full period map to the graph.
        weatherViewModel.dailyForecast.observe(viewLifecycleOwner, {dailyForecast ->

            val city: String
            val region: String
            // Outside the US the region line shows the country; inside it shows the admin field.
            // The country code also sets isUsa for later checks.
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
            // At least three periods must exist before period_1 and period_2 are read. getValue
            // throws if either key is missing, so the map must use exactly these keys.
            if (dailyForecast.data.forecast.size > 2) {
                // If period_1 is a daytime period, its maxMinTemperature is today's high.
                // Otherwise period_1 is the night and the high comes from period_2. Example: with
                // period_1.isDay set to "no", High shows period_2's value, and the average high
                // and low swap the same way.
                if (dailyForecast.data.forecast.getValue("period_1").isDay == "yes") {
                    binding.highTempText.text =
                        "High: " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.settings,
                            true,
                            true,
                            dailyForecast.data.forecast.getValue("period_1").maxMinTemperature
                        )
                    // The average high and low rows are written only for US locations. Elsewhere
                    // they keep whatever text they had before, including values from an earlier US
                    // location.
                    if (isUsa) {
                        binding.currentDetailsAverageHigh.text =
                            "Average High: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.settings,
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_1").averageMaxMinTemperature
                            )
                        binding.currentDetailsAverageLow.text =
                            "Average Low: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.settings,
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_2").averageMaxMinTemperature
                            )
                    }
                } else {
                    binding.highTempText.text =
                        "High: " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.settings,
                            true,
                            true,
                            dailyForecast.data.forecast.getValue("period_2").maxMinTemperature
                        )
                    if (isUsa) {
                        binding.currentDetailsAverageHigh.text =
                            "Average High: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.settings,
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_2").averageMaxMinTemperature
                            )
                        binding.currentDetailsAverageLow.text =
                            "Average Low: " + UnitsSupportUtils.printTemperature(
                                settingsViewModel.settings,
                                true,
                                true,
                                dailyForecast.data.forecast.getValue("period_1").averageMaxMinTemperature
                            )
                    }
                }
                // Sunrise, sunset and moon phase always come from period_1, whichever period holds
                // the high.
                binding.sunriseText.text =
                    dailyForecast.data.forecast.getValue("period_1").localSunrise
                binding.sunsetText.text =
                    dailyForecast.data.forecast.getValue("period_1").localSunset
                binding.currentDetailsMoonPhase.text =
                    "Moon Phase: " + dailyForecast.data.forecast.getValue("period_1").moonPhase
            }
            // The graph gets the whole map and redraws. Which series it draws depends on the
            // dataType set by the Hourly and Extended labels.
            binding.forecastGraph.dailyForecast = dailyForecast.data.forecast
            binding.forecastGraph.invalidate()
            // All 14 rows are hidden first so that a location with fewer periods does not leave
            // rows from the previous one. With 10 periods, rows 11 to 14 stay GONE.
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

            // Each key from period_1 to period_14 fills its matching row, and any other key is
            // ignored, so periods past the fourteenth have no row. Map order does not matter
            // because the row is chosen by key.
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
                        // Each header is the period's dateDesc, then ": ", then the printed
                        // temperature. The body below it is the period text passed through
                        // translateForecastText with the settings.
                        binding.fcastD1Header.text = value.dateDesc + ": " + UnitsSupportUtils.printTemperature(
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD1Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD2Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD3Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD4Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD5Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD6Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD7Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD8Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                            settingsViewModel.settings,
                            true,
                            true,
                            value.maxMinTemperature
                        )
                        binding.fcastD9Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                                settingsViewModel.settings,
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD10Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                                settingsViewModel.settings,
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD11Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                                settingsViewModel.settings,
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD12Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                                settingsViewModel.settings,
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD13Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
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
                                settingsViewModel.settings,
                                true,
                                true,
                                value.maxMinTemperature
                            )
                        binding.fcastD14Text.text = UnitsSupportUtils.translateForecastText(settingsViewModel.settings, value.text)
                    }
                }
            }

        })

        // The hourly series goes only to the graph. It is requested by toggleForecast when the
        // forecast opens, and by the refresh methods while the forecast is open.
        weatherViewModel.hourlyForecast.observe(viewLifecycleOwner, {
            binding.forecastGraph.hourlyForecast = it.data.forecast
            binding.forecastGraph.invalidate()
        })

        // Null values are skipped. A non-null summary goes to buildAndDisplayTropicalSummary,
        // which acts only while showAlerts is true.
        weatherViewModel.tropicalSummaryByLatLng.observe(viewLifecycleOwner, {
            LogSupporter.wLog("GOT tropical summary.")
            it?.let { buildAndDisplayTropicalSummary(it) }
        })

        //BUTTONS SETUP

        /**
         * SpokeMenu Buttons and Functions
         */

        binding.menuToggle.setOnClickListener {
            // The center toggle closes the forecast when it is open. Otherwise it toggles the
            // spoke menu, but only when the degree readout or the red X is visible. When neither
            // is visible, as while loading with the menu closed, a tap does nothing.
            if (isForecastOpen()) {
                toggleForecast()
            } else if (binding.menuCenterDegree.visibility == VISIBLE || binding.menuRedX.visibility == VISIBLE) {
                toggleSpokeMenu()
            }
        }

        // Closes the menu with the forecast route. toggleForecast runs only when the Wxology
        // spoke's closing animation ends.
        binding.spokeMenuForecast.setOnClickListener {
            toggleSpokeMenu("forecast")
        }

        // Navigation starts right away, while the closing animations are still running on this
        // fragment's views.
        binding.spokeMenuArticles.setOnClickListener {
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
            // Unlike the other navigation spokes, the move to maps happens in the closing
            // animation's end listener, after the spokes are back in place.
            toggleSpokeMenu("maps")
            if(activity != null){
                (activity as MainActivity).setChevronState("left")
            }
        }
        // The menu closes while the alert list, the single alert or the no-alerts snackbar opens
        // at once.
        binding.spokeMenuAlerts.setOnClickListener {
            toggleSpokeMenu()
            showAlerts()
        }

        /**
         * Location First Buttons
         */
        binding.popUpFadeLayout.setOnClickListener {
            // Tapping the dim layer closes every panel that is visible, not just the top one, each
            // with its own fade.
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

        // Panels open in a fixed pattern. Alpha is set to 0 before VISIBLE so nothing flashes, the
        // dim layer fades to 0.7 over 250 ms, the panel fades to 1 over 350 ms, and the activity's
        // header mask is shown. The close methods reverse exactly these steps.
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

        // The same opening pattern for the saved-location list. The spoke menu is closed
        // afterwards if it was open, so it does not stay open behind the panel.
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
                toggleSpokeMenu()
            }

        }

        /**
         * Forecast Buttons and Functions
         */

        binding.hourlyForecastLabel.setOnClickListener {

            // Highlights the hourly label and switches the graph to "Hourly"; the extended label
            // does the reverse with "Daily". A theme other than light or dark leaves the colors
            // unchanged but still switches the data.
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
            binding.forecastGraph.dataType = "Hourly"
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
            binding.forecastGraph.dataType = "Daily"
            binding.forecastGraph.invalidate()
        }
        // All three play buttons share one handler. It reads only forecastAudioPlayClosed's state
        // and mirrors every change onto the other two.
        binding.forecastAudioPlayClosed.setOnClickListener {
            forecastPlayButtonListener()
        }
        binding.forecastAudioPlayOpen.setOnClickListener {
            forecastPlayButtonListener()
        }
        binding.forecastAudioPlayDetails.setOnClickListener {
            forecastPlayButtonListener()
        }

        // Opens the forecast details panel with the same fade pattern as the other panels, but
        // does not close the spoke menu.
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
            // Each close button calls the same method that the dim layer and back press use, so a
            // panel closes the same way from all three.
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

        // The five slots map to indices 0 to 4 in weatherViewModel.getAlertsAndHighlights().
        binding.multiEventDetails1h.setOnClickListener {
            // prepareAlert stores the slot as activeEventSlot, then fills and shows the detail
            // panel over the list, which stays visible behind it.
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
        // Every press starts with stopAudio, which releases any player and zeroes elapsed. PLAYING
        // then just shows STOPPED. STOPPED asks for audio for the event in activeEventSlot and
        // shows LOADING until the triggerEventAudio observer's player is prepared and sets
        // PLAYING. LOADING goes back to STOPPED.
        binding.eventAudioPlay.setOnClickListener {
            stopAudio()
            when (binding.eventAudioPlay.displayState) {
                PlayButtonState.PLAYING -> {
                    binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
                }
                PlayButtonState.STOPPED -> {
                    if(activeEventSlot != null) {
                        // A highlight already holds its audio URL. An alert needs a fetch by its
                        // detailsId.
                        if (weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].type == "highlight") {
                            val highlights = weatherViewModel.highlights.value
                            if (highlights != null) {
                                if (highlights.data.containsKey(weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].mapSlot)) {
                                    // Only a non-null, non-empty audio URL is passed on. The
                                    // triggerEventAudio observer reads eventAudioUrl when it
                                    // plays.
                                    if (highlights.data[weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].mapSlot]!!.audio != null && highlights.data[weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].mapSlot]!!.audio != "") {
                                        val audioUrl = highlights.data[weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].mapSlot]!!.audio!!
                                        weatherViewModel.setEventAudioUrl(audioUrl)
                                    }

                                }
                            }
                        } else {
                            val dailyForecast = weatherViewModel.dailyForecast.value
                            if (dailyForecast != null) {
                                // The alert's detailsId is looked up through its mapSlot and
                                // passed to getAlertAudioById together with true.
                                if (dailyForecast.data.alerts.containsKey(weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].mapSlot)) {
                                    val alertId = dailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[activeEventSlot!!].mapSlot]!!.detailsId
                                    weatherViewModel.getAlertAudioById(alertId, true)
                                }
                            }
                        }
                    }
                    binding.eventAudioPlay.displayState = PlayButtonState.LOADING
                }
                // stopAudio has already run at the top of the handler, so this branch only resets
                // the state.
                PlayButtonState.LOADING -> {
                    stopAudio()
                    binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
                }
                else -> {}
            }
        }

        return binding.root
    }

    // Home screen: sizes the city, region and temperature text, chooses between the home
    // and current location when data is refreshed, reads an alert intent and hides the
    // header before a new location loads.

    private fun setCityRegionText(){
        // Fits city and region into the box measured for cityText. Each size is computed
        // separately, so a long region can get a smaller font than the city. Any exception is
        // swallowed and leaves the previous sizes in place, including requireContext failing after
        // the fragment detaches.
        if (cityRegionLayoutHeight != null) {
            try{
                val cityIdeal = TextSupportUtils.getOptimalTextSize(cityRegionLayoutWidth!!.toDouble(), cityRegionLayoutHeight!!.toDouble(), binding.cityText.text.toString(), requireContext())
                val regionIdeal = TextSupportUtils.getOptimalTextSize(cityRegionLayoutWidth!!.toDouble(), cityRegionLayoutHeight!!.toDouble(), binding.regionText.text.toString(), requireContext())
                binding.cityText.textSize = cityIdeal
                binding.regionText.textSize = regionIdeal
            }catch (_: Exception){}

        }
    }

    /**
     * Fits the temperature into a box as wide as tempText and half as tall. The result keeps the
     * same rule as the city text: any exception keeps the previous size.
     */
    private fun setTempText(){
        if (tempLayoutWidth != null) {
            try{
                // With a measured width of 601 px, integer division makes the box 601 by 300.
                val tempIdeal = TextSupportUtils.getOptimalTextSize(tempLayoutWidth!!.toDouble(), (tempLayoutWidth!! / 2).toDouble(), binding.tempText.text.toString(), requireContext())
                binding.tempText.textSize = tempIdeal
            }catch (_: Exception){}
        }

    }

    /**
     * Decides whether to load new data and for which place. Without fine-location permission,
     * useHomeOnLoad is forced true and saved, and nothing here sets it back when permission is
     * granted later. Data is reused when it is no older than dataRefreshSpanSeconds and the last
     * attempt did not fail; otherwise the home or the device location is loaded.
     */
    private fun refreshDataIfNeeded(){
        // SETTINGS LOGIC
        // CHECK FOR LOCATION PERMISSIONS
        var hasLocationPermissions = false
        // PermissionChecker also takes app-op denial into account, not only the manifest grant.
        // Any result other than PERMISSION_GRANTED counts as missing.
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // NO LOCATION PERMISSIONS, SWITCH SETTINGS TO HOME
            if (!settingsViewModel.settings.useHomeOnLoad) {
                settingsViewModel.settings.useHomeOnLoad = true
                settingsViewModel.saveSettings()
            }
        }else{
            // HAS LOCATION PERMISSIONS
            hasLocationPermissions = true
        }

        // Both times are milliseconds since the epoch; lastDataUpdate is the view model's Date of
        // the last update.
        val curTime = Date().time
        val oldTime: Long = weatherViewModel.lastDataUpdate.time

        // The difference is truncated to whole seconds. Data 540 s old is skipped and 660 s old is
        // refreshed, while 600.9 s truncates to 600 and is still skipped. An error on the last
        // load forces a retry even inside the span.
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
        if (settingsViewModel.settings.useHomeOnLoad) {
            // SETTINGS SAY TO GET DATA FOR HOME
            LogSupporter.wLog("SETTINGS SAY USE HOME")
        } else {
            // SETTINGS SAY TO GET DATA FOR CURRENT LOCATION
            LogSupporter.wLog("SETTINGS SAY USE CURRENT LOCATION")
            useHome = false
        }

        // Home is used when the settings ask for it or permission is missing.
        // refreshCurrentLocation runs only when the setting asks for the current location and
        // permission is granted.
        if (useHome || !hasLocationPermissions) {
            refreshHome()
        }else{
            refreshCurrentLocation()
        }
    }

    private fun refreshHome() {
        // getHome's first two entries go to setLatLng in the same latitude, longitude order used
        // by the saved-location callback.
        val loc = settingsViewModel.getHome()
        weatherViewModel.setLatLng(arrayOf(loc[0], loc[1]))
        // The hourly forecast is only requested while the forecast is open; setLatLng loads the
        // rest.
        if (isForecastOpen)
            weatherViewModel.fetchHourlyForecast()
    }

    /**
     * Re-checks permission, because it can be revoked between calls, then asks for the last known
     * location. A null location, which happens when the device has no cached fix, or a failed task
     * both fall back to the home location. Success and failure listeners added without an executor
     * run on the main thread.
     */
    private fun refreshCurrentLocation() {
        // Check for location permission
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            // Permission granted
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        LogSupporter.wLog("GOT LOCATION")
                        // With a fix, its coordinates are loaded, and so is the hourly forecast
                        // when the forecast is open.
                        weatherViewModel.setLatLng(arrayOf(location.latitude, location.longitude))

                        if (isForecastOpen) {
                            weatherViewModel.fetchHourlyForecast()
                        }

                    } else {
                        LogSupporter.wLog("LOCATION FAILED")
                        refreshHome()
                    }
                }
                .addOnFailureListener {
                    LogSupporter.wLog("LOCATION FAILED")
                    refreshHome()
                }
        }else{
            refreshHome()
        }
    }

    /**
     * Only the presence of an alert_id or highlight_id key matters; its value is never read. The
     * result is that the next completed load calls showAlerts.
     */
    private fun checkForAlertIntent(){
        // CHECK FOR PASSED ALERT INTENT
        if (activity != null) {
            // requireActivity cannot throw here because of the activity check above; the cast
            // assumes MainActivity.
            val intent: Intent = (requireActivity() as MainActivity).intent
            if (intent.extras != null) {
                val bundle: Bundle = intent.extras!!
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

    /**
     * Hides the header content instantly by setting alpha to 0, with no animation, and tells the
     * activity a location change has started. afterLoadNewLocation animates exactly this set of
     * views back, so a view added here must also be added there.
     */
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
            (requireActivity() as MainActivity).startLocationChange()
        }
    }

    /**
     * Called only from the end of the final cross-fade. It shows the degree readout that was
     * hidden during loading, fades the header views back to full alpha over 350 ms and tells the
     * activity the change is done.
     */
    private fun afterLoadNewLocation() {
        binding.menuCenterDegree.visibility = View.VISIBLE // Show the menu degree again

        // Fade in location details
        binding.curWindsText.animate().alpha(1f).setDuration(350)
        binding.curHumidityText.animate().alpha(1f).setDuration(350)
        binding.curDewPointText.animate().alpha(1f).setDuration(350)
        binding.curFeelsLikeText.animate().alpha(1f).setDuration(350)
        binding.curDetailsIcon.animate().alpha(1f).setDuration(350)
        binding.forecastAudioPlayClosed.animate().alpha(1f).setDuration(350)
        binding.curLocationsIcon.animate().alpha(1f).setDuration(350)
        binding.regionText.animate().alpha(1f).setDuration(350)
        binding.cityText.animate().alpha(1f).setDuration(350)
        binding.tempText.animate().alpha(1f).setDuration(350)

        // Tell the activity the location change is finished
        if (activity != null) {
            (activity as MainActivity).finishLocationChange()
        }
    }
    /**
     * Shows one frame of the loading loop, cross-fading to it over 750 ms, then chains the next
     * frame from the animation end. Frames 1 to 15 cycle five drawables three times: 1, 6 and 11
     * fall to the else branch and keep condition_loop_1, 7 uses condition_loop_2, and 15 uses
     * condition_loop_5.
     */
    private fun startCrossFadeToNewLocation(currentFade: Int){
        binding.menuCenterDegree.visibility = View.GONE // Blank the temp value of the menu since we're retrieving values

        // Loops through the background condition images until continueFadeLoop is cleared
        var newImageId: Int = R.drawable.condition_loop_1
        when(currentFade) {
            2, 7, 12 -> { newImageId = R.drawable.condition_loop_2 }
            3, 8, 13 -> { newImageId = R.drawable.condition_loop_3 }
            4, 9, 14 -> { newImageId = R.drawable.condition_loop_4 }
            5, 10, 15 -> { newImageId = R.drawable.condition_loop_5 }
            else -> { }
        }

        // Two background currents views are flipped between, leaving no pause between them for smooth loops

        // Set the new image to whichever view is hidden
        var currentsAlpha = 0f
        var fadeHelperAlpha = 1f

        // The view above half alpha counts as the one showing. Example: currents at 1.0 and helper
        // at 0.0. The helper gets the new frame, currents fades to 0 and the helper to 1, and the
        // next frame goes the other way.
        if(binding.imageViewCurrents.alpha > 0.5){
            // Set the new image on the fade helper

            binding.imageViewCurrentsFadeHelper.setImageResource(newImageId)
        }else{
            // Set the new image on imageViewCurrents

            binding.imageViewCurrents.setImageResource(newImageId)
            currentsAlpha = 1f
            fadeHelperAlpha = 0f
        }

        // Cross-fade the main background view
        binding.imageViewCurrents.animate().alpha(currentsAlpha).setDuration(750)

        // Cross-fade the helper view
        binding.imageViewCurrentsFadeHelper.animate().alpha(fadeHelperAlpha).setDuration(750).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // animate() starts on its own on the next frame, without start(). Only the helper's
            // animation carries a listener, and both views run for 750 ms, so its end stands for
            // the end of the whole cross-fade. A view's ViewPropertyAnimator keeps one listener,
            // so each frame replaces the listener set by the one before.
            override fun onAnimationEnd(p0: Animator) {
                if(continueFadeLoop){ //  Continue loop
                    // Frame 15 wraps to 1; every other frame moves on by one.
                    if(currentFade == 15){
                        startCrossFadeToNewLocation(1) // Reset to 1
                    }else {
                        startCrossFadeToNewLocation(currentFade + 1) // Loop to next background gif
                    }
                }else {
                    finalizeCrossFadeToNewLocation()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

    }

    /**
     * Ends the loading loop on the image for the icon in weatherViewModel.currents, using the same
     * two-view swap as a loop frame. The !! requires currents to hold data by the time loading
     * ends; when it does not, this throws.
     */
    fun finalizeCrossFadeToNewLocation(){
        // Final cross-fade to the image for the current conditions

        // Figure out which current image is visible, then fade in the other
        var currentsAlpha = 0f
        var fadeHelperAlpha = 1f

        if(binding.imageViewCurrents.alpha > 0.5){
            // Set the new image on the fade helper
            binding.imageViewCurrentsFadeHelper.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
        }else{
            // Set the new image on imageViewCurrents
            binding.imageViewCurrents.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
            currentsAlpha = 1f
            fadeHelperAlpha = 0f
        }


        // Cross-fade the main background view
        binding.imageViewCurrents.animate().alpha(currentsAlpha).setDuration(750)

        // Cross-fade the helper view
        binding.imageViewCurrentsFadeHelper.animate().alpha(fadeHelperAlpha).setDuration(750).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // currentsAlpha was captured when the fade started, so it tells which view is now
            // showing. The hidden view gets the same image, so both views hold the current
            // conditions before afterLoadNewLocation restores the header.
            override fun onAnimationEnd(p0: Animator) {
                // Do the weather details fade back in
                if(currentsAlpha == 0f){
                    // Sync the hidden main view with the current image
                    binding.imageViewCurrents.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
                }else {
                    // Sync the hidden helper view with the current image
                    binding.imageViewCurrentsFadeHelper.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
                }


                afterLoadNewLocation()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

    }

    // Closes the topmost open panel; returns true when nothing was closed
    fun onBackPressed(): Boolean{
        // Checks in a fixed order and closes one thing per press: the forecast, then current
        // details, saved locations, the event detail and finally the event list. An event detail
        // shown over the list therefore closes first, and the list closes on the next press.
        var backStack = true
        if(isForecastOpen) {
            // Inside the forecast, an open details panel closes before the forecast itself
            // collapses.
            if(binding.forecastDetailsLayout.visibility == View.VISIBLE) {
                closeForecastDetails()
            }
            else {
                toggleForecast()
            }
            backStack = false
        }
        else if(binding.currentDetailsLayout.visibility == View.VISIBLE) {
            closeCurrentDetails()
            backStack = false
        }
        else if(binding.savedLocationsLayout.visibility == View.VISIBLE) {
            closeSavedLocationSelect()
            backStack = false
        }
        else if(binding.eventDetailLayoutH.visibility == View.VISIBLE) {
            closeEventDetails()
            backStack = false
        }
        else if(binding.multiEventLinearLayoutHome.visibility == View.VISIBLE) {
            closeEventList()
            backStack = false
        }
        return backStack
    }


    /**
     * Fades the dim layer over 250 ms and the panel over 350 ms. Visibility becomes GONE only when
     * each fade ends, so during the fade both layers still count as open for the back-press and
     * dim-layer checks. The details scroll view returns to the top at the end of the dim fade, so
     * the next opening starts at the top.
     */
    private fun closeForecastDetails() {
        // Animate Dim Layout
        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.forecastDetailsScrollView.smoothScrollTo(0, 0)
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        fadeAnimator.duration = 250
        fadeAnimator.start()
        if (activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        val animator = ObjectAnimator.ofFloat(binding.forecastDetailsLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.forecastDetailsLayout.alpha = 0f
                binding.forecastDetailsLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animator.duration = 350
        animator.start()
    }

    /**
     * The same two-fade close as the forecast details, without the scroll reset.
     */
    private fun closeCurrentDetails() {
        // Animate Dim Layout
        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        fadeAnimator.duration = 250
        fadeAnimator.start()
        if (activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        val animator = ObjectAnimator.ofFloat(binding.currentDetailsLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.currentDetailsLayout.alpha = 0f
                binding.currentDetailsLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animator.duration = 350
        animator.start()
    }

    /**
     * The same close pattern for the saved-location list. The saved-location callback also calls
     * it right after a place is chosen.
     */
    private fun closeSavedLocationSelect() {
        // Animate Dim Layout
        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        fadeAnimator.duration = 250
        fadeAnimator.start()
        if (activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        val animator = ObjectAnimator.ofFloat(binding.savedLocationsLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.savedLocationsLayout.alpha = 0f
                binding.savedLocationsLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        animator.duration = 350
        animator.start()
    }

    /**
     * Starts fading the audio, then decides whether the dim layer stays. When every list row is
     * GONE, as after a single alert from showAlerts, the dim layer and header mask fade out. With
     * three alerts, rows 1 to 3 are VISIBLE, so the dim layer stays for the list behind and only
     * the detail panel fades.
     */
    private fun closeEventDetails() {
        // Stop audio before closing
        fadeAndStopAudio()

        // Check whether all of the multi event layouts are gone
        val allMultiEventsGone = binding.multiEventLayout1h.visibility == View.GONE &&
                                 binding.multiEventLayout2h.visibility == View.GONE &&
                                 binding.multiEventLayout3h.visibility == View.GONE &&
                                 binding.multiEventLayout4h.visibility == View.GONE &&
                                 binding.multiEventLayout5h.visibility == View.GONE

        if (allMultiEventsGone) {
            //Animate Dim Layout
            val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
            fadeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.popUpFadeLayout.alpha = 0f
                    binding.popUpFadeLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })

            fadeAnimator.duration = 250
            fadeAnimator.start()
            if (activity != null) {
                (activity as MainActivity).hideHeaderFadeLayout()
            }
        }

        val animator = ObjectAnimator.ofFloat(binding.eventDetailLayoutH, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.eventDetailLayoutH.alpha = 0f
                binding.eventDetailLayoutH.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animator.duration = 350
        animator.start()
    }

    /**
     * Closes the multi-event list with the same dim and header-mask fade as the other panels. The
     * list's alpha is reset to 0 at the end, so showAlerts can fade it in again.
     */
    private fun closeEventList() {

        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        fadeAnimator.duration = 250
        fadeAnimator.start()

        if(activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        val animator = ObjectAnimator.ofFloat(binding.multiEventLinearLayoutHome, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.multiEventLinearLayoutHome.alpha = 0f
                binding.multiEventLinearLayoutHome.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = 350
        animator.start()
    }

    /**
     * Switches the title area between two ConstraintSets loaded from fragment_home_build and
     * fragment_home_open_build, animated by a 200 ms AutoTransition. isForecastOpen changes at
     * once, while the menu icons change only when the transition ends. Opening requests the hourly
     * forecast every time.
     */
    fun toggleForecast() {
        if (isForecastOpen) {
            // When closing, the red X is hidden before the layout moves.
            binding.menuRedX.visibility = View.INVISIBLE

            if (isUsa) {
                binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                binding.forecastAudioPlayDetails.visibility = View.VISIBLE
            } else {
                binding.forecastAudioPlayClosed.visibility = View.INVISIBLE
                binding.forecastAudioPlayOpen.visibility = View.INVISIBLE
                binding.forecastAudioPlayDetails.visibility = View.INVISIBLE
            }

            val transition = AutoTransition()
            transition.duration = 200
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                // The degree readout returns only after the layout has moved back.
                override fun onTransitionEnd(transition: Transition) {
                    binding.menuCenterDegree.visibility = View.VISIBLE

                    if (isUsa) {
                        binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                        binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                        binding.forecastAudioPlayDetails.visibility = View.VISIBLE
                    } else {
                        binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                        binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                        binding.forecastAudioPlayDetails.visibility = View.VISIBLE
                    }
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            val constraintSet = ConstraintSet()
            // clone reads the constraints from the layout resource, and applyTo writes them onto
            // the views of titleConstraint, matched by view id.
            constraintSet.clone(context, R.layout.fragment_home_build)
            // beginDelayedTransition must come before applyTo so the transition records the old
            // positions and animates to the new ones.
            TransitionManager.beginDelayedTransition(binding.titleConstraint, transition)
            constraintSet.applyTo(binding.titleConstraint)
            isForecastOpen = false

        } else {

            if (isUsa) {
                binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                binding.forecastAudioPlayDetails.visibility = View.VISIBLE
            } else {
                binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                binding.forecastAudioPlayDetails.visibility = View.VISIBLE
            }

            val transition = AutoTransition()
            transition.duration = 200
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    binding.menuCenterDegree.visibility = View.INVISIBLE
                    binding.menuRedX.visibility = View.VISIBLE

                    // The hourly request is made after the layout change ends, and the graph is
                    // redrawn with whatever it holds so far. The hourly observer redraws again
                    // when the data arrives.
                    weatherViewModel.fetchHourlyForecast()

                    binding.forecastGraph.invalidate()
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            val constraintSet = ConstraintSet()
            constraintSet.clone(context, R.layout.fragment_home_open_build)
            TransitionManager.beginDelayedTransition(binding.titleConstraint, transition)
            constraintSet.applyTo(binding.titleConstraint)
            isForecastOpen = true
        }
    }

    /**
     * Opens or closes the six-spoke menu. Example geometry: a 1080 px wide screen, a mask left
     * margin of 60 px and a toggle at 40 percent width give imageViewMaskWidth 120 and
     * menuToggleWidth 432. That makes the margin (1080 - 120 - 432) / 4 = 132 and yOffset 216 +
     * 132 = 348.
     */
    private fun toggleSpokeMenu(whichWxologyView: String = "") {
        var metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val deviceWidth = metrics.widthPixels
        // Falls back to 0 when the mask's layout params carry no margins.
        val imageViewMaskWidth = ((binding.imageViewMask.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2
        // The cast requires menuToggle to sit in a ConstraintLayout and use a percent width;
        // otherwise this throws.
        val menuToggleWidth = (deviceWidth * (binding.menuToggle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth).toInt()
        val margin = (deviceWidth - imageViewMaskWidth - menuToggleWidth) / 2 / 2
        val yOffset = menuToggleWidth / 2 + margin
        // The spoke items sit on a circle of radius yOffset, the side ones at 30 degrees
        val xOffsetY = (yOffset * sin(Math.toRadians(30.0))).toInt()
        // With yOffset 348, xOffsetY is 174 and xOffsetX is 301. Screen y grows downward, so the
        // open positions are Wxology (0, -348), forecast (301, -174), settings (301, 174), alerts
        // (0, 348), articles (-301, 174) and radar (-301, -174), six spokes 60 degrees apart.
        val xOffsetX = (yOffset * cos(Math.toRadians(30.0))).toInt()
        if (isSpokeMenuOpen) {
            // Closing animates every spoke from its open offset back to 0. Wxology runs for 325 ms
            // against 200 ms for the others, so its end listener fires after the rest are home.
            // That listener hides the Wxology spoke and carries out the requested route.
            val animWxology = ObjectAnimator.ofFloat(
                binding.spokeMenuWxology, "translationY",
                -yOffset.toFloat(), 0f)
            animWxology.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    binding.spokeMenuWxology.visibility = View.GONE
                    // "forecast" hands over to toggleForecast, which sets the degree readout and
                    // red X itself. Any other value restores the readout and hides the X, and
                    // "maps" also navigates. The default empty string only closes the menu.
                    if (whichWxologyView == "forecast") {
                        toggleForecast()
                    } else {
                        binding.menuCenterDegree.visibility = View.VISIBLE
                        binding.menuRedX.visibility = View.GONE
                        if (whichWxologyView == "maps"){
                            val action = HomeFragmentDirections.actionHomeFragmentToMapsFragment()
                            findNavController().navigate(action)
                        }
                    }
                }
            })
            animWxology.duration = 325
            animWxology.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationY",
                -xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationX",
                xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationY",
                xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationX",
                xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuAlerts, "translationY",
                yOffset.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationY",
                xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationX",
                -xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationY",
                -xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationX",
                -xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            // The background dims to 0.5 while the menu is open and returns to full alpha here.
            ObjectAnimator.ofFloat(
                binding.imageViewCurrents, "alpha",
                0.5f, 1f).apply { duration = 200
            }.start()
            isSpokeMenuOpen = false
        }
        else {
            // Opening swaps the degree readout for the red X at once. The Wxology spoke is made
            // visible before it moves, because closing left it GONE. The spokes move to the
            // positions computed above over 250 or 200 ms.
            binding.menuCenterDegree.visibility = View.GONE
            binding.menuRedX.visibility = View.VISIBLE
            binding.spokeMenuWxology.visibility = View.VISIBLE
            val animWxology = ObjectAnimator.ofFloat(
                binding.spokeMenuWxology, "translationY",
                0f, -yOffset.toFloat())
            animWxology.addListener(SpokeMenuAnimatorListener())
            animWxology.duration = 250
            animWxology.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationY",
                0f, -xOffsetY.toFloat() ).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationX",
                0f, xOffsetX.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationY",
                0f, xOffsetY.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationX",
                0f, xOffsetX.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuAlerts, "translationY",
                0f, yOffset.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationY",
                0f, xOffsetY.toFloat() ).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationX",
                0f, -xOffsetX.toFloat()).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationY",
                0f, -xOffsetY.toFloat()).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationX",
                0f, -xOffsetX.toFloat()).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.imageViewCurrents, "alpha",
                1f, 0.5f).apply { duration = 200
            }.start()
            isSpokeMenuOpen = true
        }
    }

    /**
     * STOPPED stops any old player and asks the view model for forecast audio using the user's
     * voice, music style, temperature and wind settings. It then shows LOADING on all three
     * buttons; playback starts when the triggerForecastAudio observer receives the URL. PLAYING
     * and LOADING both stop the player and return all three buttons to STOPPED.
     */
    private fun forecastPlayButtonListener() {
        when (binding.forecastAudioPlayClosed.displayState) {
            PlayButtonState.PLAYING -> {
                stopAudio()
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
            }
            PlayButtonState.STOPPED -> {
                stopAudio()
                weatherViewModel.getForecastAudio(
                    settingsViewModel.settings.metVoice,
                    settingsViewModel.settings.musicStyle,
                    settingsViewModel.settings.tempType,
                    settingsViewModel.settings.windType,
                )
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.LOADING
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.LOADING
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.LOADING
            }
            PlayButtonState.LOADING -> {
                stopAudio()
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
            }
            else -> {}
        }
    }

    private fun eventAudioUriRecieved(audioUri: Uri) {
        // Creates a new player for an alert or highlight clip, with the legacy STREAM_MUSIC type
        // so it follows media volume. prepareAsync returns at once. The player is built on the
        // main thread, so its prepared and completion callbacks arrive there on a later message,
        // which is why listeners set after prepareAsync still fire.
        audioPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            setDataSource(requireContext(), audioUri)
            prepareAsync()
            // When the clip ends, the button returns to STOPPED and stopAudio releases the player
            // and sets the field to null, which also stops the elapsed ticks.
            setOnCompletionListener {
                binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
                stopAudio()
            }
            // Once the player is prepared, the clip length in milliseconds goes to the button for
            // its progress display. Playback then starts, an analytics event is logged through the
            // activity, and the first elapsed tick runs.
            setOnPreparedListener {
                binding.eventAudioPlay.duration = it.duration
                binding.eventAudioPlay.displayState = PlayButtonState.PLAYING
                it.start()

                if (activity != null) {
                    (activity as MainActivity).logEvent("home_play_alert_audio")
                }

                eventPlayingAnimationUpdate()
            }
        }
    }

    /**
     * The forecast version of the same setup. It updates all three forecast buttons together for
     * duration, state and completion.
     */
    private fun forecastAudioUriReceived(audioUri: Uri) {
        audioPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            setDataSource(requireContext(), audioUri)
            prepareAsync()
            setOnCompletionListener {
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
                stopAudio()
            }
            setOnPreparedListener {
                binding.forecastAudioPlayClosed.duration = it.duration
                binding.forecastAudioPlayOpen.duration = it.duration
                binding.forecastAudioPlayDetails.duration = it.duration
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.PLAYING
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.PLAYING
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.PLAYING
                it.start()

                if (activity != null) {
                    (activity as MainActivity).logEvent("home_play_forecast_audio")
                }

                forecastPlayingAnimationUpdate()
            }
        }
    }

    /**
     * One tick of the progress display. While the player exists and is playing, each forecast
     * button's elapsed grows by playingAnimationUpdateFrequency, and a
     * ForecastPlayingAnimationTask is scheduled that many milliseconds later. Once the player is
     * paused, finished or null, a call changes nothing and schedules nothing.
     */
    internal fun forecastPlayingAnimationUpdate() {
        audioPlayer?.let {
            if (it.isPlaying) {
                binding.forecastAudioPlayClosed.elapsed =
                    binding.forecastAudioPlayClosed.elapsed + playingAnimationUpdateFrequency
                binding.forecastAudioPlayOpen.elapsed =
                    binding.forecastAudioPlayOpen.elapsed + playingAnimationUpdateFrequency
                binding.forecastAudioPlayDetails.elapsed =
                    binding.forecastAudioPlayDetails.elapsed + playingAnimationUpdateFrequency

                // java.util.Timer runs its task on the Timer's own background thread, not the main
                // thread, and each tick here creates a new Timer.
                Timer().schedule(
                    ForecastPlayingAnimationTask(this),
                    playingAnimationUpdateFrequency.toLong()
                )
            }
        }
    }


    /**
     * The same tick for the event button alone, scheduling an EventPlayingAnimationTask after the
     * same interval.
     */
    internal fun eventPlayingAnimationUpdate() {
        audioPlayer?.let {
            if (it.isPlaying) {
                binding.eventAudioPlay.elapsed =
                    binding.eventAudioPlay.elapsed + playingAnimationUpdateFrequency
                Timer().schedule(
                    EventPlayingAnimationTask(this),
                    playingAnimationUpdateFrequency.toLong()
                )
            }
        }
    }

    /**
     * Clears elapsed on every button, releases the player and restores the fade volume; setting it
     * to null also ends any running animation or fade chain.
     */
    private fun stopAudio() {
        // Every button's elapsed is zeroed even when no player exists, so the progress display
        // starts from 0 on the next playback.
        binding.eventAudioPlay.elapsed = 0
        binding.forecastAudioPlayClosed.elapsed = 0
        binding.forecastAudioPlayOpen.elapsed = 0
        binding.forecastAudioPlayDetails.elapsed = 0

        audioPlayer?.let {
            // stop is called only while playing; reset and release always run. After release the
            // instance cannot be used again, which is why the field is then set to null.
            if (it.isPlaying) {
                it.stop()
            }
            it.reset()
            it.release()
        }
        audioPlayer = null
        audioPlayerVolume = 1.0f
    }

    // Lowers the volume step by step and stops playback once it reaches zero
    internal fun fadeAndStopAudio() {
        // Does nothing when there is no player, and leaves the button states alone. Otherwise each
        // call lowers the volume one step and schedules a FadeAndStopAudioTask 25 ms later on a
        // new Timer, until the volume is no longer above zero. At that point all buttons show
        // STOPPED, and stopAudio releases the player and restores the level to 1.0.
        audioPlayer?.let {
            if (audioPlayerVolume > 0) {
                audioPlayerVolume -= 0.05f
                audioPlayer?.setVolume(audioPlayerVolume, audioPlayerVolume)
                Timer().schedule(FadeAndStopAudioTask(this), 25L)
            } else {
                // The buttons show stopped again, so the next press plays.
                binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
                stopAudio()
            }
        }
    }

    /**
     * Opens the alerts for the current location from the combined list. The five rows are hidden
     * first. An empty list shows a snackbar naming the city and admin values, and a single entry
     * opens its detail through prepareAlert(0) without the list. Two or more entries fill rows by
     * index and fade the list in. Only indices 0 to 4 have rows, so a sixth entry is never shown.
     */
    fun showAlerts() {

        // Reset all event layouts
        binding.multiEventLayout1h.visibility = View.GONE
        binding.multiEventLayout2h.visibility = View.GONE
        binding.multiEventLayout3h.visibility = View.GONE
        binding.multiEventLayout4h.visibility = View.GONE
        binding.multiEventLayout5h.visibility = View.GONE

        // If there are alerts
        if(weatherViewModel.getAlertsAndHighlights().size > 0) {

            // Get forecast and highlight data
            val dailyForecast: DailyForecast? = weatherViewModel.dailyForecast.value
            // Both sources are read once up front. A row stays GONE when its source is null or no
            // longer holds the entry's mapSlot.
            val highlights: HighlightsByLocation? = weatherViewModel.highlights.value

            if (weatherViewModel.getAlertsAndHighlights().size == 1) {

                // Only one alert
                prepareAlert(0)

            }
            // Animate multi-event layout. Load in alerts and highlights
            else {

                // The dim layer is set to alpha 0 and VISIBLE before fading to 0.7, the same
                // sequence the other panels use.
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.VISIBLE

                // Animate in
                val popUpFadeInAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0f, 0.7f)
                popUpFadeInAnimator.duration = 250
                popUpFadeInAnimator.start()

                // Fade in the header mask
                if(activity != null) (activity as MainActivity).showHeaderFadeLayout()

                (0 until weatherViewModel.getAlertsAndHighlights().size).forEach {

                    // Update accordingly. Anything that is not a highlight is treated as an alert
                    when (weatherViewModel.getAlertsAndHighlights()[it].type) {

                        "highlight" -> {

                            // Update highlight
                            if (highlights != null) {
                                if (highlights.data.containsKey(weatherViewModel.getAlertsAndHighlights()[it].mapSlot)) {

                                    // Place by position
                                    when (it) {
                                        0 -> {

                                            // Event layout 1
                                            binding.multiEventIcon1h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).eventType))
                                            // Highlights use their eventType for the icon and
                                            // their title for the label, while alerts further down
                                            // use icon and name.
                                            binding.multiEventType1h.text = (highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).title)
                                            binding.multiEventLayout1h.visibility = View.VISIBLE
                                        }

                                        1 -> {

                                            // Event layout 2
                                            binding.multiEventIcon2h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).eventType))
                                            binding.multiEventType2h.text = (highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).title)
                                            binding.multiEventLayout2h.visibility = View.VISIBLE
                                        }

                                        2 -> {

                                            // Event layout 3
                                            binding.multiEventIcon3h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).eventType))
                                            binding.multiEventType3h.text = (highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).title)
                                            binding.multiEventLayout3h.visibility = View.VISIBLE
                                        }

                                        3 -> {

                                            // Event layout 4
                                            binding.multiEventIcon4h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).eventType))
                                            binding.multiEventType4h.text = (highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).title)
                                            binding.multiEventLayout4h.visibility = View.VISIBLE
                                        }

                                        4 -> {

                                            // Event layout 5
                                            binding.multiEventIcon5h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).eventType))
                                            binding.multiEventType5h.text = (highlights.data.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).title)
                                            binding.multiEventLayout5h.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }

                        else -> {

                            // Update alert
                            if (dailyForecast != null) {
                                if (dailyForecast.data.alerts.containsKey(weatherViewModel.getAlertsAndHighlights()[it].mapSlot)) {

                                    // Place by position
                                    when (it) {
                                        0 -> {

                                            // Event layout 1
                                            binding.multiEventIcon1h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).icon))
                                            binding.multiEventType1h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).name)
                                            binding.multiEventLayout1h.visibility = View.VISIBLE
                                        }

                                        1 -> {

                                            // Event layout 2
                                            binding.multiEventIcon2h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).icon))
                                            binding.multiEventType2h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).name)
                                            binding.multiEventLayout2h.visibility = View.VISIBLE
                                        }

                                        2 -> {

                                            // Event layout 3
                                            binding.multiEventIcon3h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).icon))
                                            binding.multiEventType3h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).name)
                                            binding.multiEventLayout3h.visibility = View.VISIBLE
                                        }

                                        3 -> {

                                            // Event layout 4
                                            binding.multiEventIcon4h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).icon))
                                            binding.multiEventType4h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).name)
                                            binding.multiEventLayout4h.visibility = View.VISIBLE
                                        }

                                        4 -> {

                                            // Event layout 5
                                            binding.multiEventIcon5h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).icon))
                                            binding.multiEventType5h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.getAlertsAndHighlights()[it].mapSlot).name)
                                            binding.multiEventLayout5h.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Linear layout and animate in
                binding.multiEventLinearLayoutHome.alpha = 0f
                // The list fades in only after all its rows are filled, so no row changes while
                // the list is visible.
                binding.multiEventLinearLayoutHome.visibility = View.VISIBLE

                // Animate in
                val alertLinearFadeInAnimator = ObjectAnimator.ofFloat(binding.multiEventLinearLayoutHome, "alpha", 0f, 1f)
                alertLinearFadeInAnimator.duration = 350
                alertLinearFadeInAnimator.start()
            }

        } else (displayNotification("No current alerts for " + weatherViewModel.city.value + ", " + weatherViewModel.admin.value ))
    }

    /**
     * Fills the event detail panel for one entry of the combined list. activeEventSlot is stored
     * even when slot is out of range, and in that case nothing else happens. A highlight carries
     * its own text and opens the panel here. An alert only sets the icon, title and play button,
     * then asks the view model for tropical or standard details; the panel opens when the
     * tropicalSummaryByLatLng or alertDataById observer builds the body while showAlerts is true.
     */
    private fun prepareAlert(slot: Int) {
        activeEventSlot = slot

        if(slot < weatherViewModel.getAlertsAndHighlights().size) {
            //First determine if this is a highlight or alert
            if (weatherViewModel.getAlertsAndHighlights()[slot].type == "highlight") {
                //It's only a highlight so we do things a bit differently

                //Ensure the live data is valid and present
                val checkHighlights = weatherViewModel.highlights.value
                if (checkHighlights != null) {

                    //Verify that the mapSlot included in the highlight list is also included within the highlightByLocation data
                    if (checkHighlights.data.containsKey(weatherViewModel.getAlertsAndHighlights()[slot].mapSlot)) {

                        // The play button shows only for a non-null, non-empty highlight audio
                        // URL.
                        if (checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.audio != null) {
                            if (checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.audio != "") {
                                binding.eventAudioPlay.visibility = View.VISIBLE
                            } else {
                                binding.eventAudioPlay.visibility = View.GONE
                            }
                        } else {
                            binding.eventAudioPlay.visibility = View.GONE
                        }
                        /*******************************************************************************************************************/
                        /***** End of Audio Segment
                         *******************************************************************************************************************/
                        binding.eventIconImageH.setImageResource(IconSupportUtils.getAdvisoryIconResource(checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.eventType))
                        binding.eventTitleH.text =
                            checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.title

                        // The highlight body is its text in a single 20 sp view, which replaces
                        // whatever the previous event left.
                        binding.eventDynamicLayoutH.removeAllViews()
                        var textView = TextView(context)
                        textView.setTextSize(20F)
                        textView.setText( checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.text)
                        //Add the textView to the event layout
                        binding.eventDynamicLayoutH.addView(textView)

                        // A non-empty tropicalStormName adds a 16 sp link. The link closes the
                        // detail panel and opens maps with "TROPICAL" and the storm name.
                        if (checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.tropicalStormName != null) {
                            if (checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.tropicalStormName != "") {
                                //Create a clickable text view leading to the storm details
                                textView = TextView(context)
                                textView.setTextSize(16F)
                                textView.setText("View Storm Track & Details")
                                textView.setTextColor(resources.getColor(R.color.lightMapsTabForColorActive))
                                textView.setOnClickListener {
                                    LogSupporter.wLog("GO TO STORM DETAILS...")
                                    closeEventDetails()
                                    findNavController().navigate(
                                        HomeFragmentDirections.actionHomeFragmentToMapsFragment(
                                            "TROPICAL",
                                            checkHighlights.data[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.tropicalStormName!!
                                        )
                                    )
                                }

                                //Add the textView to the event layout
                                binding.eventDynamicLayoutH.addView(textView)
                            }
                        }
                        showAlert()
                    }
                }
            } else {

                //Ensure the live data is valid and present
                val checkDailyForecast = weatherViewModel.dailyForecast.value
                if (checkDailyForecast != null) {

                    //Verify that the mapSlot included in the alert list is also included within the daily forecast alerts
                    if (checkDailyForecast.data.alerts.containsKey(weatherViewModel.getAlertsAndHighlights()[slot].mapSlot)) {

                        val detailsId = checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.detailsId

                        /*******************************************************************************************************************/
                        /************* Audio Section
                         *******************************************************************************************************************/
                        if (checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.hasAudio == "yes") {
                            // For alerts, the button depends on hasAudio being exactly "yes". The
                            // URL itself is fetched only when play is pressed.
                            binding.eventAudioPlay.visibility = View.VISIBLE
                        } else {
                            binding.eventAudioPlay.visibility = View.GONE
                        }
                        /*******************************************************************************************************************/
                        /***** End of Audio Segment
                         *******************************************************************************************************************/
                        binding.eventIconImageH.setImageResource(IconSupportUtils.getAdvisoryIconResource(checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.icon))
                        binding.eventTitleH.text =
                            checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.name

                        LogSupporter.wLog("Show alert: " + checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.name)

                        // A name on the tropical list requests the tropical summary, which is not
                        // given detailsId. Any other name requests the alert body by detailsId.
                        if(isTropicalAlert(checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.name)) {
                            //Tropical daily forecast handling
                            LogSupporter.wLog("Show Tropical alert: " + checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.name)


                            weatherViewModel.getTropicalSummary()
                        } else {
                            //Non-tropical daily forecast handling
                            LogSupporter.wLog("Show standard alert: " + checkDailyForecast.data.alerts[weatherViewModel.getAlertsAndHighlights()[slot].mapSlot]!!.name)

                            weatherViewModel.getAlertDataById(detailsId)
                        }
                    }

                }
            }
        }
    }

    /**
     * Resets the event play button to zero elapsed and STOPPED without touching the player. It
     * then fades in the dim layer, the header mask and the detail panel, and scrolls the panel to
     * the top so a new event does not open part-way down.
     */
    fun showAlert() {
        binding.eventAudioPlay.elapsed = 0
        binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
        binding.popUpFadeLayout.alpha = 0f
        binding.eventDetailLayoutH.alpha = 0f

        // Both layers are made VISIBLE at alpha 0 before their fades start, so they appear without
        // a flash.
        binding.popUpFadeLayout.visibility = View.VISIBLE
        binding.eventDetailLayoutH.visibility = View.VISIBLE

        val alphaMaskAnimator =
            ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.0f, 0.7f)
        alphaMaskAnimator.duration = 250
        alphaMaskAnimator.start()

        if (activity != null) { (activity as MainActivity).showHeaderFadeLayout() }

        val currentDetailsAnimator =
            ObjectAnimator.ofFloat(binding.eventDetailLayoutH, "alpha",0.0f, 1.0f)
        currentDetailsAnimator.duration = 350
        currentDetailsAnimator.start()
        binding.eventDetailsScrollViewH.scrollTo(0,0)
    }

    fun buildAndDisplayTropicalSummary(tropicalSummaryByLatLng: TropicalWarning) {
        // The flag is cleared only after showAlert runs, so a later call does nothing until the
        // flag is set again.
        if (weatherViewModel.showAlerts) {
            // Replaces the detail body with, in order: the storm title, a 20 sp map link, the hls
            // block when present, and the tcu headlines and bullets when present. It then opens
            // the panel.
            binding.eventDynamicLayoutH.removeAllViews()
            val dynamicTextViewTitle = TextView(context)
            with(dynamicTextViewTitle)
            {
                textSize = 20F
                // The title is stormType and stormName joined by a space, both read with safe
                // calls.
                text =
                    tropicalSummaryByLatLng.data?.stormType + " " + tropicalSummaryByLatLng.data?.stormName
            }
            binding.eventDynamicLayoutH.addView(dynamicTextViewTitle)
            val dynamicTextViewMapLinkText = TextView(context)
            dynamicTextViewMapLinkText.textSize = 20F
            dynamicTextViewMapLinkText.text = "View Storm Track & Details"
            dynamicTextViewMapLinkText.setTextColor(
                resources.getColor(R.color.lightMapsTabForColorActive)
            )
            dynamicTextViewMapLinkText.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Only the activity's header mask is hidden before navigating to maps with
                    // "TROPICAL" and the storm name. The !! requires data to be present.
                    if (activity != null) { (activity as MainActivity).hideHeaderFadeLayout() }
                    findNavController().navigate(HomeFragmentDirections
                        .actionHomeFragmentToMapsFragment(
                            "TROPICAL", tropicalSummaryByLatLng.data!!.stormName))
                }
            })
            binding.eventDynamicLayoutH.addView(dynamicTextViewMapLinkText)
            // The hls block adds, in order, the update time, location, intensity, movement and
            // each summary entry, all at 14 sp with pixel margins.
            if (tropicalSummaryByLatLng.data!!.hls != null) {
                val dynamicTextViewHeadline = TextView(context)
                val dynamicHeadlineLayoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                dynamicHeadlineLayoutParam.setMargins(0,4,0,8)
                with(dynamicTextViewHeadline)
                {
                    this.layoutParams = dynamicHeadlineLayoutParam
                    textSize = 14f
                    text =
                        "Updated: " + tropicalSummaryByLatLng.data!!.hls!!.timestamp
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamicTextViewHeadline)
                val dynamicTextViewLocationText = TextView(context)
                val dynamicLocationTextViewLayoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                dynamicLocationTextViewLayoutParam.setMargins(0,16,0,8)
                with(dynamicTextViewLocationText) {
                    this.layoutParams = dynamicLocationTextViewLayoutParam
                    textSize = 14f
                    val builderLoc = SpannableStringBuilder()
                    val boldSpanLoc = StyleSpan(Typeface.BOLD)
                    // Both spans start at 0 and end at the label's length.
                    // SPAN_INCLUSIVE_EXCLUSIVE does not stretch a span over text appended at its
                    // end, so the 10 characters of "Location: " are bold and underlined while the
                    // value appended after them stays plain. The intensity, movement and summary
                    // rows repeat this pattern.
                    val styleStartLoc = builderLoc.length
                    val underlineSpanLoc = UnderlineSpan()
                    val underlineStartLoc = builderLoc.length
                    builderLoc.append("Location: ")
                    builderLoc.setSpan(
                        underlineSpanLoc,
                        underlineStartLoc,
                        builderLoc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderLoc.setSpan(
                        boldSpanLoc,
                        styleStartLoc,
                        builderLoc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderLoc.append(tropicalSummaryByLatLng.data!!.hls!!.location)
                    // SpannedString takes an immutable copy of the builder's text and spans for
                    // the view.
                    text = SpannedString(builderLoc)
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamicTextViewLocationText)
                val dynamicTextViewIntensityText = TextView(context)
                val dynamicTextViewIntensityTextLayoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                dynamicTextViewIntensityTextLayoutParam.setMargins(0,4,0,8)
                with(dynamicTextViewIntensityText) {
                    this.layoutParams = dynamicTextViewIntensityTextLayoutParam
                    textSize = 14f
                    val builderIntensity = SpannableStringBuilder()
                    val boldSpanIntensity = StyleSpan(Typeface.BOLD)
                    val styleStartIntensity = builderIntensity.length
                    val underlineSpanIntensity = UnderlineSpan()
                    val underlineStartIntensity = builderIntensity.length
                    builderIntensity.append("Intensity: ")
                    builderIntensity.setSpan(
                        underlineSpanIntensity,
                        underlineStartIntensity,
                        builderIntensity.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderIntensity.setSpan(
                        boldSpanIntensity,
                        styleStartIntensity,
                        builderIntensity.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderIntensity.append(tropicalSummaryByLatLng.data!!.hls!!.intensity)
                    text = SpannedString(builderIntensity)
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamicTextViewIntensityText)
                val dynamictextViewMovementText = TextView(context)
                val dynamictextViewMovementTextLayoutParam =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                dynamictextViewMovementTextLayoutParam.setMargins(0,4,0,8)
                with(dynamictextViewMovementText) {
                    this.layoutParams = dynamictextViewMovementTextLayoutParam
                    textSize = 14f
                    val builderMovement = SpannableStringBuilder()
                    val boldSpanMovement = StyleSpan(Typeface.BOLD)
                    val styleStartMovement = builderMovement.length
                    val underlineSpanMovement = UnderlineSpan()
                    val underlineStartMovement = builderMovement.length
                    builderMovement.append("Movement: ")
                    builderMovement.setSpan(
                        underlineSpanMovement,
                        underlineStartMovement,
                        builderMovement.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderMovement.setSpan(
                        boldSpanMovement,
                        styleStartMovement,
                        builderMovement.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderMovement.append(tropicalSummaryByLatLng.data!!.hls!!.movement)
                    text = SpannedString(builderMovement)
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamictextViewMovementText)
                // Only the first summary entry gets the "Summary: " label
                var firstSummaryFound = true
                // Entries are walked in the map's own iteration order. The first becomes the
                // labeled row and the rest become plain 14 sp rows.
                for (summary in tropicalSummaryByLatLng.data!!.hls!!.summary.entries) {
                    if (firstSummaryFound) {
                        val dynamictextViewSummaryText = TextView(context)
                        val dynamictextViewSummaryTextLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        dynamictextViewSummaryTextLayoutParams.setMargins(0,4,0,8)
                        with(dynamictextViewSummaryText) {
                            this.layoutParams = dynamictextViewSummaryTextLayoutParams
                            textSize = 14f
                            val builderSummary = SpannableStringBuilder()
                            val boldSpanSummary = StyleSpan(Typeface.BOLD)
                            val styleStartSummary = builderSummary.length
                            val underlineSpanSummary = UnderlineSpan()
                            val underlineStartSummary = builderSummary.length
                            builderSummary.append("Summary: ")
                            builderSummary.setSpan(
                                underlineSpanSummary,
                                underlineStartSummary,
                                builderSummary.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            builderSummary.setSpan(
                                boldSpanSummary,
                                styleStartSummary,
                                builderSummary.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            builderSummary.append(summary.value.text)
                            text = SpannedString(builderSummary)
                            requestLayout()
                        }
                        binding.eventDynamicLayoutH.addView(dynamictextViewSummaryText)
                        firstSummaryFound = false
                    } else {
                        val dynamicAdditionalSummary = TextView(context)
                        val layoutParamsAddSummary = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParamsAddSummary.setMargins(0,4,0,8)
                        with(dynamicAdditionalSummary) {
                            this.layoutParams = layoutParamsAddSummary
                            textSize = 14f
                            text = summary.value.text
                            requestLayout()
                        }
                        binding.eventDynamicLayoutH.addView(dynamicAdditionalSummary)
                    }
                }
            }
            // tcu headlines come first, each fully bold and underlined at 16 sp with a 16 px top
            // margin, followed by the bullets.
            if (tropicalSummaryByLatLng.data!!.tcu != null) {
                for (headline in tropicalSummaryByLatLng.data!!.tcu!!.headlines.entries)
                {
                    val dynamicTextViewHeadline = TextView(context)
                    val dynamicTextViewHeadlineLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    dynamicTextViewHeadlineLayoutParams.setMargins(0,16,0,8)
                    dynamicTextViewHeadline.layoutParams = dynamicTextViewHeadlineLayoutParams
                    val builder = SpannableStringBuilder()
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val styleStart = builder.length
                    val underlineSpan = UnderlineSpan()
                    val underlineStart = builder.length
                    builder.append(headline.value)
                    builder.setSpan(underlineSpan, underlineStart, builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(boldSpan, styleStart, builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    val summaryWithSubject = SpannedString(builder)
                    dynamicTextViewHeadline.textSize = 16f
                    dynamicTextViewHeadline.text = summaryWithSubject
                    dynamicTextViewHeadline.requestLayout()
                    binding.eventDynamicLayoutH.addView(dynamicTextViewHeadline)
                }
                // A header is shown only when it differs from the previous bullet's header
                var lastBulletHeader = ""
                // Example: bullets with headers A, A and B produce header A, two bullet pairs,
                // header B and one more pair. Because lastBulletHeader starts empty, a first
                // bullet with an empty header gets no header view.
                for (bullet in tropicalSummaryByLatLng.data!!.tcu!!.bullets.entries)
                {
                    if (bullet.value.header != lastBulletHeader) {
                        val dynamicTextViewBulletHeader = TextView(context)
                        val dynamicTextViewBulletHeaderLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        dynamicTextViewBulletHeaderLayoutParams.setMargins(0,8,0,8)
                        dynamicTextViewBulletHeader.layoutParams =
                            dynamicTextViewBulletHeaderLayoutParams
                        val builderHeader = SpannableStringBuilder()
                        val boldSpanHeader = StyleSpan(Typeface.BOLD)
                        val styleStartHeader = builderHeader.length
                        val underlineSpanHeader = UnderlineSpan()
                        val underlineStartHeader = builderHeader.length
                        builderHeader.append(bullet.value.header)
                        builderHeader.setSpan(underlineSpanHeader, underlineStartHeader, builderHeader.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        builderHeader.setSpan(boldSpanHeader, styleStartHeader, builderHeader.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        val headerText = SpannedString(builderHeader)
                        dynamicTextViewBulletHeader.textSize = 20f
                        dynamicTextViewBulletHeader.text = headerText
                        dynamicTextViewBulletHeader.requestLayout()
                        binding.eventDynamicLayoutH.addView(dynamicTextViewBulletHeader)
                    }
                    lastBulletHeader = bullet.value.header
                    val dynamicTextViewBulletSummary = TextView(context)
                    val dynamicTextViewBulletSummaryLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    dynamicTextViewBulletSummaryLayoutParams.setMargins(0,8,0,8)
                    dynamicTextViewBulletSummary.layoutParams = dynamicTextViewBulletSummaryLayoutParams
                    val builderBullet = SpannableStringBuilder()
                    val boldSpanBullet = StyleSpan(Typeface.BOLD)
                    val styleStartBullet = builderBullet.length
                    // Each bullet adds two views. The first is the bold bullet name followed by ":
                    // " and the plain summary; the second is the bullet's text on its own.
                    builderBullet.append(bullet.value.bullet)
                    builderBullet.setSpan(boldSpanBullet, styleStartBullet, builderBullet.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builderBullet.append(": " + bullet.value.summary)
                    val bulletText = SpannedString(builderBullet)
                    dynamicTextViewBulletSummary.textSize = 14f
                    dynamicTextViewBulletSummary.text = bulletText
                    dynamicTextViewBulletSummary.requestLayout()
                    binding.eventDynamicLayoutH.addView(dynamicTextViewBulletSummary)
                    val dynamicTextViewTCUSummary = TextView(context)
                    val dynamicTextViewTCUSummaryLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    dynamicTextViewTCUSummaryLayoutParams.setMargins(0,8,0,8)
                    dynamicTextViewTCUSummary.layoutParams = dynamicTextViewTCUSummaryLayoutParams
                    dynamicTextViewTCUSummary.textSize = 14f
                    dynamicTextViewTCUSummary.text = bullet.value.text
                    dynamicTextViewTCUSummary.requestLayout()
                    binding.eventDynamicLayoutH.addView(dynamicTextViewTCUSummary)
                }
            }
            // The panel opens only after the body is built, and the flag is then cleared, as for
            // standard alerts.
            showAlert()
            weatherViewModel.showAlerts = false
        }
    }

    /**
     * Case-sensitive exact match against six alert names. "Hurricane Warning" counts as tropical;
     * "hurricane warning" or "Hurricane Warning (Update)" does not.
     */
    private fun isTropicalAlert(alertName: String): Boolean {
        return alertName == "Tropical Storm Warning" ||
                alertName == "Tropical Storm Watch" ||
                alertName == "Hurricane Warning" ||
                alertName == "Hurricane Watch" ||
                alertName == "Storm Surge Watch" ||
                alertName == "Storm Surge Warning"
    }

    /**
     * Shows a short Snackbar attached to titleConstraint, with the dark delete-button background
     * and the dark text color whatever the theme. The text view is found by the Material library's
     * snackbar_text id.
     */
    private fun displayNotification(text: String) {
        val snackbar = Snackbar.make(
            binding.titleConstraint, text, Snackbar.LENGTH_SHORT
        )
        snackbar.view.backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(), R.color.darkDeleteButtonBackground)
        val textView = snackbar.view
            .findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(), R.color.darkText))
        snackbar.show()
    }

    /**
     * Applies the activity's theme string to the graph, the static images, the icon tints, the
     * graph labels and the panel backgrounds. Only "light" and "dark" are handled; any other value
     * changes only the graph's themeMode and leaves the layout defaults. The alerts spoke is reset
     * to its no-alerts drawable, and the isLoading observer swaps in the with-alerts drawable
     * after the next completed load.
     */
    fun setTheme() {

        if (activity != null) {

            val theme = (activity as MainActivity).currentTheme


            binding.forecastGraph.themeMode = theme

            when (theme) {
                "light" -> {

                    // Set light theme backgrounds
                    binding.imageViewMask.setImageResource(R.drawable.ic_circle_mask_light_theme)
                    binding.menuToggle.setImageResource(R.drawable.ic_circle_light_theme)
                    binding.spokeMenuWxology.setImageResource(R.drawable.spoke_about_light_theme)
                    binding.spokeMenuRadar.setImageResource(R.drawable.spoke_maps_light_theme)
                    binding.spokeMenuArticles.setImageResource(R.drawable.spoke_articles_light_theme)
                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_no_alerts_light_theme)
                    binding.spokeMenuSettings.setImageResource(R.drawable.spoke_settings_light_theme)
                    binding.spokeMenuForecast.setImageResource(R.drawable.spoke_forecast_light_theme)

                    // Vector icons are tinted one at a time through IconSupportUtils. An icon
                    // added to the layout needs a line here and in the dark branch, or it keeps
                    // its default tint.
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.menuCenterDegree
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.curDetailsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.curLocationsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.forecastDetailsHeaderIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD1Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD2Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD3Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD4Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD5Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD6Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD7Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD8Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD9Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD10Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD11Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD12Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD13Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD14Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.savedLocationIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.currentDetailsImage
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon1h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon2h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon3h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon4h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon5h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.eventIconImageH
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.sunriseIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.sunsetIcon
                    )



                    // graph toggle labels
                    binding.extendedForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.lightForecastGraphToggleActive
                        )
                    )
                    // The extended label is marked active and the hourly label inactive each time
                    // the theme is applied, whatever dataType the graph currently has.
                    binding.hourlyForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.lightForecastGraphToggleInActive
                        )
                    )



                    binding.graphLayout.setBackgroundResource(R.color.lightBackground)
                    binding.eventDetailLayoutH.setBackgroundResource(R.color.lightBackground)
                    binding.popUpFadeLayout.setBackgroundResource(R.color.lightModalFadeLayer)
                    binding.multiEventLayout1h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout2h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout3h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout4h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout5h.setBackgroundResource(R.drawable.shape_light)
                    binding.forecastDetailsLayout.setBackgroundResource(R.drawable.shape_light)
                    binding.savedLocationsLayout.setBackgroundResource(R.drawable.shape_light)
                    binding.currentDetailsLayout.setBackgroundResource(R.drawable.shape_light)
                    binding.eventDetailLayoutH.setBackgroundResource(R.drawable.shape_light)
                    binding.homeSaveLocationDivider.setBackgroundTintList(ContextCompat.getColorStateList(
                        requireContext(), R.color.lightListSeperator))

                }
                "dark" -> {


                    // Set dark theme backgrounds
                    binding.imageViewMask.setImageResource(R.drawable.ic_circle_mask_dark_theme)
                    binding.menuToggle.setImageResource(R.drawable.ic_circle_dark_theme)
                    binding.spokeMenuWxology.setImageResource(R.drawable.spoke_about_dark_theme)
                    binding.spokeMenuRadar.setImageResource(R.drawable.spoke_maps_dark_theme)
                    binding.spokeMenuArticles.setImageResource(R.drawable.spoke_articles_dark_theme)
                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_no_alerts_dark_theme)
                    binding.spokeMenuSettings.setImageResource(R.drawable.spoke_settings_dark_theme)
                    binding.spokeMenuForecast.setImageResource(R.drawable.spoke_forecast_dark_theme)


                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.menuCenterDegree
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.curDetailsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.curLocationsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.forecastDetailsHeaderIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD1Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD2Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD3Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD4Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD5Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD6Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD7Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD8Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD9Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD10Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD11Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD12Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD13Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD14Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.savedLocationIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.currentDetailsImage
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon1h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon2h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon3h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon4h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon5h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.eventIconImageH
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.sunriseIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.sunsetIcon
                    )

                    // graph toggle labels
                    binding.extendedForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.darkForecastGraphToggleActive
                        )
                    )
                    binding.hourlyForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.darkForecastGraphToggleInActive
                        )
                    )


                    binding.graphLayout.setBackgroundResource(R.color.darkBackground)
                    binding.eventDetailLayoutH.setBackgroundResource(R.color.darkBackground)
                    binding.popUpFadeLayout.setBackgroundResource(R.color.darkModalFadeLayer)
                    binding.multiEventLayout1h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout2h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout3h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout4h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout5h.setBackgroundResource(R.drawable.shape_dark)
                    binding.forecastDetailsLayout.setBackgroundResource(R.drawable.shape_dark)
                    binding.savedLocationsLayout.setBackgroundResource(R.drawable.shape_dark)
                    binding.currentDetailsLayout.setBackgroundResource(R.drawable.shape_dark)
                    binding.eventDetailLayoutH.setBackgroundResource(R.drawable.shape_dark)
                    binding.homeSaveLocationDivider.setBackgroundTintList(ContextCompat.getColorStateList(
                        requireContext(), R.color.darkListSeperator))

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Skips the first resume after onCreateView, which already checked for a refresh, and clears
     * creating. Later resumes, such as returning from another app, check the refresh span again.
     */
    override fun onResume() {
        super.onResume()
        if (!creating) {
            LogSupporter.wLog("REFRESH FROM onResume")
            refreshDataIfNeeded()
        } else {
            this.creating = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Stopping fades the audio instead of cutting it. The fade continues on Timer threads after
     * onStop returns and ends by releasing the player.
     */
    override fun onStop() {
        super.onStop()
        fadeAndStopAudio()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // to convert px to dp
    fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

    // to convert dp to px
    fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

    val Int.dp: Int
        get() = this

    val Int.px: Int
        get() = this
}
