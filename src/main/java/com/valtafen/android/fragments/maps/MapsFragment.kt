/*
 * Draws weather data on a Google map and opens detail pop-ups for what the user taps. A layer
 * change or toggle tap calls loadLayer, which wipes all tile overlays, shapes and cluster items
 * and asks MapsViewModel for each overlay that isOverlayOn allows; the observers set up in
 * onCreateView draw the results once onMapReady has stored the map. Camera idle asks again for the
 * area-bound plots and storm cells, and taps raise a waiting flag before their request so that
 * only asked-for results open a pop-up. A main-looper handler steps the frame loop every 500 ms
 * and checks for stale data every 30 s while resumed.
 */
package com.valtafen.android.fragments.maps

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.clustering.ClusterManager
import com.valtafen.android.BuildConfig
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentMapsWtropBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.maps.clusters.WxClusterItem
import com.valtafen.android.fragments.maps.clusters.WxClusterRenderer
import com.valtafen.android.fragments.maps.clusters.WxClusterView
import com.valtafen.android.fragments.maps.modelsadaptors.MapsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.graphics.PlayButtonState
import com.valtafen.android.graphics.PlayButtonViewResponsive
import com.valtafen.android.network.AlertDataById
import com.valtafen.android.network.LatLngPointAdvisory
import com.valtafen.android.network.MapWarningStorm
import com.valtafen.android.network.PolygonBounds
import com.valtafen.android.network.TropicalWarning
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.UnitsSupportUtils
import java.net.URL
import java.util.Date

/**
 * Removes the leading and trailing spaces of a string.
 * Returns an empty string if anything goes wrong.
 *
 * Incoming:  "    1.6km WNW     "
 * Returning: "1.6km WNW"
 *
 * Incoming:  ""
 * Returning: ""
 *
 */

fun String.trimBothEnds(): String {
  // Stays empty if substring throws, and the catch hands back this empty value.
  var returnString = ""
  try {


    // Remove beginning spaces.
    var startctr: Int = 0
    // Only the plain space character counts; tabs, newlines and other whitespace are kept, unlike
    // String.trim.
    while( startctr < this.length) {
      if (this[startctr] == ' ') {
        startctr++

      }
      else {
        break
      }
    }

    // remove the end spaces
    var endCtr: Int = this.length - 1
    // Walks back from the last character; on an empty string it starts at -1 and the loop never
    // runs.
    while( endCtr >= 0) {
      if (this[endCtr] == ' ') {
        endCtr--

      }
      else {
        break
      }
    }
    // Turns the index of the last kept character into the exclusive end that substring expects.
    // Example: "  ab " gives startctr 2 and endCtr 3, then 4, so substring(2, 4) is "ab". For ""
    // both are 0 and the result is "". For "   " startctr is 3 and endCtr ends at 0, so
    // substring(3, 0) throws and the catch returns "".
    endCtr++

    returnString = this.substring(startctr, endCtr)


  }
  catch (e: Exception) {
    // Any exception yields "" rather than the untrimmed input.
    return returnString
  }
  return returnString

}

/**
 * Maps screen. It shows the layer its args name (RADAR, SATELLITE, TEMPERATURES, RAINFALL,
 * SNOWFALL, ALERTS or TROPICAL) on a Google map, with the overlays that the saved map toggles
 * switch on, and pop-ups for help, the layers chooser, storm, event and advisory details.
 */
class MapsFragment : Fragment(), OnMapReadyCallback {

    /**
     * Replaced on each onCreateView; every view access in this class goes through it.
     */
    private lateinit var binding: FragmentMapsWtropBinding
    /**
     * Scoped to this fragment, so its LiveData and cached data live as long as the fragment, not
     * just its view.
     */
    lateinit var mapsViewModel: MapsViewModel
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private lateinit var weatherViewModel: WeatherViewModel
    /**
     * Null until onMapReady and again after onDestroyView; loadLayer, loadVisibleArea, drawFrames
     * and the shape observers skip their work while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * Set in onMapReady; setClusterItems does nothing while it is null.
     */
    private var clusterManager: ClusterManager<WxClusterItem>? = null
    /**
     * Only "dark" selects the dark colors; any other value gives the light ones.
     */
    private var currentTheme = "light"
    private var currentMapType = "RADAR"
    // The storm that args name; set to "none" once the camera has moved to it.
    private var focusStorm = "none"

    // Read by the Detail/TropicalClickListeners of the advisory rows
    var currentEventId = ""
    /**
     * Non-null means a tropical summary was asked for; the summary observer opens its pop-up only
     * then and clears it after any delivery.
     */
    var tropicalLatLngAdvisory: LatLngPointAdvisory? = null
    /**
     * Icon shown in the tropical summary pop-up, stored together with the advisory above.
     */
    var tropicalImageResource = 0
    /**
     * Updated on each map tap, just before the advisories for that point are requested.
     */
    var lastMapClickPoint = LatLng(0.0, 0.0)

    // LiveData replays its last value to a rebuilt view; these flags let only asked-for results
    // open a pop-up.
    private var awaitingAdvisories = false
    /**
     * Raised by a polygon tap and cleared after the next alertDataById delivery, whatever its
     * value.
     */
    private var awaitingAlert = false
    /**
     * Alert type from the tapped polygon's tag; it picks the pop-up icon and becomes its title.
     */
    private var alertTitle = ""
    /**
     * Set by showEventDetail and read by closeEventDetail, so the event pop-up must have been
     * shown once before it is closed, or the lateinit read throws.
     */
    private lateinit var eventDetailListener: Animator.AnimatorListener

    /**
     * At most one player at a time; stopAudio releases it and sets it back to null.
     */
    private var audioPlayer: MediaPlayer? = null
    /**
     * The play button whose display follows the current playback: LOADING when asked for, PLAYING
     * when prepared, STOPPED on stop or completion.
     */
    private var audioButton: PlayButtonViewResponsive? = null

