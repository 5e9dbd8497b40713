/*
 * Builds the root settings menu: a data-bound layout whose text rows and chevrons open the saved
 * locations, weather units, audio and Android Auto screens, plus two switches for dark theme and
 * for using the home location on load. Switch states are read from and written to the settings
 * object of an activity-scoped SettingsViewModel, and each change is persisted with saveSettings
 * before the view is refreshed. loadToggleSettings decides which switches are visible from the SDK
 * level and the fine location permission, and runs on creation, after each toggle and on every
 * resume. One gesture detector is shared by six views, so a left fling on any of them triggers the
 * host's back press. The host is cast to MainActivity for its current theme, restart and back
 * handling.
 */
package com.valtafen.android.fragments.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSettingsHomeBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.SwipeSupportUtils

/**
 * Every view is wired up inside onCreateView, so the binding must exist before setTheme or
 * loadToggleSettings runs.
 */
class SettingsHomeFragment : Fragment() {


    /**
     * Assigned at the top of onCreateView and read by setTheme, loadToggleSettings and every
     * listener; reading it before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsHomeBinding
    /**
     * Scoped to the activity rather than the fragment, so it is the same instance that other
     * fragments of this activity receive when they ask for SettingsViewModel.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * Rebuilt each time the view is created, but the provider only uses it when no
     * SettingsViewModel exists yet for the activity.
     */
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory


    // Swipe Properties
    private var swipeDetector : GestureDetectorCompat? = null


    /**
     * Order matters here: the binding is inflated before setTheme touches its views, switch states
     * are set before their change listeners are attached, and loadToggleSettings runs after both
     * listeners exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_home, container, false)

        /*
        Set Theme Based on Settings
        ---------------------------
         */
        setTheme()

