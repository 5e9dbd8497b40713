/*
 * Runs a six-slide setup sequence inside one fragment. The user's choices go into an
 * activity-scoped settings view model, and completion flags go into the activity's private
 * preferences. slideNumber is the one piece of state both buttons dispatch on. presentNewSlide
 * slides the layout out, lets updateSlideInformation advance the number and refill the views, then
 * slides it back in while two stacked background images crossfade. Slide 3 can leave for a city
 * search screen and come back through a navigation argument that resumes at slide 3 and moves on.
 * When the stored completion flag is set, creation jumps straight to slide 5 or 6 according to two
 * more flags.
 */
package com.valtafen.android.fragments.onboarding

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentOnboardingBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter

/**
 * Both view models come from the activity's ViewModelProvider, so their state outlives this
 * fragment's view when navigation leaves for city search or the loading screen.
 */
class OnboardingFragment : Fragment() {

    /**
     * Assigned first in onCreateView; setTheme and every slide builder dereference it, so none of
     * them may run earlier.
     */
    private lateinit var binding: FragmentOnboardingBinding
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    /**
     * Read from preferences on each onCreateView. onboardingComplete decides whether the flow
     * starts at slide 1, and all three choose the counter text in the slide 5 and 6 builders.
     */
    private var onboardingComplete = false
    private var androidAutoReminderShown = false
    private var whatsNew = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Updated only by the city and admin observers; if either is still empty when slide 3 is
     * built, that slide offers only the search button.
     */
    private var currentCity: String = ""
    private var currentRegion: String = ""
    /**
     * Set only from a non-null last known location, otherwise left at 0.0; slide 3's first button
     * saves these as the home coordinates.
     */
    private var currentLat = 0.0
    private var currentLng = 0.0
    /**
     * Current slide, 1 to 6. Both button listeners dispatch on it; transitions advance it only
     * inside updateSlideInformation, while onCreateView may set it directly.
     */
    private var slideNumber: Int = 1
    /**
     * Blocks a second transition while one is sliding out. It is cleared when slide-out ends,
     * before slide-in, so a tap during slide-in can start the next transition.
     */
    private var sliding = false