    // Loop frames per layer ("RADAR", "SATELLITE"): a tile overlay and its utc time each
    private val frames = HashMap<String, List<Pair<TileOverlay, String>>>()
    /**
     * Index into loopFrames of the frame on screen; mapLoopStep advances it.
     */
    private var currentFrame = 0
    // Drawn polygons, polylines and markers per overlay kind, and the storm behind each storm item
    private val mapShapes = HashMap<String, MutableList<Any>>()
    private val stormItems = HashMap<WxClusterItem, MapWarningStorm>()

    /**
     * Bound to the main looper, so both runnables run on the UI thread and may touch views and map
     * overlays.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as fields because removeCallbacks only cancels the same instance that was posted;
     * mapLoopStep and checkDataUpdate repost these objects.
     */
    private val mapLoopRunnable = MapsFragmentMapLoopRunnable(this)
    private val dataUpdateCheckRunnable = MapsFragmentDataUpdateCheckRunnable(this)
    /**
     * Advisory names that open the tropical summary rather than the plain detail; showAdvisories
     * matches them by exact, case-sensitive equality.
     */
    private val tropicalAlerts = listOf("Tropical Storm Warning", "Tropical Storm Watch", "Hurricane Warning",
        "Hurricane Watch", "Storm Surge Watch", "Storm Surge Warning")

