/*
 * A city search screen: each text change in the search field asks CitySearchViewModel for matches,
 * and its cityResults LiveData fills CitySearchAdaptor in the RecyclerView. The fromFragment
 * navigation argument decides two things: whether the current-location row is shown, and what
 * tapping a city does. For Settings or Onboarding the city is saved through the activity-scoped
 * SettingsViewModel; for Home its coordinates go to the activity-scoped WeatherViewModel; each
 * case then navigates away. A main-thread Handler shows the keyboard 1200 ms after the view is
 * created, and both the error observer and onDestroy cancel that pending callback.
 */
package com.valtafen.android.fragments.citysearch

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentCitySearchBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory

class CitySearchFragment : Fragment() {

    /**
     * All lateinit fields are assigned in onCreateView, so no method or callback may read them
     * before it runs.
     */
    private lateinit var citySearchViewModel: CitySearchViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var binding: FragmentCitySearchBinding
    /**
     * Bound to the main looper so the delayed keyboard callback runs on the UI thread; sharing one
     * instance lets the error path and onDestroy remove the callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_city_search, container, false)
        setTheme()

        // Load ViewModels
        citySearchViewModel = ViewModelProvider(this).get(CitySearchViewModel::class.java)
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // Scoped to the activity rather than this fragment, so saved locations added here reach
        // the settings and onboarding screens hosted by the same activity.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)
        // The same activity-scoped instance Home uses, which is how setLatLng here reaches Home
        // after navigation.
        weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Get originating fragment and configure layout
        arguments?.let { args ->
            when (CitySearchFragmentArgs.fromBundle(args).fromFragment) {
                "SettingsFragment" -> {
                    binding.goToCurrentLocationLayout.visibility = View.GONE
                }
                "OnboardingFragment" -> {
                    binding.goToCurrentLocationLayout.visibility = View.GONE
                }
                "HomeFragment" -> {
                    // The row reads the fused last location when tapped, so it is shown only for
                    // Home and only with fine location granted. With null arguments or an
                    // unmatched fromFragment, the row keeps its layout default.
                    val hasLocationPermissions = PermissionChecker.checkSelfPermission(
                        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PermissionChecker.PERMISSION_GRANTED
                    if (hasLocationPermissions) binding.goToCurrentLocationLayout.visibility = View.VISIBLE else binding.goToCurrentLocationLayout.visibility = View.GONE
                }
            }
        }

        // Set up adaptor for city list
        val onItemClick: (String, String, Double, Double, String) -> Unit = { city: String, region: String, latitude: Double, longitude: Double, country: String ->
            arguments?.let { args ->
                when (CitySearchFragmentArgs.fromBundle(args).fromFragment) {
                    "SettingsFragment" -> {
                        // US results store the region as the second field and others store the
                        // country; e.g. Austin, Texas, United States saves (Austin, Texas), while
                        // Paris, France saves (Paris, France). The final flag is false here and
                        // true in the Onboarding branch.
                        if (country == "United States") {
                            settingsViewModel.addSavedLocation(city, region, latitude, longitude, false)
                        } else {
                            settingsViewModel.addSavedLocation(city, country, latitude, longitude, false
                            )
                        }
                        // Closes the keyboard, open or not, before navigating.
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.hideSoftInputFromWindow(binding.citySearchText.windowToken, 0)

                        // Go back to saved locations
                        findNavController().navigate(CitySearchFragmentDirections.actionCitySearchFragmentToSettingsSavedLocationsFragment())
                    }
                    "OnboardingFragment" -> {
                        // This branch hides the keyboard before saving, the reverse of the
                        // Settings branch; in both, it is hidden before navigating.
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.hideSoftInputFromWindow(binding.citySearchText.windowToken, 0)
                        if (country == "United States") {
                            settingsViewModel.addSavedLocation(city, region, latitude, longitude, true)
                        } else {
                            settingsViewModel.addSavedLocation(city, country, latitude, longitude, true)
                        }

                        // Go back to onboarding
                        findNavController().navigate(CitySearchFragmentDirections.actionCitySearchFragmentToOnboardingFragment(true))
                    }
                    "HomeFragment" -> {
                        // The city was selected in home fragment, store its latLng in the shared view model and go back there
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.hideSoftInputFromWindow(binding.citySearchText.windowToken, 0)

                        // Order is latitude, then longitude. The activity-scoped WeatherViewModel
                        // starts loading it for Home to show after navigating back.
                        weatherViewModel.setLatLng(arrayOf(latitude, longitude))
                        findNavController().navigate(CitySearchFragmentDirections.actionCitySearchFragmentToHomeFragment(false))
                    }
                }
            }
        }
        // The listener passes city, region, latitude, longitude and country to the lambda in that
        // order, matching its declared parameter types.
        val listener = CitySearchListener(onItemClick)
        // The adaptor receives the settings from the shared SettingsViewModel alongside the click
        // listener.
        val adaptor = CitySearchAdaptor(listener, requireContext(), settingsViewModel.settings)
        // Set the theme in the adaptor
        activity?.let {
            // The theme is copied once at creation, and the cast requires the host to be
            // MainActivity.
            adaptor.theme = (it as MainActivity).currentTheme
        }
        binding.cityListRecyclerView.adapter = adaptor

        /** Live data and button observers */
        // Show city list when changed
        citySearchViewModel.cityResults.observe(viewLifecycleOwner, Observer { it ->
            it?.let {
                // Null emissions are ignored so the list keeps its last results; each non-null
                // list replaces the adaptor data wholesale.
                adaptor.data = it
            }
        })
        // Navigate to error page
        citySearchViewModel.didError.observe(viewLifecycleOwner, Observer { hasError ->
            if (hasError) {
                // Reset didError
                citySearchViewModel.resetDidError()
                // Cancel the pending keyboard callback
                handler.removeCallbacksAndMessages(null)
                // Only if in this fragment when error occurs
                try {
                    // navigate throws if the current destination has no such action, for example
                    // when the error arrives after leaving this screen; the exception is recorded
                    // to Crashlytics instead of crashing.
                    findNavController().navigate(CitySearchFragmentDirections.actionCitySearchFragmentToErrorFragment())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
        })

        // Search for city when user types in edit text
        binding.citySearchText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the whole field rather than the changed span, so every keystroke,
                // including one that empties the field, sends a new search.
                citySearchViewModel.getSearchCities(binding.citySearchText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // User selected their current location
        binding.goToCurrentLocationLayout.setOnClickListener { view ->
            fusedLocationClient.lastLocation.addOnSuccessListener { location : Location? ->
                if (location != null) {
                    // Reached only when a last known location is cached; with a null location the
                    // tap does nothing. Coordinates go in latitude, longitude order, as in the
                    // Home click branch.
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(binding.citySearchText.windowToken, 0)

                    weatherViewModel.setLatLng(arrayOf(location.latitude, location.longitude))
                    findNavController().navigate(CitySearchFragmentDirections.actionCitySearchFragmentToHomeFragment(false))
                }
            }
        }

        // Focusing the field here makes it the activity's currentFocus when the delayed callback
        // shows the keyboard.
        binding.citySearchText.requestFocus()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show keyboard after a delay
        handler.postDelayed({
            // The keyboard is shown when didError is unset or false and skipped when it is true;
            // e.g. null goes to the else branch, false shows it, true shows nothing.
            if (citySearchViewModel.didError.value != null) {
                citySearchViewModel.didError.value?.let {
                    if (!it) {
                        // requireActivity throws if the fragment is detached when this fires,
                        // which is why pending callbacks are cleared on error and in onDestroy.
                        val currentFocusedView = requireActivity().currentFocus
                        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(currentFocusedView, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            } else {
                val currentFocusedView = requireActivity().currentFocus
                val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(currentFocusedView, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 1200)
    }

    /**
     * Casts the host activity to MainActivity, so hosting this fragment in any other activity
     * raises ClassCastException; with no activity attached it does nothing.
     */
    fun setTheme() {
        activity?.let {
            when ((it as MainActivity).currentTheme) {
                "dark" -> {
                }
                "light" -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending keyboard callback so it cannot run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }
}