        /*
        Initialize View Model
        ---------------------
         */
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory)[SettingsViewModel::class.java]


        /*
        Navigate to Saved Locations
        ---------------------------
         */
        binding.savedLocationsText.setOnClickListener {
            // Text row and chevron share one handler so either tap target opens the same screen;
            // the same pairing repeats for the other three rows.
            navigateToSavedLocationsSettings()
        }
        binding.savedLocationsChevron.setOnClickListener {
            navigateToSavedLocationsSettings()
        }


        /*
        Navigate to Weather Units
        -------------------------
         */
        binding.weatherUnitsText.setOnClickListener {
            navigateToWeatherUnitSettings()
        }
        binding.weatherUnitsChevron.setOnClickListener {
            navigateToWeatherUnitSettings()
        }


        /*
        Navigate to Audio Settings
        --------------------------
         */
        binding.audioText.setOnClickListener {
            navigateToAudioSettings()
        }
        binding.audioChevron.setOnClickListener {
            navigateToAudioSettings()
        }


        /*
        Navigate to Android Auto Settings
        ---------------------------------
         */
        binding.androidAutoText.setOnClickListener {
            navigateToAndroidAutoSettings()
        }
        binding.androidAutoChevron.setOnClickListener {
            navigateToAndroidAutoSettings()
        }


        /*
        Initialize Switches Based on Saved Choices
        ------------------------------------------
         */
        if (settingsViewModel.settings.appTheme == "light") {
            // Any appTheme other than exactly "light" counts as dark, so an unknown value leaves
            // the switch on. Setting isChecked here, before the change listener is attached, keeps
            // the initial state from saving settings or restarting the activity; the thumb tint is
            // set alongside to mirror the checked state.
            binding.darkModeSwitch.isChecked = false
            binding.darkModeSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        } else {
            binding.darkModeSwitch.isChecked = true
            binding.darkModeSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        }
        // loadToggleSettings never resets this switch's checked state, so this is the only place
        // it is synced from settings.
        if (!settingsViewModel.settings.useHomeOnLoad) {
            binding.homeDefaultSwitch.isChecked = false
            binding.homeDefaultSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        } else {
            binding.homeDefaultSwitch.isChecked = true
            binding.homeDefaultSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        }


        /*
        Toggle Dark Mode
        ----------------
         */
        binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                // Only "dark" and "light" are ever written, matching the "light" test used when
                // the switch is initialized.
                settingsViewModel.settings.appTheme = "dark"
            } else {
                settingsViewModel.settings.appTheme = "light"
            }
            // Save Toggle Settings
            settingsViewModel.saveSettings()
            // loadToggleSettings assigns the switch the value it already holds, which does not
            // fire this listener again, and repaints the thumb tint that this branch does not set
            // itself.
            loadToggleSettings()
            // The cast assumes the host is MainActivity; when the fragment is detached the setting
            // is still saved but restartSmooth is skipped.
            if (activity != null) {
                (activity as MainActivity).restartSmooth()
            }
        }


        /*
        Toggle Home Location as Default
        -------------------------------
         */
        binding.homeDefaultSwitch.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                settingsViewModel.settings.useHomeOnLoad = true
                // Unlike the dark mode listener, this one tints the thumb itself, because
                // loadToggleSettings only repaints the dark mode switch.
                binding.homeDefaultSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
            } else {
                settingsViewModel.settings.useHomeOnLoad = false
                binding.homeDefaultSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
            }
            // Save Toggle Settings
            settingsViewModel.saveSettings()
            // Reapplies the visibility rules with the current permission state after saving.
            loadToggleSettings()
        }


        /*
        Load Toggles
        ------------
         */
        loadToggleSettings()


        /*
        Touch Listeners
        ---------------
         */

        // FOR SAVED LOCATION (GO BACK MENU)
        swipeDetector = GestureDetectorCompat(
            binding.savedLocationsText.context,
            object : GestureDetector.OnGestureListener {
                // Returning false lets the touch listeners below return false for the down event,
                // so the view still receives it and its own click or switch handling keeps
                // working.
                override fun onDown(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent?) {
                    return
                }

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    return false
                }

                // Scroll, single tap and long press all decline, leaving onFling as the callback
                // here that marks an event consumed.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent?) {
                    return
                }

                // Every fling on one of the six views reports itself consumed, so the listener
                // returns true and the view never receives that up event; a fling that is not a
                // left swipe is swallowed too, so it produces no tap or switch flip.
                override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                    // e1 is the gesture's down event and e2 the current one; the direction test
                    // needs both.
                    if (e1 != null  &&  e2 != null) {
                        // Arguments are passed as start x, end x, start y, end y, in that order.
                        return when {
                            // Swipe Left
                            SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y) -> {
                                // Any exception from the back press is caught and dropped, so a
                                // failed back navigation leaves the screen as it is and the fling
                                // still counts as consumed.
                                try {
                                    if (activity != null) {
                                        (activity as MainActivity).onBackPressed()
                                    }
                                } catch (e: Exception) {}
                                true
                            }
                            // No Swipe
                            else -> {
                                true
                            }
                        }
                    }
                    // Reached only when a null event is supplied; the fling is still reported as
                    // consumed.
                    return true
                }

            }
        )
        // swipeDetector is assigned just above, so the !! cannot fail here; the listener returns
        // the detector's result, which decides whether the view's own touch handling runs.
        binding.savedLocationsText.setOnTouchListener(
            OnTouchListener { v, event -> swipeDetector!!.onTouchEvent(event)  }
        )

        // FOR WEATHER UNITS (GO BACK MENU)
        binding.weatherUnitsText.setOnTouchListener(
            OnTouchListener { v, event -> swipeDetector!!.onTouchEvent(event)  }
        )

        // FOR AUDIO (GO BACK MENU)
        binding.audioText.setOnTouchListener(
            OnTouchListener { v, event -> swipeDetector!!.onTouchEvent(event)  }
        )

        // FOR ANDROID AUTO (GO BACK MENU)
        binding.androidAutoText.setOnTouchListener(
            OnTouchListener { v, event -> swipeDetector!!.onTouchEvent(event)  }
        )

        // FOR DARK MODE SWITCH (GO BACK MENU)
        binding.darkModeSwitch.setOnTouchListener(
            OnTouchListener { v, event -> swipeDetector!!.onTouchEvent(event)  }
        )

        // FOR HOME DEFAULT SWITCH (GO BACK MENU)
        binding.homeDefaultSwitch.setOnTouchListener(
            OnTouchListener { v, event -> swipeDetector!!.onTouchEvent(event)  }
        )


        // onResume follows onCreateView in the fragment lifecycle, so loadToggleSettings runs a
        // second time before the screen is first shown.
        return binding.root
    } // END onCreateView



    /*
    Load Toggles Helper Function
    ----------------------------
     */
    private fun loadToggleSettings() {

        // True below Android 10 (Build.VERSION_CODES.Q, API 29), so this flag depends only on the
        // device's SDK level.
        var backgroundLocationNotNeeded = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            backgroundLocationNotNeeded = true
        }

        // PermissionChecker also reports app-op denials, which do not equal PERMISSION_GRANTED;
        // only fine location is checked, not background location.
        val locationPermissionGranted = PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED



        // The four branches cover every combination of the two flags. An API 28 device without
        // fine location has the flag true and permission false, so the third branch shows the dark
        // mode switch and divider 5 and hides the home default switch, its explanation and divider
        // 6; an API 33 device with permission takes the last branch and shows only the home
        // default group.
        if(!backgroundLocationNotNeeded  &&  !locationPermissionGranted) {
            // Hide Both Toggles
            binding.darkModeSwitch.visibility = View.GONE
            binding.settingsMenuDivider5.visibility = View.GONE
            binding.homeDefaultSwitch.visibility = View.GONE
            binding.homeDefaultExplainText.visibility = View.GONE
            binding.settingsMenuDivider6.visibility = View.GONE
        } else if (backgroundLocationNotNeeded  &&  locationPermissionGranted) {
            // Show Both Toggles
            binding.darkModeSwitch.visibility = View.VISIBLE
            binding.settingsMenuDivider5.visibility = View.VISIBLE
            binding.homeDefaultSwitch.visibility = View.VISIBLE
            binding.homeDefaultExplainText.visibility = View.VISIBLE
            binding.settingsMenuDivider6.visibility = View.VISIBLE
        } else if (backgroundLocationNotNeeded) {
            // Show Dark Theme Switch
            binding.darkModeSwitch.visibility = View.VISIBLE
            binding.settingsMenuDivider5.visibility = View.VISIBLE
            // Hide Custom Home Defaults
            binding.homeDefaultSwitch.visibility = View.GONE
            binding.homeDefaultExplainText.visibility = View.GONE
            binding.settingsMenuDivider6.visibility = View.GONE
        } else {
            // Hide Dark Theme Switch
            binding.darkModeSwitch.visibility = View.GONE
            binding.settingsMenuDivider5.visibility = View.GONE
            // Show Custom Home Defaults
            binding.homeDefaultSwitch.visibility = View.VISIBLE
            binding.homeDefaultExplainText.visibility = View.VISIBLE
            binding.settingsMenuDivider6.visibility = View.VISIBLE
        }


        /*
        Initialize Switches Based on Saved Choices
        ------------------------------------------
         */
        if (settingsViewModel.settings.appTheme == "light") {
            // Runs on every call, including from onResume, so the switch follows
            // settings.appTheme; if the two no longer match, assigning isChecked fires the
            // listener attached in onCreateView, which saves and restarts the activity.
            binding.darkModeSwitch.isChecked = false
            binding.darkModeSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        } else {
            binding.darkModeSwitch.isChecked = true
            binding.darkModeSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        }

    } // END loadToggleSettings()



    /*
    Refresh Toggle Settings on Return
    ---------------------------------
     */
    override fun onResume() {
        // Re-checks on every resume so visibility follows a location permission granted or revoked
        // while this fragment was not in the foreground.
        super.onResume()
        // Load Toggle Settings
        loadToggleSettings()
    } // END onResume()



    /*
    Nav to Saved Locations
    ----------------------
     */
    private fun navigateToSavedLocationsSettings() {
        // Uses the navigation action from this fragment; if the current destination has already
        // changed, for example after a quick second tap, navigate throws IllegalArgumentException.
        findNavController().navigate(SettingsHomeFragmentDirections.actionSettingsHomeFragmentToSettingsSavedLocationsFragment())
    } // END navigateToSavedLocationsSettings()


    /*
    Nav to Weather Unit Settings
    ----------------------------
     */
    private fun navigateToWeatherUnitSettings() {
        findNavController().navigate(SettingsHomeFragmentDirections.actionSettingsHomeFragmentToSettingsWeatherUnitsFragment())
    } // END navigateToWeatherUnitSettings()


    /*
    Nav to Audio Settings
    ---------------------
     */
    private fun navigateToAudioSettings() {
        findNavController().navigate(SettingsHomeFragmentDirections.actionSettingsHomeFragmentToSettingsAudioFragment())
    } // END navigateToAudioSettings()


    /*
    Nav to Android Auto Settings
    ----------------------------
     */
    private fun navigateToAndroidAutoSettings() {
        // All four navigation helpers differ only in the action they pass, and each is reached
        // from both the text row and its chevron.
        findNavController().navigate(SettingsHomeFragmentDirections.actionSettingsHomeFragmentToSettingsAndroidAutoFragment())
    } // END navigateToAndroidAutoSettings()



    /*
    Set Theme
    ---------
     */
    fun setTheme() {
        // Set Active Theme
        if (activity != null) {
            // Reads the activity's currentTheme rather than settings.appTheme; a null activity or
            // any value other than "light" or "dark" leaves the layout's own colors untouched.
            when ((activity as MainActivity).currentTheme) {
                "light" -> {
                    IconSupportUtils.setVectorTint(R.color.lightSettingsChevronRight, requireContext(), binding.savedLocationsChevron)
                    IconSupportUtils.setVectorTint(R.color.lightSettingsChevronRight, requireContext(), binding.weatherUnitsChevron)
                    IconSupportUtils.setVectorTint(R.color.lightSettingsChevronRight, requireContext(), binding.audioChevron)
                    IconSupportUtils.setVectorTint(R.color.lightSettingsChevronRight, requireContext(), binding.androidAutoChevron)
                    // Dividers 5 and 6 are tinted even when loadToggleSettings hides them, so
                    // their color is already correct whenever they reappear.
                    binding.settingsMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    // Switch label and track share the text color; the thumb tint is left to the
                    // checked-state code in onCreateView and loadToggleSettings.
                    binding.darkModeSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.darkModeSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.homeDefaultSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.homeDefaultSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                }
                "dark" -> {
                    // The dark branch mirrors the light one resource for resource, so a view
                    // tinted in one branch needs the matching line in the other.
                    IconSupportUtils.setVectorTint(R.color.darkSettingsChevronRight, requireContext(), binding.savedLocationsChevron)
                    IconSupportUtils.setVectorTint(R.color.darkSettingsChevronRight, requireContext(), binding.weatherUnitsChevron)
                    IconSupportUtils.setVectorTint(R.color.darkSettingsChevronRight, requireContext(), binding.audioChevron)
                    IconSupportUtils.setVectorTint(R.color.darkSettingsChevronRight, requireContext(), binding.androidAutoChevron)
                    binding.settingsMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.darkModeSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.darkModeSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.homeDefaultSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.homeDefaultSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                }
            }
        }
    } // END setTheme()


} // END SettingsHomeFragment