    /**
     * Reading args here rather than in onCreateView lets setMapType's later choice survive a view
     * rebuild.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once, so a view rebuilt on return from the error screen keeps the layer in use.
        val args = MapsFragmentArgs.fromBundle(requireArguments())
        currentMapType = args.layer
        focusStorm = args.storm
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_maps_wtrop, container, false)
        // Fragment-scoped, while the weather and settings models below come from the activity and
        // so are shared with other screens.
        mapsViewModel = ViewModelProvider(this).get(MapsViewModel::class.java)
        weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)

        // The theme must be read before setTheme and setTabColors below, which both choose colors
        // from it.
        if (activity != null) {
            currentTheme = (activity as MainActivity).currentTheme
            (activity as MainActivity).hideActivityToolBar()
        }
        setTheme()
        setTabColors()
        // Needs settingsViewModel, set above, for the saved toggles. The map arrives later through
        // onMapReady, so until then the observers below draw nothing.
        setToggleViews()

        (childFragmentManager.findFragmentById(R.id.googleMaps) as SupportMapFragment).getMapAsync(this)

        // A load that failed after the view left for the error screen must not send Retry back there
        mapsViewModel.resetDidError()
        // Resetting before navigating stops a replayed true from sending the user to the error
        // screen again; a navigate that throws is reported to Crashlytics instead of crashing.
        mapsViewModel.didError.observe(viewLifecycleOwner) {
            if (it) {
                mapsViewModel.resetDidError()
                try {
                    findNavController().navigate(MapsFragmentDirections.actionMapsFragmentToErrorFragment())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // Each stamp becomes a pair: the timestamp goes into the tile URL, the utc string becomes
        // the time label under the loop.
        mapsViewModel.radarTimeStamps.observe(viewLifecycleOwner) { stamps ->
            drawFrames("RADAR", "radar-tiles", stamps.map { it.timestamp to it.utc })
        }
        mapsViewModel.satelliteTimeStamps.observe(viewLifecycleOwner) { stamps ->
            drawFrames("SATELLITE", "global-satellite-tiles", stamps.map { it.timestamp to it.utc })
        }
        // Each plot observer checks the layer because a result can arrive after the user has
        // switched layers; without the check it would replace the new layer's cluster items.
        mapsViewModel.mapTemperatures.observe(viewLifecycleOwner) { temps ->
            if (currentMapType == "TEMPERATURES") setClusterItems(temps.map {
                plotItem("temperature", it.lat, it.lng, UnitsSupportUtils.printTemperature(settingsViewModel.settings, false, true, it.temp), "")
            })
        }
        mapsViewModel.mapRainfall.observe(viewLifecycleOwner) { rainfall ->
            if (currentMapType == "RAINFALL") setClusterItems(rainfall.map { plotItem("rainfall", it.lat, it.lng, it.rainTotal, "\"") })
        }
        mapsViewModel.mapSnowfall.observe(viewLifecycleOwner) { snowfall ->
            if (currentMapType == "SNOWFALL") setClusterItems(snowfall.map { plotItem("snowfall", it.lat, it.lng, it.snowTotal, "\"") })
        }
        // Storm cells as cluster items, each with its 45-degree cone as the track
        mapsViewModel.mapWarningStorms.observe(viewLifecycleOwner) { storms ->
            clearShapes("TRACK")
            // Storm items and plot items never share the cluster manager, because isOverlayOn
            // gives "TRACK" only on the radar, satellite and alerts layers, and plots only come on
            // the temperature, rainfall and snowfall layers.
            if (map != null && isOverlayOn("TRACK")) {
                stormItems.clear()
                for (storm in storms) {
                    // The constructor takes the snippet before the title, so prod2 becomes the
                    // snippet and prod1 the title; "warning-storms" selects the renderer's storm
                    // branch and its group-of-four threshold.
                    val item = WxClusterItem(WxClusterView(context, "warning-storms", "", ""),
                        LatLng(storm.lat.toDouble(), storm.lng.toDouble()), storm.prod2, storm.prod1, "warning-storms")
                    // WxClusterItem does not override equals or hashCode, so this map is keyed by
                    // instance and the click listener finds the storm only through the very item
                    // handed to the cluster manager.
                    stormItems[item] = storm
                    // A null tag leaves the cone unclickable, so taps on it fall through to the
                    // map's tap listener.
                    drawPolygon("TRACK", storm.coneFourtyFive.map { LatLng(it.lat.toDouble(), it.lng.toDouble()) }, Color.YELLOW, null)
                }
                setClusterItems(stormItems.keys)
            }
        }
        // A polygon's tag holds what its tap asks for: lat, lng, alert id and the alert type
        mapsViewModel.mapSeverePolygons.observe(viewLifecycleOwner) { polygons ->
            clearShapes("WARNING")
            // Each polygon's tag must keep the order read by the polygon click listener: Double
            // lat, Double lng, String id, String type.
            if (map != null && isOverlayOn("WARNING")) for (polygon in polygons) {
                drawPolygon("WARNING", boundsToLatLngs(polygon.bounds), Color.RED,
                    listOf(polygon.lat.toDouble(), polygon.lng.toDouble(), polygon.id, polygon.type))
            }
        }
        // Flood polygons carry no lat/lng, so their first point stands in
        mapsViewModel.mapFloodPolygons.observe(viewLifecycleOwner) { polygons ->
            clearShapes("FLOOD")
            if (map != null && isOverlayOn("FLOOD")) for (polygon in polygons) {
                val points = boundsToLatLngs(polygon.bounds)
                // Needs at least one point in the bounds, since the first point supplies the lat
                // and lng the tap will send.
                drawPolygon("FLOOD", points, Color.GREEN, listOf(points[0].latitude, points[0].longitude, polygon.id, polygon.type))
            }
        }
        mapsViewModel.tropicalStorms.observe(viewLifecycleOwner) { storms ->
            clearShapes("TROPICAL")
            val googleMap = map
            if (googleMap != null && isOverlayOn("TROPICAL")) for (storm in storms) {
                // Points follow the values order of the storm's point map, which also sets the
                // line order and which point counts as first below.
                val track = storm.points.values.map { LatLng(it.coordinates.lat, it.coordinates.lng) }
                drawPolygon("TROPICAL", storm.conePolygon.values.map { LatLng(it.lat, it.lng) }, Color.WHITE, null)
                // addShape skips a null result, so a marker or line the map did not add is never
                // tracked.
                addShape("TROPICAL", googleMap.addPolyline(PolylineOptions().addAll(track).color(Color.BLACK)))
                for (point in storm.points.values) {
                    addShape("TROPICAL", googleMap.addMarker(MarkerOptions()
                        .position(LatLng(point.coordinates.lat, point.coordinates.lng))
                        .title(storm.name + " " + point.wind.classification.text)
                        .snippet(UnitsSupportUtils.getTropicalTime(point.time, true) + " " +
                            UnitsSupportUtils.printWinds(settingsViewModel.settings, true, UnitsSupportUtils.mpsToMph(point.wind.maxSustained)))))
                }
                // The first delivery naming the storm from args, in any letter case, moves the
                // camera to its first track point at zoom 5; setting "none" keeps later reloads
                // from moving it again.
                if (storm.name.equals(focusStorm, true) && track.isNotEmpty()) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(track[0], 5f))
                    focusStorm = "none"
                }
            }
        }
        // The flag is cleared after any delivery, so a replayed or unasked value never opens the
        // advisory list.
        mapsViewModel.alertDataByLatLng.observe(viewLifecycleOwner) { advisories ->
            if (awaitingAdvisories) showAdvisories(advisories)
            awaitingAdvisories = false
        }
        // A null value marks a failed load
        mapsViewModel.alertDataById.observe(viewLifecycleOwner) { alert: AlertDataById? ->
            val data = alert?.data
            // A null alert or a null data field leaves the pop-up shut but still clears the flag
            // below.
            if (awaitingAlert && data != null) {
                binding.eventDynamicLayout.removeAllViews()
                data.headlines?.values?.forEach { addEventText(it, 20f) }
                data.timestamps?.values?.forEach { addEventText(it, 14f) }
                data.bullets?.values?.forEach { addEventText(it.title, 20f); addEventText(it.text, 14f) }
                showEventDetail(IconSupportUtils.getAdvisoryByNameIconResource(alertTitle), alertTitle,
                    data.hasAudio == "yes", MapsFragmentPopUpCloseListener(binding.eventDetailLayout))
            }
            awaitingAlert = false
        }
        // Asked for by a TropicalClickListener, which stores the advisory first
        mapsViewModel.tropicalSummaryByLatLng.observe(viewLifecycleOwner) { summary: TropicalWarning? ->
            val advisory = tropicalLatLngAdvisory
            // The pending advisory doubles as the waiting flag here; a null summary marks a failed
            // load and opens nothing.
            if (advisory != null && summary != null) {
                binding.eventDynamicLayout.removeAllViews()
                addEventText(summary.data.stormType + " " + summary.data.stormName, 20f)
                summary.data.hls?.let { hls ->
                    addEventText("Updated: " + hls.timestamp, 14f)
                    addEventText("Location: " + hls.location, 14f)
                    addEventText("Intensity: " + hls.intensity, 14f)
                    addEventText("Movement: " + hls.movement, 14f)
                    hls.summary.values.forEach { addEventText(it.text, 14f) }
                }
                summary.data.tcu?.let { tcu ->
                    tcu.headlines.values.forEach { addEventText(it, 16f) }
                    tcu.bullets.values.forEach {
                        addEventText(it.header, 20f)
                        addEventText(it.bullet + ": " + it.summary, 14f)
                        addEventText(it.text, 14f)
                    }
                }
                showEventDetail(tropicalImageResource, advisory.alert, advisory.hasAudio == "yes",
                    MapsFragmentPopUpCloseListener(binding.eventDetailLayout))
            }
            // Cleared after every delivery, so only the tap that stored the advisory gets a
            // pop-up.
            tropicalLatLngAdvisory = null
        }
        // One-shot trigger, cleared once read
        mapsViewModel.triggerEventAudio.observe(viewLifecycleOwner) {
            if (it) {
                // A null or empty URL plays nothing, but the trigger is still reset.
                val url = mapsViewModel.eventAudioUrl.value
                if (url != null && url != "") playAudio(Uri.parse(url))
                mapsViewModel.unSetTriggerEventAudio()
            }
        }

        // Tabs and the layers chooser
        mapOf(binding.radarImageTab to "RADAR", binding.radarTextTab to "RADAR",
            binding.satelliteImageTab to "SATELLITE", binding.satelliteTextTab to "SATELLITE",
            binding.alertsImageTab to "ALERTS", binding.alertsTextTab to "ALERTS",
            binding.tempsImageTab to "TEMPERATURES", binding.tempsTextTab to "TEMPERATURES",
            binding.layersRainfallImage to "RAINFALL", binding.layersRainfallText to "RAINFALL",
            binding.layersSnowfallImage to "SNOWFALL", binding.layersSnowfallText to "SNOWFALL",
            binding.layersTropicalImage to "TROPICAL", binding.layersTropicalText to "TROPICAL"
        ).forEach { (tab, mapType) -> tab.setOnClickListener { setMapType(mapType) } }
        // Rainfall, snowfall and tropical have no tab of their own; they are picked in the chooser
        // that these two tabs open.
        binding.layersImageTab.setOnClickListener { showPopUp(binding.layersChooserLayout) }
        binding.layersTextTab.setOnClickListener { showPopUp(binding.layersChooserLayout) }
        binding.layersChooserClose.setOnClickListener {
            closePopUp(binding.layersChooserLayout, MapsFragmentPopUpCloseListener(binding.layersChooserLayout))
        }

        // Each toggle's id is its name in the saved map toggles
        for (toggle in toggleViews()) toggle.setOnClickListener {
            settingsViewModel.toggleMapToggleSetting(resources.getResourceEntryName(toggle.id))
            // The setting is flipped first, so both the redrawn toggle alphas and the isOverlayOn
            // checks inside loadLayer read the new value.
            setToggleViews()
            loadLayer()
        }

        // The back icon goes through the activity's back handling, while a tap on the dim layer
        // only closes the topmost pop-up; the returned flag is ignored there.
        binding.mapsBackImage.setOnClickListener { requireActivity().onBackPressed() }
        binding.mapsFadeLayout.setOnClickListener { onBackPressed() }
        binding.refreshButton.setOnClickListener {
            // A tap before the refresh span has passed does nothing.
            if (mapsViewModel.isDataRefreshNeeded(currentMapType)) loadLayer()
        }
        binding.helpButton.setOnClickListener { showPopUp(binding.helpLayout) }
        binding.helpCloseImage.setOnClickListener {
            closePopUp(binding.helpLayout, MapsFragmentPopUpCloseListener(binding.helpLayout))
        }
        binding.eventCloseImage.setOnClickListener { closeEventDetail() }
        binding.stormCloseImage.setOnClickListener { closeStormDetails() }

        // Any audio playing is stopped first, whatever the button state
        binding.eventAudioPlay.setOnClickListener {
            // The state must be read before stopAudio, which sets the current audio button to
            // STOPPED; otherwise every tap would look like a start.
            val wasStopped = binding.eventAudioPlay.displayState == PlayButtonState.STOPPED
            stopAudio()
            if (wasStopped) {
                audioButton = binding.eventAudioPlay
                binding.eventAudioPlay.displayState = PlayButtonState.LOADING
                // Asks for the audio of the alert last opened, whose id came from the tapped
                // polygon or advisory row; the button shows LOADING until the player's prepared
                // listener sets PLAYING.
                mapsViewModel.getAlertAudioById(currentEventId, true)
            }
        }
        binding.stormAudioPlay.setOnClickListener {
            val wasStopped = binding.stormAudioPlay.displayState == PlayButtonState.STOPPED
            stopAudio()
            if (wasStopped) {
                audioButton = binding.stormAudioPlay
                binding.stormAudioPlay.displayState = PlayButtonState.LOADING
                // The storm audio button is only shown by showStormDetails, which stores the storm
                // first, so the non-null assertion holds on that path.
                mapsViewModel.setEventAudioUrl(mapsViewModel.getMapWarningStorm()!!.audio)
            }
        }

        binding.mapLoopButton.setOnClickListener {
            // Only a STOPPED button starts the loop; PLAYING_NO_PROGRESS or any other state stops
            // it.
            if (binding.mapLoopButton.displayState == PlayButtonState.STOPPED) {
                binding.mapLoopButton.displayState = PlayButtonState.PLAYING_NO_PROGRESS
                handler.post(mapLoopRunnable)
            } else {
                stopLoop()
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // showFrame sets the progress itself, which arrives here with fromUser false, so
                // the loop does not stop itself.
                if (fromUser) {
                    stopLoop()
                    showFrame(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The renderer gets the manager it belongs to, so it can draw items and clusters for this
        // map.
        clusterManager = ClusterManager<WxClusterItem>(requireContext(), googleMap).apply {
            renderer = WxClusterRenderer(requireContext(), googleMap, this)
            // A storm item opens its details; other items show their title and snippet
            setOnClusterItemClickListener { item ->
                stormItems[item]?.let { showStormDetails(it) } != null
            }
        }
        googleMap.setOnMapClickListener { latLng ->
            lastMapClickPoint = latLng
            // Raised before the request so that the advisories observer opens the list only for
            // this tap.
            awaitingAdvisories = true
            mapsViewModel.getMapLatLngAdvisories(latLng.latitude, latLng.longitude)
        }
        // Only tagged polygons are clickable, so the tag is always the four-value list built by
        // the warning and flood observers, and these casts rely on its order.
        googleMap.setOnPolygonClickListener { polygon ->
            val tag = polygon.tag as List<*>
            currentEventId = tag[2] as String
            alertTitle = tag[3] as String
            awaitingAlert = true
            mapsViewModel.getAlertDataById(tag[0] as Double, tag[1] as Double, currentEventId)
        }
        // Every pan or zoom re-asks for the plots and storm cells of the new visible area.
        googleMap.setOnCameraIdleListener { loadVisibleArea() }

        val latLng = weatherViewModel.getLatLng()
        // Fewer than two values leave the camera where the map starts.
        if (latLng.size > 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLng[0], latLng[1]), 6f))
        }
        // The first loadLayer that does anything, since earlier calls returned while map was null.
        loadLayer()
    }

    override fun onResume() {
        super.onResume()
        // The first staleness check runs 30 s after resuming; checkDataUpdate then reposts itself
        // every 30 s until onPause removes it.
        handler.postDelayed(dataUpdateCheckRunnable, 30000)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(dataUpdateCheckRunnable)
        // The loop and audio both stop, so nothing keeps running or playing while the screen is
        // paused.
        stopLoop()
        stopAudio()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overlays belong to the map of this view
        map = null
        frames.clear()
        mapShapes.clear()
    }

    // Closes the topmost open pop-up; returns true when nothing was closed
    fun onBackPressed(): Boolean {
        // Checks in a fixed order, help first and storm details last, and closes only the first
        // visible pop-up. Returns true only when none was open.
        when {
            binding.helpLayout.visibility == VISIBLE ->
                closePopUp(binding.helpLayout, MapsFragmentPopUpCloseListener(binding.helpLayout))
            binding.layersChooserLayout.visibility == VISIBLE ->
                closePopUp(binding.layersChooserLayout, MapsFragmentPopUpCloseListener(binding.layersChooserLayout))
            binding.eventDetailLayout.visibility == VISIBLE -> closeEventDetail()
            binding.multiEventLinearLayout.visibility == VISIBLE ->
                closePopUp(binding.multiEventLinearLayout, MapsFragmentPopUpCloseListener(binding.multiEventLinearLayout))
            binding.stormDetailsConstraintLayout.visibility == VISIBLE -> closeStormDetails()
            else -> return true
        }
        return false
    }

    /**
     * Called from the advisory row listeners. addEventText drops null text, so a missing start or
     * end time leaves out its whole line, label included.
     */
    fun showEventDetailLayoutWithLatLngPointAdvisory(advisory: LatLngPointAdvisory, imageResource: Int) {
        binding.eventDynamicLayout.removeAllViews()
        addEventText(advisory.starts?.let { "Starts: $it" }, 14f)
        addEventText(advisory.ends?.let { "Ends: $it" }, 14f)
        advisory.details?.headlines?.values?.forEach { addEventText(it, 20f) }
        advisory.details?.timestamps?.values?.forEach { addEventText(it, 14f) }
        advisory.details?.bullets?.values?.forEach { addEventText(it.title, 20f); addEventText(it.text, 14f) }
        showEventDetail(imageResource, advisory.alert, advisory.hasAudio == "yes",
            MapsFragmentPopUpCloseListener(binding.eventDetailLayout))
    }

