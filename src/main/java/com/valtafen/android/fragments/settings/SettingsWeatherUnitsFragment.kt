/*
 * Shows the temperature and wind-speed unit choices, keeps them in an activity-scoped
 * SettingsViewModel, and writes each change back through saveSettings. onCreateView inflates the
 * binding, applies the host's theme, gets the view model, wires click and touch listeners, and
 * then loadToggleSettings sets the marks from the stored settings. Each click goes through
 * setTempConfig or setWindConfig, which set exactly one mark per group and then call
 * saveUnitsSettings. That method rebuilds the stored strings from checkbox state. A left fling on
 * the scroll area or on a unit label asks MainActivity to go back.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSettingsWeatherUnitsBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.SwipeSupportUtils

/**
 * Fragment that controls displaying and configuring all weather units and conversions
 */
class SettingsWeatherUnitsFragment : Fragment() {


    /**
     * Null until onCreateView builds it; every touch listener dereferences it with !!, so it must
     * be assigned before those listeners are attached.
     */
    private var swipeDetector: GestureDetectorCompat? = null
    /**
     * Scoped to the activity, so any other fragment that asks the same activity's
     * ViewModelProvider for this class gets the same instance and settings.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    /**
     * Set at the start of onCreateView; setTheme, the setters and loadToggleSettings all read it,
     * so none of them may run before inflation.
     */
    private lateinit var binding: FragmentSettingsWeatherUnitsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_weather_units,
            container, false
        )


        // Runs before the view model exists; it only touches the binding and the activity's
        // currentTheme.
        setTheme()
        // The factory takes the activity, and the provider is keyed on the activity too, so
        // settings survive this fragment's view being rebuilt.
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        settingsViewModel = ViewModelProvider(
            requireActivity(),
            settingsViewModelFactory
        )[SettingsViewModel::class.java]

        //on click listeners for each weather unit radio button group

        //fahrenheit
        binding.fahrenheitCheckbox.setOnClickListener {
            // The checkbox and its label both call the same setter, so tapping either one changes
            // the unit. The keys here are lowercase, while the settings store uppercase "F" and
            // "C".
            setTempConfig("f")
        }

        binding.fahrenheitText.setOnClickListener {
            setTempConfig("f")
        }

        //celsius
        binding.celsiusCheckbox.setOnClickListener {
            setTempConfig("c")
        }

        binding.celsiusText.setOnClickListener {
            setTempConfig("c")
        }

        //mph
        binding.mphCheckbox.setOnClickListener {
            // Wind keys are lowercase "mph", "kph" and "mps"; saveUnitsSettings turns the checked
            // box into "MPH", "KPH" or "MPS".
            setWindConfig("mph")
        }

        binding.mphText.setOnClickListener {
            setWindConfig("mph")
        }

        //kph
        binding.kphCheckbox.setOnClickListener {
            setWindConfig("kph")
        }

        binding.kphText.setOnClickListener {
            setWindConfig("kph")
        }

        //mps
        binding.mpsCheckbox.setOnClickListener {
            setWindConfig("mps")
        }

        binding.mpsText.setOnClickListener {
            setWindConfig("mps")
        }


        // Swipe Gesture Detection
        swipeDetector = GestureDetectorCompat(binding.settingsUnitsScroll.context, object :
            GestureDetector.OnGestureListener {
            // Returning false from onDown does not stop the detector from tracking the gesture,
            // and it leaves the down event to the view's own handling.
            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {
            }

            // Only fling is acted on; the other callbacks are no-ops.
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // Either event may be null, and then no swipe is tested.
                if (e1 != null && e2 != null) {
                    // SwipeSupportUtils.isSwipeLeft gets the start and end x and y and decides
                    // whether this counts as a left swipe.
                    if (SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y)) {
                        try {
                            // The cast assumes the host is MainActivity. Any exception from it or
                            // from onBackPressed is swallowed, so a failed back leaves the screen
                            // as it is.
                            if (activity != null) {
                                (activity as MainActivity).onBackPressed()
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // Every fling reports as handled, swiped left or not; on a label this makes its
                // touch listener consume the up event.
                return true
            }


        })

        //on touch listeners for each viewgroup to detect swipe gesture

        binding.settingsUnitsScroll.setOnTouchListener { _, event ->
            swipeDetector!!.onTouchEvent(event)
            // Always false, so the ScrollView still receives every event and keeps scrolling
            // normally while the detector watches them.
            false
        }

        // The detector's result is returned, so when it reports a handled fling the label's own
        // onTouchEvent never sees the event and its click listener does not fire. The checkboxes
        // get no touch listener, so flings on them are not detected.
        binding.fahrenheitText.setOnTouchListener { _, event ->
            swipeDetector!!.onTouchEvent(event)
        }

        binding.celsiusText.setOnTouchListener { _, event ->
            swipeDetector!!.onTouchEvent(event)
        }

        binding.mphText.setOnTouchListener { _, event ->
            swipeDetector!!.onTouchEvent(event)
        }

        binding.kphText.setOnTouchListener { _, event ->
            swipeDetector!!.onTouchEvent(event)
        }

        binding.mpsText.setOnTouchListener { _, event ->
            swipeDetector!!.onTouchEvent(event)
        }

        //populate all the toggles
        loadToggleSettings()

        // The view's state is set here: the theme is applied and the marks are loaded from
        // settings.
        return binding.root
    }

    //sets the selected temperature unit conversion
    private fun setTempConfig(type: String) {
        // Both boxes are cleared first, so at most one stays checked after the when below.
        binding.celsiusCheckbox.isChecked = false
        binding.fahrenheitCheckbox.isChecked = false

        // Alpha 0 hides an unchecked box without disabling it, so it can still be clicked.
        binding.celsiusCheckbox.alpha = 0f
        binding.fahrenheitCheckbox.alpha = 0f

        // A key other than "f" or "c" leaves both unchecked; saveUnitsSettings then stores "C",
        // since Fahrenheit is not checked.
        when (type) {
            "f" -> {
                binding.fahrenheitCheckbox.isChecked = true
                binding.fahrenheitCheckbox.alpha = 1f
            }
            "c" -> {
                binding.celsiusCheckbox.isChecked = true
                binding.celsiusCheckbox.alpha = 1f
            }
        }
        // Saves after every click, even when the chosen unit was already selected.
        saveUnitsSettings()
    }

    //sets the selected wind speed unit conversion
    private fun setWindConfig(type: String) {
        // All three are reset so exactly one is shown as checked afterwards.
        binding.mphCheckbox.isChecked = false
        binding.kphCheckbox.isChecked = false
        binding.mpsCheckbox.isChecked = false

        binding.mphCheckbox.alpha = 0f
        binding.kphCheckbox.alpha = 0f
        binding.mpsCheckbox.alpha = 0f

        // An unknown key leaves all three unchecked; saveUnitsSettings then matches no wind branch
        // and windType stays as it was.
        when (type) {
            "mph" -> {
                binding.mphCheckbox.isChecked = true
                binding.mphCheckbox.alpha = 1f
            }
            "kph" -> {
                binding.kphCheckbox.isChecked = true
                binding.kphCheckbox.alpha = 1f
            }
            "mps" -> {
                binding.mpsCheckbox.isChecked = true
                binding.mpsCheckbox.alpha = 1f
            }
        }
        saveUnitsSettings()
    }


    /**
     * load the settings for all weather units config
     */
    private fun loadToggleSettings() {
        // Only an exact "F" selects Fahrenheit; any other value, null included, shows Celsius.
        if (settingsViewModel.settings.tempType == "F") {
            binding.fahrenheitCheckbox.isChecked = true
            binding.fahrenheitCheckbox.alpha = 1f

            binding.celsiusCheckbox.isChecked = false
            binding.celsiusCheckbox.alpha = 0f

        } else {
            binding.fahrenheitCheckbox.isChecked = false
            binding.fahrenheitCheckbox.alpha = 0f

            binding.celsiusCheckbox.isChecked = true
            binding.celsiusCheckbox.alpha = 1f
        }

        // Checked in order MPH, then KPH; any other windType, null or unknown included, falls
        // through to showing MPS.
        if (settingsViewModel.settings.windType == "MPH") {
            binding.mphCheckbox.isChecked = true
            binding.mphCheckbox.alpha = 1f

            binding.kphCheckbox.isChecked = false
            binding.kphCheckbox.alpha = 0f

            binding.mpsCheckbox.isChecked = false
            binding.mpsCheckbox.alpha = 0f
        } else if (settingsViewModel.settings.windType == "KPH") {
            binding.mphCheckbox.isChecked = false
            binding.mphCheckbox.alpha = 0f

            binding.kphCheckbox.isChecked = true
            binding.kphCheckbox.alpha = 1f

            binding.mpsCheckbox.isChecked = false
            binding.mpsCheckbox.alpha = 0f
        } else {
            binding.mphCheckbox.isChecked = false
            binding.mphCheckbox.alpha = 0f

            binding.kphCheckbox.isChecked = false
            binding.kphCheckbox.alpha = 0f

            binding.mpsCheckbox.isChecked = true
            binding.mpsCheckbox.alpha = 1f
        }
    }

    //store the selected units in the settings and save them
    private fun saveUnitsSettings() {

        // The three checks are independent, so if more than one box were checked the last match
        // wins (MPS over KPH over MPH). The setters never leave more than one checked.
        if (binding.mphCheckbox.isChecked) {
            settingsViewModel.settings.windType = "MPH"
        }

        if (binding.kphCheckbox.isChecked) {
            settingsViewModel.settings.windType = "KPH"
        }

        if (binding.mpsCheckbox.isChecked) {
            settingsViewModel.settings.windType = "MPS"
        }

        // Temperature has no "none" state: anything but a checked Fahrenheit box is saved as "C".
        if (binding.fahrenheitCheckbox.isChecked) {
            settingsViewModel.settings.tempType = "F"
        } else {
            settingsViewModel.settings.tempType = "C"
        }

        // Both unit fields are updated before this single save call, so one call persists both
        // groups.
        settingsViewModel.saveSettings()
    }

    //sets theme based on the activity's current theme
    fun setTheme() {

        // Without an attached activity nothing is themed and the layout keeps its XML colours.
        if (activity != null) {
            val theme = (activity as MainActivity).currentTheme


            // Only "light" and "dark" are handled; any other value leaves the default styling.
            when (theme) {
                "light" -> {

                    // The seven dividers take the light separator colour, two under settingsUnits
                    // names and five under settingsAudio names, as the binding names them.
                    binding.settingsUnitsMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsUnitsMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsAudioMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsAudioMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsAudioMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsAudioMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsAudioMenuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.lightListSeperator)

                    binding.settingsUnitsScroll.setBackgroundResource(R.color.lightBackground)
                    binding.settingsUnitsLayout.setBackgroundResource(R.color.lightBackground)

                    // On the light theme the checkboxes take the dark separator colour, so they
                    // contrast with the light background.
                    binding.fahrenheitCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.fahrenheitCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.celsiusCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.celsiusCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.mphCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.mphCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.kphCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.kphCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.mpsCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.mpsCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)

                }
                "dark" -> {

                    // The dark branch mirrors the light one with the colours swapped: dark
                    // separators and background, light-tinted checkboxes.
                    binding.settingsUnitsMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsUnitsMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsAudioMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsAudioMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsAudioMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsAudioMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsAudioMenuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                        R.color.darkListSeperator)

                    binding.settingsUnitsScroll.setBackgroundResource(R.color.darkBackground)
                    binding.settingsUnitsLayout.setBackgroundResource(R.color.darkBackground)

                    binding.fahrenheitCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.fahrenheitCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.celsiusCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.celsiusCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.mphCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.mphCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.kphCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.kphCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.mpsCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.mpsCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)

                }
            }
        }
    }
}
