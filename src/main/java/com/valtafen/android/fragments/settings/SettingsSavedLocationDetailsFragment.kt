/*
 * Shows and edits the settings of one saved location picked by city and region from the navigation
 * arguments: its home flag, its Android Auto display flag, deletion, and a link to its
 * notification settings. onCreateView inflates the binding, applies the theme, gets the
 * activity-scoped SettingsViewModel, reads the arguments, attaches listeners and only then loads
 * the switch states. Each handler finds the entry again with getSavedLocationIndex(city, region),
 * changes it in settingsViewModel.settings and calls saveSettings. A shared gesture detector turns
 * a left fling anywhere on the screen into a back press.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSettingsSavedLocationDetailsBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.SwipeSupportUtils

/**
 * Every read and write goes to the stored entry in the shared view model, so changes here are
 * visible to other fragments of the same activity.
 */
class SettingsSavedLocationDetailsFragment : Fragment() {

    private lateinit var binding: FragmentSettingsSavedLocationDetailsBinding
    private  lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    /**
     * City and region together are the key passed to getSavedLocationIndex for every lookup; they
     * keep their empty defaults when the fragment has no arguments.
     */
    private var city: String = ""
    private var region: String = ""
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * Cached copy of the entry's home flag, read by the delete handler and kept in step by the
     * home switch listener.
     */
    private var isHome = false
    /**
     * Created near the end of onCreateView; the touch listeners that dereference it with !! are
     * attached after that assignment.
     */
    private var swipeDetector: GestureDetectorCompat? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setTheme and every later step, since all of them reach
        // views through this lateinit field.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_settings_saved_location_details, container, false)

        setTheme()

        // Scoping the provider to the activity returns the same SettingsViewModel instance to
        // every fragment of that activity.
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        settingsViewModel = ViewModelProvider(requireActivity(),
            settingsViewModelFactory)[SettingsViewModel::class.java]