    /**
     * One loop step: shows the next frame and posts the next step.
     */
    internal fun mapLoopStep() {
        // Wraps to the first frame after the last: with 10 frames, currentFrame 9 gives (9 + 1) %
        // 10 = 0.
        val frameCount = loopFrames().size
        if (frameCount > 0) showFrame((currentFrame + 1) % frameCount)
        // Reposts even with no frames, so the loop keeps running until stopLoop removes it.
        handler.postDelayed(mapLoopRunnable, 500)
    }

    /**
     * Reloads the current layer once its refresh span has passed, and checks again later.
     */
    internal fun checkDataUpdate() {
        if (mapsViewModel.isDataRefreshNeeded(currentMapType)) loadLayer()
        handler.postDelayed(dataUpdateCheckRunnable, 30000)
    }

    /**
     * Set first, because setTabColors, setToggleViews and loadLayer all read the new layer.
     */
    private fun setMapType(mapType: String) {
        currentMapType = mapType
        if (binding.layersChooserLayout.visibility == VISIBLE) {
            closePopUp(binding.layersChooserLayout, MapsFragmentPopUpCloseListener(binding.layersChooserLayout))
        }
        setTabColors()
        setToggleViews()
        loadLayer()
    }

    /**
     * Whether an overlay ("RADAR", "SATELLITE", "WARNING", "TRACK", "FLOOD", "TROPICAL") shows on
     * the current layer, as the layer itself or through its saved toggle.
     */
    private fun isOverlayOn(overlay: String): Boolean {
        val toggles = settingsViewModel.settings.savedMapToggles
        return when (currentMapType) {
            "RADAR", "SATELLITE" -> when (overlay) {
                // Matches the overlay named like the layer itself, so on RADAR "RADAR" is true and
                // "SATELLITE" false. The TEMPERATURES, RAINFALL and SNOWFALL layers turn every
                // overlay off, and on TROPICAL "WARNING" and "FLOOD" share one toggle while
                // "TRACK" stays off.
                currentMapType -> true
                "WARNING" -> toggles.radSatWarningToggle
                "TRACK" -> toggles.radSatWarningTrackToggle
                "FLOOD" -> toggles.radSatFloodToggle
                "TROPICAL" -> toggles.radSatTropicalToggle
                else -> false
            }
            "ALERTS" -> when (overlay) {
                "WARNING" -> toggles.alertsWarningToggle
                "TRACK" -> toggles.alertsWarningTrackToggle
                "FLOOD" -> toggles.alertsFloodToggle
                "TROPICAL" -> toggles.alertsTropicalToggle
                else -> false
            }
            "TROPICAL" -> when (overlay) {
                "TROPICAL" -> true
                "RADAR" -> toggles.tropicalRadarToggle
                "SATELLITE" -> toggles.tropicalSatelliteToggle
                "WARNING", "FLOOD" -> toggles.tropicalAlertsToggle
                else -> false
            }
            else -> false
        }
    }

