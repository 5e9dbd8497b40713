package com.valtafen.android.fragments.home

import android.graphics.Typeface
import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory

class HomeFragment : Fragment() {
    /**
     * Each lateinit property must be assigned before its first read, because reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBuildBinding
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var walsheimProTypeface: Typeface
    /**
     * Starts as null, so code that reads this before it is set must handle the null case.
     */
    private var activeEventSlot: Int? = null
    private var alertIntentReceived = false
    private var audioPlayer: MediaPlayer? = null
    /**
     * These three sizes start as null, so readers must treat them as possibly unset.
     */
    private var cityRegionLayoutHeight: Int? = null
    private var cityRegionLayoutWidth: Int? = null
    private var continueFadeLoop = false
    private var isSpokeMenuOpen = false
    private var tempLayoutWidth: Int? = null
    private var audioPlayerVolume = 1.0f
    private var playingAnimationUpdateFrequency = 100
    private var isUsa = true

    // Interval between weather data refreshes, in seconds.
    private var dataRefreshSpanSeconds = 600
    private var creating = true
    /**
     * Public and mutable, so code outside this fragment can read or change it.
     */
    var isForecastOpen = false
}