    /**
     * Setup runs in a fixed order: binding, theme, view models, location client, stored flags,
     * navigation arguments (which can already schedule a transition), the completed-onboarding
     * override, and finally the button listeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Configure ViewModels
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false)
        // Touches views on the binding, so it has to follow inflation.
        setTheme()
        weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // The factory is built with the activity, and the provider uses it to create
        // SettingsViewModel; later lookups with the same activity owner return the same instance.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)

        // Setup fused location provider
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Grab preferences
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        // The same key strings are written again in three completion blocks below; they must match
        // exactly for the flags to be read back.
        onboardingComplete = prefs.getBoolean("onboardingComplete", false)
        androidAutoReminderShown = prefs.getBoolean("androidAudioReminderShown", false)
        whatsNew = prefs.getBoolean("whatsNew138", false)

        // Check for nav args
        arguments?.let {
            // True when coming back from the city search opened by slide 3. With no arguments
            // bundle at all, neither branch runs, so loadSettings is not called.
            if (OnboardingFragmentArgs.fromBundle(it).fromCitySelect) {
                LogSupporter.wLog("Back from city search select.")
                // Slide 3 is restored and the visible background gets onboarding4 without a fade.
                // After 500 ms presentNewSlide(true) crossfades and slides on to slide 4 instead
                // of reopening city search. The callback reads slideNumber when it fires, after
                // the onboardingComplete block below has already run.
                slideNumber = 3
                replaceBackgroundImage()
                Handler(Looper.getMainLooper()).postDelayed({
                    presentNewSlide(true)
                }, 500)
            } else {
                // Load view model settings
                settingsViewModel.loadSettings()
            }
        }

        // If onboarding was already completed skip to the reminder slides
        if (onboardingComplete) {
            // Only reached when onboarding was completed. Both flags false shows slide 5 then
            // slide 6. With only androidAutoReminderShown true, just slide 6 is shown; with only
            // whatsNew true, just slide 5. If both are true, both blocks run and the later one
            // wins, leaving slide 5.
            if (androidAutoReminderShown == false && whatsNew == false) {
                slideNumber = 5
                buildAutoDisclaimerSlide()
            } else {
                if (androidAutoReminderShown) {
                    slideNumber = 6
                    buildWhatsNewSlide()
                }
                if (whatsNew) {
                    slideNumber = 5
                    buildAutoDisclaimerSlide()
                }
            }
        }

        // Observe current location names
        weatherViewModel.city.observe(viewLifecycleOwner) { city -> currentCity = city }
        weatherViewModel.admin.observe(viewLifecycleOwner) { admin -> currentRegion = admin }

        // Button callbacks
        binding.onboardingButtonOption1.setOnClickListener {
            when (slideNumber) {
                // On slide 1 this button keeps the home location for startup; option 2 asks for
                // location permission instead.
                1 -> {
                    // Set use home on load as true
                    settingsViewModel.settings.useHomeOnLoad = true
                    presentNewSlide()
                }
                2 -> {
                    // Set metric
                    settingsViewModel.setMetric()
                    presentNewSlide()
                }
                // When slide 3 was built with an empty city or region this button is hidden. The
                // coordinates may still be 0.0 if no location was read. Passing true to
                // presentNewSlide skips the city search redirect.
                3 -> {
                    // Save current location as home
                    settingsViewModel.addSavedLocation(
                        currentCity,
                        currentRegion,
                        currentLat,
                        currentLng,
                        true
                    )

                    // Present next slide
                    presentNewSlide(true)
                }
                // Option 1 on slide 4 is labelled No, so notifications are turned off; the Yes
                // path on option 2 changes no setting.
                4 -> {
                    // Set disabled
                    settingsViewModel.setNoPushNotifications()
                    presentNewSlide()
                }
                // Saves the settings object and leaves for the loading screen without writing the
                // completion flags.
                5 -> {
                    // Save settings then go to loading screen
                    settingsViewModel.saveSettings()
                    findNavController().navigate(OnboardingFragmentDirections.actionOnboardingFragmentToLoadingFragment())
                }
            }
        }

        // Button callbacks
        binding.onboardingButtonOption2.setOnClickListener {
            // On slides 5 and 6 this is the only visible button, since their builders hide option
            // 1.
            when (slideNumber) {
                // Advancing waits for the permission outcome: requestLocationPermissions moves on
                // directly when permission is already granted, otherwise
                // onRequestPermissionsResult does.
                1 -> {
                    // Present location permission
                    requestLocationPermissions()
                }
                2 -> {
                    // Set imperial
                    settingsViewModel.setImperial()
                    presentNewSlide()
                }
                // slideNumber is 3 and no skip flag is passed, so presentNewSlide navigates to
                // city search instead of animating.
                3 -> {
                    // Search push
                    presentNewSlide()
                }
                4 -> {
                    // Next slide
                    presentNewSlide()
                }
                5 -> {
                    // whatsNew false means the what's-new slide is still unseen, so slide 6
                    // follows; otherwise the flow ends here.
                    if (whatsNew == false) {
                        presentNewSlide()
                    } else {
                        // Save preference that onboarding done
                        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
                        // Three separate apply() calls, each persisted asynchronously;
                        // onCreateView reads the same three keys on its next run.
                        prefs.edit().putBoolean("onboardingComplete", true).apply()
                        prefs.edit().putBoolean("androidAudioReminderShown", true).apply()
                        prefs.edit().putBoolean("whatsNew138", true).apply()
                        findNavController().navigate(OnboardingFragmentDirections.actionOnboardingFragmentToLoadingFragment())
                    }
                }
                // From this button, slide 6 always ends the flow, whichever path led here.
                6 -> {
                    // Save preference that onboarding done
                    val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
                    prefs.edit().putBoolean("onboardingComplete", true).apply()
                    prefs.edit().putBoolean("androidAudioReminderShown", true).apply()
                    prefs.edit().putBoolean("whatsNew138", true).apply()
                    findNavController().navigate(OnboardingFragmentDirections.actionOnboardingFragmentToLoadingFragment())
                }
            }
        }

        return binding.root
    }

    /**
     * skipLocationSelect only matters on slide 3, where false means leaving for city search. The
     * first button and the return from search pass true to continue to slide 4.
     */
    private fun presentNewSlide(skipLocationSelect: Boolean = false) {
        if (slideNumber == 3 && skipLocationSelect == false) {
            // Go to city select page
            val action = OnboardingFragmentDirections.actionOnboardingFragmentToCitySearchFragment("OnboardingFragment")
            findNavController().navigate(action)
        } else {
            if (sliding) return
            sliding = true
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The slide distance is the full screen width, so the layout leaves entirely past the
            // left edge and re-enters from the right.
            val width = displayMetrics.widthPixels.toFloat()
            // 2 × 500 = 1000 ms, the 500 ms slide-out plus the 500 ms slide-in, so the background
            // crossfade spans the whole transition.
            val fadeDuration = 2 * 500L
            // Called before the increment, so the image is chosen by the slide being left.
            fadeReplaceBackgroundImage(fadeDuration)
            val slideOut = ObjectAnimator.ofFloat(binding.slideLayout, "translationX", 0f, -width)
            slideOut.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(o: Animator) {}
                override fun onAnimationCancel(o: Animator) {}
                override fun onAnimationStart(o: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // slideNumber is only incremented here, after the outgoing slide is
                    // off-screen, so the content swap can't be seen. Button taps during the 500 ms
                    // slide-out still act on the old slide number, but start no second slide.
                    sliding = false
                    updateSlideInformation()
                    // Starts one screen width to the right and ends at 0, the resting position.
                    val slideIn = ObjectAnimator.ofFloat(binding.slideLayout, "translationX", width, 0F)
                    slideIn.addListener(object: Animator.AnimatorListener {
                        override fun onAnimationRepeat(o: Animator) {}
                        override fun onAnimationCancel(o: Animator) {}
                        override fun onAnimationStart(o: Animator) {}
                        override fun onAnimationEnd(o: Animator) { }
                    })
                    slideIn.duration = 500
                    slideIn.start()
                }
            })
            slideOut.duration = 500
            slideOut.start()
        }
    }

    /**
     * Sets the image on whichever of the two stacked backgrounds is visible (alpha above 0.5),
     * with no fade, so the change is immediate.
     */
    private fun replaceBackgroundImage() {
        val alpha = binding.onboardingBackgroundImage1.alpha
        if (alpha > 0.5f) {
            binding.onboardingBackgroundImage1.setImageResource(R.drawable.onboarding4)
        } else {
            binding.onboardingBackgroundImage2.setImageResource(R.drawable.onboarding4)
        }
    }

    /**
     * The hidden view receives the new image and fades to 1 while the visible one fades to 0.
     * Example: leaving slide 2 with image 1 at alpha 1, image 2 gets onboarding3, and the alphas
     * animate to 0 and 1 over fadeDuration.
     */
    private fun fadeReplaceBackgroundImage(fadeDuration: Long) {
        // Any slide number outside 1 to 4 falls back to onboarding5.
        var imageId = R.drawable.onboarding5
        when (slideNumber) {
            1 -> imageId = R.drawable.onboarding4
            2 -> imageId = R.drawable.onboarding3
            3 -> imageId = R.drawable.onboarding2
            4 -> imageId = R.drawable.onboarding1
        }
        val alpha1: Float
        val alpha2: Float
        val alpha = binding.onboardingBackgroundImage1.alpha
        // Splitting at 0.5 still picks a side if an earlier fade was cut off partway.
        if (alpha > 0.5f) {
            alpha1 = 0f
            alpha2 = 1f
            binding.onboardingBackgroundImage2.setImageResource(imageId)
        } else {
            alpha1 = 1f
            alpha2 = 0f
            binding.onboardingBackgroundImage1.setImageResource(imageId)
        }
        // ViewPropertyAnimator starts on its own, so no start() call is needed.
        binding.onboardingBackgroundImage1.animate().alpha(alpha1).setDuration(fadeDuration)
        binding.onboardingBackgroundImage2.animate().alpha(alpha2).setDuration(fadeDuration)
    }

    /**
     * Increments first, then fills the views for the new number; slide 1 has no builder here
     * because incrementing never reaches it.
     */
    private fun updateSlideInformation() {
        slideNumber += 1
        when (slideNumber) {
            2 -> buildUnitsSelectSlide()
            3 -> buildChooseLocationSlide()
            4 -> buildAlertsPromptSlide()
            5 -> buildAutoDisclaimerSlide()
            6 -> buildWhatsNewSlide()
        }
        // Past 6 no slide is built; the flags are only stored as done.
        if (slideNumber > 6) {
            // Save preference that onboarding done
            val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
            prefs.edit().putBoolean("onboardingComplete", true).apply()
            prefs.edit().putBoolean("androidAudioReminderShown", true).apply()
            prefs.edit().putBoolean("whatsNew138", true).apply()
        }
    }

    /**
     * Request code 1 ties this request to the matching branch in onRequestPermissionsResult; both
     * rationale branches make the same request.
     */
    private fun requestLocationPermissions() {
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Location permission not granted - should we show an explanation?
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Request the permission directly in this case too
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }
        } else {
            // Set use home on load as false and use current on load
            settingsViewModel.settings.useHomeOnLoad = false
            // Advances at once without waiting for the lookup below. Slide 3 is built two
            // transitions later and reads whatever names the observers have stored by then.
            presentNewSlide()
            // Permission already granted, grab current location for use
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    // lastLocation can be null when no recent location exists; then the
                    // coordinates stay 0.0 and no lookup is made.
                    currentLat = location.latitude
                    currentLng = location.longitude
                    weatherViewModel.getLocationInfo(location.latitude, location.longitude)
                }
            }
        }
    }

    /**
     * An empty grantResults array counts as a denial. Either outcome advances from slide 1; only
     * the home-on-load choice differs.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Set use home on load as false and use current on load
                    settingsViewModel.settings.useHomeOnLoad = false
                    presentNewSlide()
                    // Location permission granted
                    if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                            if (location != null) {
                                currentLat = location.latitude
                                currentLng = location.longitude
                                weatherViewModel.getLocationInfo(location.latitude, location.longitude)
                            }
                        }
                    }
                } else {
                    // Set use home on load as true and use home on load
                    settingsViewModel.settings.useHomeOnLoad = true
                    presentNewSlide()
                }
            }
        }
    }

    /**
     * Slide 2: in the listeners, option 1 maps to metric and option 2 to imperial.
     */
    private fun buildUnitsSelectSlide() {
        // Update slide information
        binding.slideCountText.text = "2/6"
        binding.onboardingDetailsImage.setImageResource(R.drawable.ic_hot_alert)
        binding.onboardingText1.text = "Would you like to use Celsius or Fahrenheit?"
        binding.onboardingText2.text = ""
        binding.onboardingButtonOption1.text = "Celsius"
        binding.onboardingButtonOption2.text = "Fahrenheit"
    }

    private fun buildChooseLocationSlide() {
        // Update slide information
        binding.onboardingDetailsImage.setImageResource(R.drawable.ic_home)
        binding.slideCountText.text = "3/6"
        // With a name missing, only Search remains, and on this slide it opens city search.
        if(currentCity == "" || currentRegion == ""){
            binding.onboardingText1.text = "Please set your home location."
            binding.onboardingText2.text = ""
            binding.onboardingButtonOption1.visibility = View.GONE
            binding.onboardingButtonOption2.text = "Search"
        }
        else{
            binding.onboardingText1.text = "Please set your home location."
            binding.onboardingText2.text = "Your current location is: ${currentCity}, ${currentRegion}"
            binding.onboardingButtonOption1.text = "Use Current Location"
            binding.onboardingButtonOption2.text = "Search"
        }
    }

    /**
     * Makes option 1 visible again, undoing the hide that slide 3 may have applied.
     */
    private fun buildAlertsPromptSlide() {
        // Update slide information
        binding.slideCountText.text = "4/6"
        binding.onboardingDetailsImage.setImageResource(R.drawable.ic_maps_alert)
        binding.onboardingText1.text = "Would you like to receive alerts for your home location?"
        binding.onboardingText2.text = ""
        binding.onboardingButtonOption1.visibility = View.VISIBLE
        binding.onboardingButtonOption1.text = "No"
        binding.onboardingButtonOption2.text = "Yes"
    }

    /**
     * First run shows 5/6. After completion it shows 1/2 when both reminder slides remain, 1/1
     * when only this one does, and a blank counter when both flags are set.
     */
    private fun buildAutoDisclaimerSlide() {
        if(onboardingComplete == false) {
            binding.slideCountText.text = "5/6"
        } else {
            if (androidAutoReminderShown == false && whatsNew == false) {
                binding.slideCountText.text = "1/2"
            } else if (androidAutoReminderShown && whatsNew) {
                binding.slideCountText.text = ""
            } else {
                binding.slideCountText.text = "1/1"
            }
        }
        binding.onboardingDetailsImage.setImageResource(R.drawable.ic_maps_alert)
        // Swaps the two short text fields for the single long text view and hides option 1,
        // leaving only the option 2 button, handled by its slide 5 branch.
        binding.onboardingText1.visibility = View.GONE
        binding.onboardingText2.visibility = View.GONE
        binding.onboardingTextFull.visibility = View.VISIBLE
        binding.onboardingTextFull.text = "With the exception of navigation apps, Android Auto apps must be voice-activated and offer audio capabilities only, which is exactly what our app does. Weather maps, forecast details, and radar are currently prohibited from being displayed as content on the dashboard. This is subject to change."
        binding.onboardingButtonOption1.visibility = View.GONE
        binding.onboardingButtonOption1.text = "No"
        binding.onboardingButtonOption2.text = "I Understand"
    }

    /**
     * Counter follows the disclaimer's rules from the second position: 6/6 on first run, 2/2 after
     * the disclaimer, and 1/1 when shown alone.
     */
    private fun buildWhatsNewSlide() {
        if(onboardingComplete == false) {
            binding.slideCountText.text = "6/6"
        } else {
            if (androidAutoReminderShown == false && whatsNew == false) {
                binding.slideCountText.text = "2/2"
            } else if (androidAutoReminderShown && whatsNew) {
                binding.slideCountText.text = ""
            } else {
                binding.slideCountText.text = "1/1"
            }
        }
        binding.onboardingDetailsImage.setImageResource(R.drawable.ic_maps_alert)
        binding.onboardingText1.visibility = View.GONE
        binding.onboardingText2.visibility = View.GONE
        binding.onboardingTextFull.visibility = View.VISIBLE
        var text = "Whats new in version 3.24?"
        text += "\n\n"
        text += "- New tropical maps layer.\n"
        text += "- New toggle buttons on maps layers for greater control of what your viewing.\n"
        text += "- Global satellite has been added.\n"
        text += "- Forecast data now loads 2x as fast!\n"
        binding.onboardingTextFull.text = text
        binding.onboardingButtonOption1.visibility = View.GONE
        binding.onboardingButtonOption1.text = "No"
        binding.onboardingButtonOption2.text = "Let's Go!"
    }

    /**
     * Casts the host to MainActivity to read its theme string; values other than light and dark
     * leave the layout's own styling.
     */
    fun setTheme() {
        if(activity != null) {
            when ((activity as MainActivity).currentTheme) {
                "light" -> {
                    // Setup image icons
                    IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.onboardingDetailsImage)
                    // Tint buttons
                    binding.onboardingButtonOption1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightButtonBackground)
                    binding.onboardingButtonOption1.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.lightButtonText))
                    binding.onboardingButtonOption2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightButtonBackground)
                    binding.onboardingButtonOption2.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.lightButtonText))

                    // Update background
                    binding.slideLayout.setBackgroundResource(R.color.lightBackground)
                    // This call replaces the colour set on the line before, so the shape drawable
                    // is the background that remains.
                    binding.slideLayout.setBackgroundResource(R.drawable.shape_light)
                }
                "dark" -> {
                    // Setup image icons

                    IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.onboardingDetailsImage)
                    // Tint buttons
                    binding.onboardingButtonOption1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkButtonBackground)
                    binding.onboardingButtonOption1.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.darkButtonText))
                    binding.onboardingButtonOption2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkButtonBackground)
                    binding.onboardingButtonOption2.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.darkButtonText))

                    // Update background
                    binding.slideLayout.setBackgroundResource(R.color.darkBackground)
                    binding.slideLayout.setBackgroundResource(R.drawable.shape_dark)
                }
            }
        }
    }
}