    /**
     * Clears the map and asks for everything the current layer shows.
     */
    private fun loadLayer() {
        if (map == null) return
        // Stamped before the requests, so the refresh span counts from this reload.
        mapsViewModel.setLastDataUpdate(Date())
        stopLoop()
        // Tile overlays must be removed from the map before their references are dropped, or they
        // would stay drawn.
        frames.values.forEach { list -> list.forEach { it.first.remove() } }
        frames.clear()
        // Copies the keys, since clearShapes removes entries from mapShapes while they are walked.
        mapShapes.keys.toList().forEach { clearShapes(it) }
        stormItems.clear()
        // An empty list clears every cluster item left from the previous layer.
        setClusterItems(listOf())
        if (isOverlayOn("RADAR")) mapsViewModel.fetchRadarTimeStamps()
        if (isOverlayOn("SATELLITE")) mapsViewModel.fetchSatelliteTimeStamps()
        if (isOverlayOn("WARNING")) mapsViewModel.fetchMapSeverePolygons()
        if (isOverlayOn("FLOOD")) mapsViewModel.fetchMapFloodPolygons()
        if (isOverlayOn("TROPICAL")) mapsViewModel.fetchTropicalStorms()
        // The area-bound data is asked for last, with the current camera.
        loadVisibleArea()
    }

