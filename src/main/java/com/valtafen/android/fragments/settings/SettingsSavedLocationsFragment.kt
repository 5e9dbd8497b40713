/*
 * Shows the user's saved locations in a RecyclerView and lets them open a location's details, add
 * a new location through city search, or swipe left to go back. onCreateView inflates the binding
 * and applies the activity's theme. It then loads settings through an activity-scoped view model
 * and hands the saved list to the adaptor. Add button visibility is chosen from the list size. A
 * touch listener stores where each gesture starts and compares that point with where it ends.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSettingsSavedLocationsBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationsAdaptor
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.SwipeSupportUtils

class SettingsSavedLocationsFragment : Fragment() {
    /**
     * Assigned in onCreateView; setTheme reads it, so setTheme must not run before inflation.
     */
    private lateinit var binding: FragmentSettingsSavedLocationsBinding
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory

    // Swipe action
    private var touchDownX: Float = 0f
    /**
     * Start point of the current gesture, written on ACTION_DOWN and read on the next ACTION_UP.
     */
    private var touchDownY: Float = 0f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_saved_locations, container, false
        )

        // Has to come after the inflate call above, because setTheme styles views held by the
        // binding.
        setTheme() // local func -> general theme

        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // Scoped to the activity rather than this fragment, so other screens using the same
        // activity share this instance, and loadSettings runs before settings is read below.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory)[SettingsViewModel::class.java]
        settingsViewModel.loadSettings()

        // onClickListener passed to adaptor
        val clickListener = { city: String, region: String, lat: Double, lon: Double ->

            val destination =
                    SettingsSavedLocationsFragmentDirections.actionSettingsSavedLocationsFragmentToSettingsSavedLocationDetailsFragment(
                        city, region, lat.toFloat(), lon.toFloat()
                    )
            findNavController().navigate(destination)
        }

        // The adaptor gets coordinates as Double, but the click listener above narrows them to
        // Float for the navigation arguments.
        val adaptor = SavedLocationsAdaptor(SavedLocationListener(clickListener), requireContext())

        // establish theme for adaptor and elements there
        if (activity != null) adaptor.theme = (activity as MainActivity).currentTheme
        binding.savedLocationsRecyclerView.adapter = adaptor
        // The list is assigned once from the loaded settings, so it reflects them as of this
        // view's creation.
        adaptor.data = settingsViewModel.settings.savedLocations

        // move to city search
        binding.addNewSavedLocationButton.setOnClickListener {

            // The string tells city search which screen started the search.
            val destination =
                    SettingsSavedLocationsFragmentDirections
                        .actionSettingsSavedLocationsFragmentToCitySearchFragment("SettingsFragment")
            findNavController().navigate(destination)
        }

        // MAX SAVED LOCATIONS (5)
        if (settingsViewModel.settings.savedLocations.size < 5) {
            binding.addNewSavedLocationButton.visibility = View.VISIBLE
            binding.savedLoctionsLimitText.visibility = View.INVISIBLE
        } else {
            binding.addNewSavedLocationButton.visibility = View.INVISIBLE
            binding.savedLoctionsLimitText.visibility = View.VISIBLE
        }

        // SWIPE GESTURES
        binding.savedLocationsRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            // touch action on recycler view
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                // currently not saving pos on action move x
                when (e.action) {

                    MotionEvent.ACTION_DOWN -> {

                        // Returning false keeps the gesture going to the rows, so taps on items
                        // still reach the click listener.
                        touchDownX = e.x
                        touchDownY = e.y
                        return false
                    }

                    MotionEvent.ACTION_UP -> {

                        val endTouchX = e.x
                        val endTouchY = e.y

                        // swipe left navigates back
                        if (SwipeSupportUtils.isSwipeLeft(touchDownX, endTouchX, touchDownY, endTouchY)) {

                            // Any exception thrown while going back is dropped, and the gesture is
                            // still reported as handled.
                            try {
                                if (activity != null) (activity as MainActivity).onBackPressed()
                            } catch (ex: Exception) {
                            }
                            // Returning true makes the RecyclerView take over the gesture, so the
                            // row under the finger does not get this release as a click.
                            return true
                        }
                        return false
                    }
                }
                // Other actions, such as moves, pass through untouched, and the stored start point
                // stays as set by the last ACTION_DOWN.
                return false
            }

            // These two callbacks only log and change no state.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                LogSupporter.wLog("NAVIGATE BACK??")
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                LogSupporter.wLog("onRequestDisallowInterceptTouchEvent")
            }
        })

        return binding.root
    }

    //
    // THEME TOOLS: -------------------------------------------------------------------------------
    //

    // establish theme
    fun setTheme() {

        // The theme comes from MainActivity as a string; any value other than "light" or "dark"
        // leaves the layout's default styling.
        if (activity != null) {

            when ((activity as MainActivity).currentTheme) {

                "light" -> {

                    // Both themes use the same red border for the limit text and differ only in
                    // button and divider colors.
                    binding.savedLoctionsLimitText.setBackgroundResource(R.drawable.shape_red_border)
                    binding.addNewSavedLocationButton.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.lightButtonBackground)
                    binding.addNewSavedLocationButton.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(), R.color.lightButtonText))

                    // list dividers
                    binding.settingsSaveLocationDivider.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                }

                "dark" -> {

                    binding.savedLoctionsLimitText.setBackgroundResource(R.drawable.shape_red_border)
                    binding.addNewSavedLocationButton.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.darkButtonBackground)
                    binding.addNewSavedLocationButton.setTextColor(
                            ContextCompat.getColorStateList(requireContext(), R.color.darkButtonText))

                    // list dividers
                    binding.settingsSaveLocationDivider.backgroundTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                }
            }
        }
    }
}
