/*
 * Shows a looping crossfade of condition images while weather loads, then routes the user to home,
 * onboarding or the error screen. onCreateView wires the view models and LiveData observers, and
 * onViewCreated picks the coordinates to load: alert coordinates from the activity's intent, the
 * saved home, or the device's last location. The isLoading observer starts startCrossFadeToHome
 * and clears continueFadeLoop when loading ends, so the running loop hands off to animateToHome,
 * which then navigates to home. Without finished onboarding flags, a short crossFadeToOnboarding
 * sequence runs instead and navigates to onboarding.
 */
package com.valtafen.android.fragments.loading

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentLoadingBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.IconSupportUtils.iconNameToJpgImage
import com.valtafen.android.supportutils.IconSupportUtils.setVectorTint
import com.valtafen.android.supportutils.LogSupporter.wLog

class LoadingFragment: Fragment() {
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var binding: FragmentLoadingBinding
    /**
     * Set by the isLoading observer and read when each loading fade ends; it decides whether the
     * loop keeps going or finishes with animateToHome.
     */
    private var continueFadeLoop = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wLog("onCreate LoadingFragment.kt")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loading, container, false)
        // setTheme reads binding, so it must run after the inflate above.
        setTheme()
        weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Without fine location permission, useHomeOnLoad is forced on and saved only if it was
        // off, so settings always end up saying home when GPS can't be used.
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
            if (!settingsViewModel.settings.useHomeOnLoad) {
                settingsViewModel.settings.useHomeOnLoad = true
                settingsViewModel.saveSettings()
            }
        }

        // A true value starts the image loop at step 1. A false value does not stop the current
        // fade; the flag is only checked when that fade ends, and that is when animateToHome takes
        // over.
        weatherViewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                continueFadeLoop = true
                startCrossFadeToHome(1)
            } else {
                continueFadeLoop = false
            }
        })

        weatherViewModel.didError.observe(viewLifecycleOwner, Observer { error ->
            if (error) {
                // resetDidError is called before navigating. A navigation exception, for example
                // when the current destination no longer has this action, is sent to Crashlytics
                // instead of crashing.
                weatherViewModel.resetDidError()
                try {
                    this.findNavController().navigate(LoadingFragmentDirections.actionLoadingFragmentToErrorFragment())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        wLog("onViewCreated LoadingFragment.kt")
        super.onViewCreated(view, savedInstanceState)
        // Activity-scoped private preferences; each flag defaults to false when missing, so a
        // fresh install goes to onboarding.
        val sharedPreference = requireActivity().getPreferences(Context.MODE_PRIVATE)
        val onboardingIsComplete = sharedPreference.getBoolean("onboardingComplete", false)
        val alertReminderIsOn = sharedPreference.getBoolean("androidAudioReminderShown", false) //check if new alert reminder has been shown
        val whatsNewIsOn = sharedPreference.getBoolean("whatsNew138", false) //check if whatsnew has been shown

        // All three flags must be true to load weather; if any is false, the onboarding crossfade
        // runs and no location is requested.
        if (onboardingIsComplete && alertReminderIsOn && whatsNewIsOn) {
            activity?.let {
                //permission check (needed to determine home or current location option)
                var gpsAvail = 1 //hasPermission
                if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                    if (!settingsViewModel.settings.useHomeOnLoad) { //should force home frag
                        settingsViewModel.settings.useHomeOnLoad = true
                        settingsViewModel.saveSettings()
                    }
                    gpsAvail = 0 //no permission
                }

                //Check if the main activity has received intent extras with alert coordinates and if so, pass them into WeatherViewModel as LatLng.
                val intent = (activity as MainActivity).intent
                // When extras exist, the alert coordinates take priority over settings; otherwise
                // the same home/current choice runs as in the else branch below.
                if (intent.extras != null) {
                    var lat = 0.0
                    var lng = 0.0
                    val extras = intent.extras
                    // Only the alert_lat and alert_lng keys are read, each as a String parsed to a
                    // double, e.g. "47.6" becomes 47.6; other extras are ignored.
                    for (key in extras!!.keySet()) {
                        val value = intent.extras?.get(key)
                        when (key) {
                            "alert_lat" -> lat = (value as String).toDouble()
                            "alert_lng" -> lng = (value as String).toDouble()
                        }
                    }
                    // Alert coordinates are used only when both parsed values are nonzero. If only
                    // alert_lat is present, lng stays 0.0 and the settings-based choice runs
                    // instead.
                    if (lat != 0.0 && lng != 0.0) weatherViewModel.setLatLng(arrayOf(lat, lng))
                    else {
                        //set weatherViewModel from either home or current location, based on settings and permissions
                        if (settingsViewModel.settings.useHomeOnLoad) { //settings say use home
                            wLog("SETTINGS SAY USE HOME")
                            refreshHome()
                        } else { //settings say use current
                            wLog("SETTINGS SAY USE CURRENT LOCATION")
                            // Current location is tried only with permission; otherwise home is
                            // used even though settings ask for current location.
                            if (gpsAvail != 0) refreshCurrentLocation()
                            else refreshHome()
                        }
                    }

                } else {
                    //set weatherViewModel from either home or current location, based on settings and permissions
                    if (settingsViewModel.settings.useHomeOnLoad) { //settings say use home
                        wLog("SETTINGS SAY USE HOME")
                        refreshHome()
                    } else { //settings say use current
                        wLog("SETTINGS SAY USE CURRENT LOCATION")
                        if (gpsAvail != 0) refreshCurrentLocation()
                        else refreshHome()
                    }
                }
            }
        } else {
            crossFadeToOnboarding(1)
        }
    }

    private fun refreshHome() {
        // Only the first two elements of getHome's result are passed on, as latitude then
        // longitude.
        val homeLatLng = settingsViewModel.getHome()
        weatherViewModel.setLatLng(arrayOf(homeLatLng[0], homeLatLng[1]))
    }

    private fun refreshCurrentLocation() {
        // Permission is checked again here because lastLocation needs it; if it is not granted, no
        // coordinates are set by this call.
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            // lastLocation gives a cached fix. Both a null fix and a failed task fall back to the
            // saved home, so weatherViewModel still gets coordinates.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        wLog("GOT LOCATION")
                        weatherViewModel.setLatLng(arrayOf(location.latitude, location.longitude))
                    } else {
                        wLog("LOCATION FAILED")
                        refreshHome()
                    }
                }
                .addOnFailureListener {
                    wLog("LOCATION FAILED")
                    refreshHome()
                }
        }
    }

    // Cycles the condition images while loading, then animates to home once loading has stopped
    private fun startCrossFadeToHome(currentFade: Int) {
        // Steps 1 to 15 map to the five loop images in order, three times over: 1, 6 and 11 use
        // image 1, and step 7 uses image 2.
        val newCondition = when (currentFade) {
            2, 7, 12 -> R.drawable.condition_loop_2
            3, 8, 13 -> R.drawable.condition_loop_3
            4, 9, 14 -> R.drawable.condition_loop_4
            5, 10, 15 -> R.drawable.condition_loop_5
            else -> R.drawable.condition_loop_1
        }
        // Whichever of the two stacked views is mostly opaque is treated as the visible one. The
        // hidden one gets the next image and then the two alphas swap.
        val conditions1Visible = binding.conditions1.alpha > .5f
        if (conditions1Visible) {
            binding.conditions2.setImageResource(newCondition)
        } else {
            binding.conditions1.setImageResource(newCondition)
        }
        // Both views animate for 750 ms in opposite directions. Only conditions2's animator has a
        // listener, so its end drives the next step.
        val fadeOut = binding.conditions1.animate().alpha( if (conditions1Visible) 0f else 1f )
        fadeOut.duration = 750
        binding.conditions2.animate().alpha( if (conditions1Visible) 1f else 0f ).setDuration(750L).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (continueFadeLoop) {
                    // After step 15 the loop wraps to 1, so the sequence repeats for as long as
                    // loading lasts.
                    if (currentFade == 15) {
                        startCrossFadeToHome(1)
                    } else {
                        startCrossFadeToHome(currentFade + 1)
                    }
                } else {
                    // Loading has stopped, so the loop ends with the final fade to the current
                    // weather image and navigation.
                    animateToHome()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun crossFadeToOnboarding(currentFade: Int) {
        // Uses the same view-swapping crossfade as the loading loop, but with a fixed length.
        val newCondition = when (currentFade) {
            2, 7 -> R.drawable.condition_loop_2
            3, 8 -> R.drawable.condition_loop_3
            4, 9 -> R.drawable.condition_loop_4
            5, 10 -> R.drawable.condition_loop_5
            else -> R.drawable.condition_loop_1
        }
        val conditions1Visible = binding.conditions1.alpha > .5f
        if (conditions1Visible) {
            binding.conditions2.setImageResource(newCondition)
        } else {
            binding.conditions1.setImageResource(newCondition)
        }
        val fadeOut = binding.conditions1.animate().alpha( if (conditions1Visible) 0f else 1f )
        fadeOut.duration = 750
        binding.conditions2.animate().alpha(if (conditions1Visible) 1f else 0f ).setDuration(750L).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Starting at 1, this runs fades 1, 2 and 3, then navigates to onboarding; a
                // navigation failure is silently ignored.
                if (currentFade < 3) crossFadeToOnboarding(currentFade + 1)
                else {
                    try {
                        this@LoadingFragment.findNavController()
                            .navigate(LoadingFragmentDirections.actionLoadingFragmentToOnboardingFragment())
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun animateToHome() {
        val conditions1Visible = binding.conditions1.alpha > .5f
        if (conditions1Visible) {
            // If currents has no value, the hidden view keeps its last loop image, and the fade
            // below still runs and navigates.
            if (weatherViewModel.currents.value != null) {
                binding.conditions2.setImageResource(iconNameToJpgImage(weatherViewModel.currents.value!!.data.currentWeather.iconName))
            }
        } else {
            if (weatherViewModel.currents.value != null) {
                binding.conditions1.setImageResource(iconNameToJpgImage(weatherViewModel.currents.value!!.data.currentWeather.iconName))
            }
        }
        // This last fade takes 1000 ms instead of the 750 ms used in the loop.
        val fadeOut = binding.conditions1.animate().alpha( if (conditions1Visible) 0f else 1f )
        fadeOut.duration = 1000
        binding.conditions2.animate().alpha( if (conditions1Visible) 1f else 0f ).setDuration(1000L).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The view that has just faded out gets the same current weather image, so both
                // stacked views show it during the layout transition.
                if (conditions1Visible) {
                    if (weatherViewModel.currents.value != null) {
                        binding.conditions1.setImageResource(iconNameToJpgImage(weatherViewModel.currents.value!!.data.currentWeather.iconName))
                    }
                } else {
                    if (weatherViewModel.currents.value != null) {
                        binding.conditions2.setImageResource(iconNameToJpgImage(weatherViewModel.currents.value!!.data.currentWeather.iconName))
                    }
                }
                // The 300 ms AutoTransition animates the layout change to the
                // fragment_loading_transition constraints; navigation to home waits for
                // onTransitionEnd.
                val autoTransition = AutoTransition()
                autoTransition.duration = 300
                autoTransition.addListener(object: Transition.TransitionListener{
                    // The true argument is passed to the home destination through the generated
                    // directions.
                    override fun onTransitionEnd(transition: Transition) {
                        try {
                            this@LoadingFragment.findNavController()
                                .navigate(LoadingFragmentDirections.actionLoadingFragmentToHomeFragment(true))
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    override fun onTransitionStart(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                })
                val set = ConstraintSet()
                // clone needs a Context from the activity. Without an activity, the layout
                // transition is skipped and navigation happens right away.
                if (activity != null) {
                    set.clone(activity, R.layout.fragment_loading_transition)
                    TransitionManager.beginDelayedTransition(binding.loadingMainLayout, autoTransition)
                    set.applyTo(binding.loadingMainLayout)
                } else {
                    try {
                        this@LoadingFragment.findNavController()
                            .navigate(LoadingFragmentDirections.actionLoadingFragmentToHomeFragment(true))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })
    }

    /**
     * Tints the logo and both circle masks to match the activity's currentTheme. Values other than
     * "light" and "dark" leave the layout's own tints.
     */
    fun setTheme() {
        if (activity != null) {
            when ((requireActivity() as MainActivity).currentTheme) {
                "light" -> {
                    setVectorTint(R.color.lightIconColor, requireContext(), binding.logo)
                    setVectorTint(R.color.lightBackground, requireContext(), binding.circleMask)
                    setVectorTint(R.color.lightBackground, requireContext(), binding.circleMaskCenter)
                }
                "dark" -> {
                    setVectorTint(R.color.darkIconColor, requireContext(), binding.logo)
                    setVectorTint(R.color.darkBackground, requireContext(), binding.circleMask)
                    setVectorTint(R.color.darkBackground, requireContext(), binding.circleMaskCenter)
                }
            }
        }
    }
}