    /**
     * The plots and the storm cells are asked for the visible area and zoom.
     */
    private fun loadVisibleArea() {
        val googleMap = map ?: return
        val bounds = googleMap.projection.visibleRegion.latLngBounds
        // The zoom is truncated, so 6.8 is sent as 6.
        val zoom = googleMap.cameraPosition.zoom.toInt()
        val ne = bounds.northeast
        val sw = bounds.southwest
        when (currentMapType) {
            "TEMPERATURES" -> mapsViewModel.getMapTemperatures(ne.latitude, sw.latitude, ne.longitude, sw.longitude, zoom)
            "RAINFALL" -> mapsViewModel.getMapRainfall(ne.latitude, sw.latitude, ne.longitude, sw.longitude, zoom)
            "SNOWFALL" -> mapsViewModel.getMapSnowfall(ne.latitude, sw.latitude, ne.longitude, sw.longitude, zoom)
        }
        if (isOverlayOn("TRACK")) mapsViewModel.getMapWarningStorms(ne.latitude, sw.latitude, ne.longitude, sw.longitude, zoom)
    }

    private fun plotItem(dataType: String, lat: String, lng: String, value: String, label: String) =
        WxClusterItem(WxClusterView(context, dataType, value, label), LatLng(lat.toDouble(), lng.toDouble()), "", value + label, dataType)

    private fun setClusterItems(items: Collection<WxClusterItem>) {
        val manager = clusterManager ?: return
        manager.clearItems()
        manager.addItems(items)
        // cluster() makes the manager regroup and re-render the new items.
        manager.cluster()
    }

    /**
     * Tiles of 256 by 256 px; the URL is built per tile request from the product, the frame's
     * timestamp and the tile's x, y and zoom.
     */
    private fun tileProvider(prod: String, timestamp: String) = object : UrlTileProvider(256, 256) {
        override fun getTileUrl(x: Int, y: Int, zoom: Int) =
            URL(BuildConfig.WEATHER_BASE_URL + "wg/api/get/?prod=$prod&timestamp=$timestamp&x=$x&y=$y&z=$zoom&token=YOUR_API_TOKEN")
    }