        arguments?.let {
            city = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).city
            region = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).region
            lat = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).lat.toDouble()
            lng = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).lng.toDouble()
            isHome = settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].isHome
            // Title is built from upper-cased values, e.g. city "Paris" and region "Ile-de-France"
            // gives "SETTINGS: PARIS, ILE-DE-FRANCE".
            binding.settingsDetailCityText.text = "SETTINGS: ${city.uppercase()}, ${region.uppercase()}"

        }

        // The text and the chevron beside it lead to the same notification screen.
        binding.configureNotificationsText.setOnClickListener{
            goToNotificationSettings()
        }

        binding.configureNotificationsChevron.setOnClickListener {
            goToNotificationSettings()
        }

        binding.deleteSavedLocationButton.setOnClickListener{

            // Uses the cached flag, so a location switched to home on this screen is protected at
            // once.
            if (isHome) {

                // The snackbar uses the dark colours whatever theme is active.
                val snackbar = Snackbar.make(binding.deleteSavedLocationButton, "You cannot delete your home location...", Snackbar.LENGTH_SHORT)
                snackbar.view.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkDeleteButtonBackground)
                snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.darkText))
                snackbar.show()

            } else {
                // Removes the entry first, then leaves for the saved-locations list, so this
                // screen is not left showing a location that no longer exists.
                settingsViewModel.removeSavedLocationByIndex(settingsViewModel.getSavedLocationIndex(city, region))

                findNavController().navigate(SettingsSavedLocationDetailsFragmentDirections.actionSettingsSavedLocationDetailsFragmentToSettingsSavedLocationsFragment())
            }
        }

        // Setting isChecked in loadToggleSettings fires this listener whenever the stored value
        // differs from the switch's current state, which writes the same value back, may call
        // setHome and saves.
        binding.setAsHomeLocationSwitch.setOnCheckedChangeListener { _, isChecked ->

            settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].isHome = isChecked

            // Only switching on makes it home. setHome takes the name, region and coordinates from
            // the stored entry, not from the local lat and lng fields read from the arguments.
            if (isChecked) settingsViewModel.setHome(settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].cityName,
                settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].cityRegion,
                settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].cityLat,
                settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].cityLng)

            // Persists both the entry's flag and any setHome change in one save.
            settingsViewModel.saveSettings()
            // Keeps the cached flag in step for the delete handler.
            isHome = isChecked

            if (isChecked) {
                // Same active/inactive tint mapping that loadToggleSettings applies when the
                // screen opens.
                binding.setAsHomeLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
            } else {
                binding.setAsHomeLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
            }
        }


        // Changes only this entry's showAndroidAuto flag, recolours the thumb and saves.
        binding.displayInAaLocationSwitch.setOnCheckedChangeListener{ _, isChecked ->
            settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].showAndroidAuto = isChecked

            if (isChecked) {
                binding.displayInAaLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
            } else {
                binding.displayInAaLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
            }

            settingsViewModel.saveSettings()
        }

        // Runs after the listeners are attached; see the home switch listener for what that order
        // causes.
        loadToggleSettings()

        // One detector and listener serve the scroll view and the three views given touch
        // listeners below.
        swipeDetector = GestureDetectorCompat(binding.settingsDetailsScroll.context, object : GestureDetector.OnGestureListener {

            // Every callback except onFling returns false, so only flings are treated as handled.
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) {
                   // do nothing
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                   // do nothing
            }

            // Either event may be null here, in which case no swipe check is made.
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (e1 != null && e2 != null) {
                    // SwipeSupportUtils decides from the start and end coordinates whether the
                    // fling counts as a left swipe.
                    if (SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y)) {
                        try {
                            // Goes back through MainActivity; if the host is not a MainActivity
                            // the cast fails, the exception is caught and the swipe does nothing.
                            activity?.let { (it as MainActivity).onBackPressed() }
                        } catch (exception: Exception) {
                            // ignore
                        }
                    }
                }

                return true
            }

        })

        // onDown returns false, so the down event still reaches the scroll view and switches for
        // normal scrolling and toggling. An up event that ends a fling returns true from onFling
        // and is consumed by the switch and text listeners; the scroll view's listener passes it
        // on, so the scroll view flings.
        binding.settingsDetailsScroll.setOnTouchListener { _, event -> swipeDetector!!.onTouchEvent(event); false }

        // These listeners return the detector's result, so they consume an event only when it ends
        // a fling.
        binding.displayInAaLocationSwitch.setOnTouchListener { _, event -> swipeDetector!!.onTouchEvent(event) }

        binding.setAsHomeLocationSwitch.setOnTouchListener { _, event -> swipeDetector!!.onTouchEvent(event) }

        binding.configureNotificationsText.setOnTouchListener { _, event -> swipeDetector!!.onTouchEvent(event) }


        // The inflated root becomes the fragment's view.
        return binding.root
    }

    /**
     * A method that sets and loads the proper location specific settings.
     * */
    private fun loadToggleSettings() {

        // The switch takes the stored value each time the view is created, not a value kept in the
        // fragment.
        binding.setAsHomeLocationSwitch.isChecked = settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].isHome

        if (binding.setAsHomeLocationSwitch.isChecked) {
            binding.setAsHomeLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        } else {
            binding.setAsHomeLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        }

        // The Android Auto switch is loaded from the same entry in the same way.
        binding.displayInAaLocationSwitch.isChecked = settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].showAndroidAuto

        if (binding.displayInAaLocationSwitch.isChecked) {
            binding.displayInAaLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        } else {
            binding.displayInAaLocationSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        }

        // Disable the home switch when this location is already the home location
        if (settingsViewModel.settings.savedLocations[settingsViewModel.getSavedLocationIndex(city, region)].isHome) {
            // Nothing in this class sets isEnabled back to true, so once shown as home the switch
            // stays locked on this screen.
            binding.setAsHomeLocationSwitch.isEnabled = false
        }
    }

    /**
     * Forwards the four arguments unchanged; with no arguments the click does nothing.
     */
    private fun goToNotificationSettings() {
        arguments?.let {
            findNavController().navigate(SettingsSavedLocationDetailsFragmentDirections.actionSettingsSavedLocationDetailsFragmentToSettingsLocationNotificationsFragment(
                SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).city,
                SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).region,
                SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).lat,
                SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).lng
            ))
        }
    }

    fun setTheme() {

        activity?.let {
            // Requires the host activity to be MainActivity, since currentTheme is read through
            // this cast.
            val currentTheme = (it as MainActivity).currentTheme

            // Only "light" and "dark" are handled; any other value leaves the layout's own
            // colours.
            when (currentTheme) {

                "light" -> {

                    binding.displayInAaLocationSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.displayInAaLocationSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)

                    binding.setAsHomeLocationSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.setAsHomeLocationSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)

                    binding.deleteSavedLocationButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightDeleteButtonBackground)
                    binding.deleteSavedLocationButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.lightDeleteButtonText))

                    // The chevron is a vector icon, so it is tinted through IconSupportUtils
                    // rather than a tint list.
                    IconSupportUtils.setVectorTint(R.color.lightSettingsChevronRight, requireContext(), binding.configureNotificationsChevron)

                    // All four menu dividers get the same separator colour.
                    binding.settingsLocationDetailMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsLocationDetailMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsLocationDetailMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsLocationDetailMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)

                }

                "dark" -> {

                    binding.displayInAaLocationSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.displayInAaLocationSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)

                    binding.setAsHomeLocationSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.setAsHomeLocationSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)

                    binding.deleteSavedLocationButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkDeleteButtonBackground)
                    binding.deleteSavedLocationButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.darkDeleteButtonText))


                    // Dark counterpart of the chevron tint above.
                    IconSupportUtils.setVectorTint(R.color.darkSettingsChevronRight, requireContext(), binding.configureNotificationsChevron)

                    // Same four dividers, coloured with the dark separator.
                    binding.settingsLocationDetailMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsLocationDetailMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsLocationDetailMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsLocationDetailMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)

                }
            }
        }
    }
}