    /**
     * One hidden tile overlay per time stamp; the newest frame is shown.
     */
    private fun drawFrames(layer: String, prod: String, stamps: List<Pair<String, String>>) {
        val googleMap = map ?: return
        // Old frames of this layer go even when the layer is now off, so a switched-off loop
        // cannot linger.
        frames.remove(layer)?.forEach { it.first.remove() }
        if (!isOverlayOn(layer)) return
        frames[layer] = stamps.map { (timestamp, utc) ->
            googleMap.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider(prod, timestamp)).visible(false))!! to utc
        }
        // Floored at 0 for an empty loop. With 12 stamps the max is 11 and the last stamp is
        // shown; with none, showFrame(-1) hides every frame and leaves the label as it was.
        binding.seekBar.max = maxOf(loopFrames().size - 1, 0)
        showFrame(loopFrames().size - 1)
    }

    // Radar loops when shown; otherwise satellite
    private fun loopFrames() = frames["RADAR"] ?: frames["SATELLITE"] ?: listOf()

    private fun showFrame(index: Int) {
        currentFrame = index
        // Each layer shows frame min(index, size - 1), so a shorter list holds on its last frame:
        // with 10 radar and 6 satellite frames, index 8 shows radar frame 8 and satellite frame 5.
        for (list in frames.values) list.forEachIndexed { i, frame -> frame.first.isVisible = i == minOf(index, list.size - 1) }
        // Label and seek bar follow only the loop layer; an index out of its range leaves them
        // unchanged.
        loopFrames().getOrNull(index)?.let {
            binding.radarTimeText.text = UnitsSupportUtils.getRadarTime(it.second)
            binding.seekBar.progress = index
        }
    }

    private fun stopLoop() {
        // Resets the button as well as cancelling the pending step, so the next tap starts the
        // loop again.
        binding.mapLoopButton.displayState = PlayButtonState.STOPPED
        handler.removeCallbacks(mapLoopRunnable)
    }

    /**
     * lats and lngs must share keys, since getValue throws for a lats key missing from lngs; the
     * point order follows the lats keys.
     */
    private fun boundsToLatLngs(bounds: PolygonBounds) =
        bounds.lats.keys.map { LatLng(bounds.lats.getValue(it).toDouble(), bounds.lngs.getValue(it).toDouble()) }

    private fun drawPolygon(kind: String, points: List<LatLng>, color: Int, tag: Any?) {
        // The fill is the stroke color at alpha 64 of 255, and only a tagged polygon accepts taps.
        val polygon = map!!.addPolygon(PolygonOptions().addAll(points).strokeColor(color).strokeWidth(3f)
            .fillColor(Color.argb(64, Color.red(color), Color.green(color), Color.blue(color))).clickable(tag != null))
        polygon.tag = tag
        addShape(kind, polygon)
    }

    private fun addShape(kind: String, shape: Any?) {
        // Lists are created on first use per kind, and a null shape is skipped.
        if (shape != null) mapShapes.getOrPut(kind) { mutableListOf() }.add(shape)
    }

    private fun clearShapes(kind: String) {
        // Each kind is removed from the map by its own type; any other object is just dropped from
        // the list.
        mapShapes.remove(kind)?.forEach {
            when (it) {
                is Polygon -> it.remove()
                is Polyline -> it.remove()
                is Marker -> it.remove()
            }
        }
    }

    /**
     * One advisory opens at once; several fill the list rows, each with its listener.
     */
    private fun showAdvisories(advisories: List<LatLngPointAdvisory>) {
        val rows = listOf(binding.multiEventLayout1x, binding.multiEventLayout2x, binding.multiEventLayout3x,
            binding.multiEventLayout4x, binding.multiEventLayout5x)
        val icons = listOf(binding.multiEventIcon1x, binding.multiEventIcon2x, binding.multiEventIcon3x,
            binding.multiEventIcon4x, binding.multiEventIcon5x)
        val types = listOf(binding.multiEventType1x, binding.multiEventType2x, binding.multiEventType3x,
            binding.multiEventType4x, binding.multiEventType5x)
        val details = listOf(binding.multiEventDetails1x, binding.multiEventDetails2x, binding.multiEventDetails3x,
            binding.multiEventDetails4x, binding.multiEventDetails5x)
        for (slot in rows.indices) {
            // Every row is hidden first, so rows from an earlier tap don't linger; advisories past
            // the fifth are not shown.
            rows[slot].visibility = GONE
            val advisory = advisories.getOrNull(slot) ?: continue
            val imageResource = IconSupportUtils.getAdvisoryIconResource(advisory.icon)
            val tropical = advisory.alert in tropicalAlerts
            icons[slot].setImageResource(imageResource)
            types[slot].text = advisory.alert
            details[slot].setOnClickListener(if (tropical) TropicalClickListener(advisory, imageResource, this) else DetailClickListener(advisory, imageResource, this))
            rows[slot].visibility = VISIBLE
        }
        // One advisory opens its detail at once through its row's listener; none shows nothing;
        // two or more open the list.
        if (advisories.size == 1) details[0].performClick()
        else if (advisories.size > 1) showPopUp(binding.multiEventLinearLayout)
    }

    private fun addEventText(text: String?, size: Float) {
        // Null text or text of only spaces adds no view.
        if (text == null || text.trimBothEnds() == "") return
        val textView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Margins are in pixels, while textSize below is in sp.
        layoutParams.setMargins(0, 8, 0, 8)
        textView.layoutParams = layoutParams
        textView.textSize = size
        textView.text = text.trimBothEnds()
        binding.eventDynamicLayout.addView(textView)
    }

    private fun showEventDetail(imageResource: Int, title: String, hasAudio: Boolean, listener: Animator.AnimatorListener) {
        binding.eventIconImage.setImageResource(imageResource)
        binding.eventTitle.text = title
        binding.eventAudioPlay.visibility = if (hasAudio) VISIBLE else GONE
        // The button is reset to STOPPED and the scroll to the top, so nothing carries over from
        // the previous alert.
        binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
        binding.eventDetailsScrollView.scrollTo(0, 0)
        eventDetailListener = listener
        showPopUp(binding.eventDetailLayout)
    }

    private fun closeEventDetail() {
        // Audio stops before the fade, so nothing keeps playing behind a closed pop-up.
        stopAudio()
        closePopUp(binding.eventDetailLayout, eventDetailListener)
    }

    private fun showStormDetails(storm: MapWarningStorm) {
        // Stored so that the storm audio button can find this storm's audio later.
        mapsViewModel.setMapWarningStorm(storm)
        val settings = settingsViewModel.settings
        binding.stormTitleHeader.text = storm.prod1 + " " + storm.prod2
        binding.stormMovementHeader.text = "Moving " + UnitsSupportUtils.printStormDirection(storm.stormMovementDirFrom) +
            " at " + UnitsSupportUtils.printWinds(settings, true, storm.stormMovementSpeedMph)
        binding.stormHailThreatHeader.text = "Hail: " + storm.riskHailSizeInches + "\""
        binding.stormWindThreatHeader.text = "Wind: " + UnitsSupportUtils.printWinds(settings, true, storm.riskWindSpeedMph)
        binding.stormTornadoThreatHeader.text = "Tornado: " + storm.riskTornadoType + " " + storm.riskTornadoDamage
        // An empty audio string hides the play button.
        binding.stormAudioPlay.visibility = if (storm.audio != "") VISIBLE else GONE
        binding.stormAudioPlay.displayState = PlayButtonState.STOPPED
        binding.stormDetailsScrollView.scrollTo(0, 0)
        showPopUp(binding.stormDetailsConstraintLayout)
    }

    private fun closeStormDetails() {
        stopAudio()
        closePopUp(binding.stormDetailsConstraintLayout, MapsFragmentPopUpCloseListener(binding.stormDetailsConstraintLayout))
    }

    /**
     * The pop-ups that share the dim layer; closePopUp checks them before hiding it.
     */
    private fun popUps() = listOf(binding.helpLayout, binding.layersChooserLayout, binding.eventDetailLayout,
        binding.multiEventLinearLayout, binding.stormDetailsConstraintLayout)

    // The dim layer under the pop-ups takes the taps meant for the map
    private fun showPopUp(view: View) {
        binding.mapsFadeLayout.visibility = VISIBLE
        view.alpha = 0f
        view.visibility = VISIBLE
        // Alpha starts at 0 so the 350 ms fade always begins from invisible.
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(350).start()
    }

    private fun closePopUp(view: View, listener: Animator.AnimatorListener) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.addListener(listener)
        animator.duration = 350
        animator.start()
        // The dim layer hides at once, while the fade is still running, when no other pop-up is
        // visible; the closing view is left out because its visibility has not changed yet.
        if (popUps().none { it != view && it.visibility == VISIBLE }) binding.mapsFadeLayout.visibility = GONE
    }

    private fun playAudio(audioUri: Uri) {
        audioPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            setDataSource(requireContext(), audioUri)
            // Prepares off the UI thread; the prepared listener then passes the length to the
            // button, sets PLAYING and starts playback.
            prepareAsync()
            // On completion stopAudio resets the button and releases the player.
            setOnCompletionListener { stopAudio() }
            setOnPreparedListener {
                audioButton?.duration = it.duration
                audioButton?.displayState = PlayButtonState.PLAYING
                it.start()
            }
        }
    }

    private fun stopAudio() {
        audioButton?.displayState = PlayButtonState.STOPPED
        audioPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            // reset and release free the player, and nulling it below makes a second stopAudio
            // call do nothing more.
            it.reset()
            it.release()
        }
        audioPlayer = null
    }

    private fun toggleViews() = listOf(binding.radSatWarningToggle, binding.radSatWarningTrackToggle,
        binding.radSatFloodToggle, binding.radSatTropicalToggle, binding.tropicalRadarToggle,
        binding.tropicalSatelliteToggle, binding.tropicalAlertsToggle, binding.alertsWarningToggle,
        binding.alertsWarningTrackToggle, binding.alertsFloodToggle, binding.alertsTropicalToggle)

    /**
     * Shows the toggles of the current layer, dimmed when off, and the loop tools when a loop
     * shows.
     */
    private fun setToggleViews() {
        val toggles = settingsViewModel.settings.savedMapToggles
        val radSat = currentMapType == "RADAR" || currentMapType == "SATELLITE"
        val alerts = currentMapType == "ALERTS"
        val tropical = currentMapType == "TROPICAL"
        showToggle(binding.radSatWarningToggle, radSat, toggles.radSatWarningToggle)
        showToggle(binding.radSatWarningTrackToggle, radSat, toggles.radSatWarningTrackToggle)
        showToggle(binding.radSatFloodToggle, radSat, toggles.radSatFloodToggle)
        showToggle(binding.radSatTropicalToggle, radSat, toggles.radSatTropicalToggle)
        showToggle(binding.tropicalRadarToggle, tropical, toggles.tropicalRadarToggle)
        showToggle(binding.tropicalSatelliteToggle, tropical, toggles.tropicalSatelliteToggle)
        showToggle(binding.tropicalAlertsToggle, tropical, toggles.tropicalAlertsToggle)
        showToggle(binding.alertsWarningToggle, alerts, toggles.alertsWarningToggle)
        showToggle(binding.alertsWarningTrackToggle, alerts, toggles.alertsWarningTrackToggle)
        showToggle(binding.alertsFloodToggle, alerts, toggles.alertsFloodToggle)
        showToggle(binding.alertsTropicalToggle, alerts, toggles.alertsTropicalToggle)
        // The toggle bar shows only on the layers that have toggles.
        binding.mapsToggleLayout.visibility = if (radSat || alerts || tropical) VISIBLE else GONE
        // The loop tools show whenever a radar or satellite overlay is on, including on the
        // tropical layer.
        binding.radarToolsLayout.visibility = if (isOverlayOn("RADAR") || isOverlayOn("SATELLITE")) VISIBLE else GONE
    }

    private fun showToggle(toggle: ImageView, shown: Boolean, on: Boolean) {
        toggle.visibility = if (shown) VISIBLE else GONE
        // A toggle that is off stays visible but dimmed to 40 %.
        toggle.alpha = if (on) 1f else 0.4f
    }

    private fun setTabColors() {
        // The layers tab counts as active for rainfall, snowfall and tropical, the layers picked
        // from its chooser.
        val textColor = if (currentTheme == "dark") R.color.darkText else R.color.lightText
        mapOf(binding.radarTextTab to listOf("RADAR"), binding.satelliteTextTab to listOf("SATELLITE"),
            binding.layersTextTab to listOf("RAINFALL", "SNOWFALL", "TROPICAL"),
            binding.alertsTextTab to listOf("ALERTS"), binding.tempsTextTab to listOf("TEMPERATURES")
        ).forEach { (tab, mapTypes) ->
            tab.setTextColor(ContextCompat.getColor(requireContext(),
                if (currentMapType in mapTypes) R.color.lightMapsTabForColorActive else textColor))
        }
    }

    private fun setTheme() {
        val iconColor = if (currentTheme == "dark") R.color.darkIconColor else R.color.lightIconColor
        for (icon in listOf(binding.mapsBackImage, binding.refreshButton, binding.helpButton, binding.helpCloseImage,
            binding.eventCloseImage, binding.stormCloseImage, binding.layersChooserClose, binding.radarImageTab,
            binding.satelliteImageTab, binding.layersImageTab, binding.alertsImageTab, binding.tempsImageTab)) {
            IconSupportUtils.setVectorTint(iconColor, requireContext(), icon)
        }
        // As on home: the pop-ups stand on cards over the fade layer, which dims the map beneath
        val card = if (currentTheme == "dark") R.drawable.shape_dark else R.drawable.shape_light
        for (popUp in listOf(binding.helpLayout, binding.layersChooserLayout, binding.eventDetailLayout,
            binding.stormDetailsConstraintLayout, binding.multiEventLayout1x, binding.multiEventLayout2x,
            binding.multiEventLayout3x, binding.multiEventLayout4x, binding.multiEventLayout5x)) {
            popUp.setBackgroundResource(card)
        }
        binding.mapsFadeLayout.setBackgroundResource(
            if (currentTheme == "dark") R.color.darkModalFadeLayer else R.color.lightModalFadeLayer)
    }
}
