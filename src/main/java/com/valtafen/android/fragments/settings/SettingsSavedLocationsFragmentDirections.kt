/*
 * Builds the navigation requests used to leave the saved-locations settings screen, either for one
 * location's details or for city search. Callers use only the companion functions, because the
 * outer constructor is private. Each function wraps its arguments in a private data class that
 * implements NavDirections. That class pairs a fixed action id with a Bundle that it builds on
 * demand.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valtafen.android.R

class SettingsSavedLocationsFragmentDirections private constructor() {
    private data class ActionSettingsSavedLocationsFragmentToSettingsSavedLocationDetailsFragment(
        val city: String,
        val region: String,
        val lat: Float,
        val lng: Float
    ) : NavDirections {
        override fun getActionId() = R.id.action_settingsSavedLocationsFragment_to_settingsSavedLocationDetailsFragment

        /**
         * Each call returns a new Bundle. The string keys must match the argument names that the
         * destination reads.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("city", this.city)
                result.putString("region", this.region)
                // Coordinates travel as Float, which keeps only about seven significant digits.
                // Double values converted by the caller therefore lose precision.
                result.putFloat("lat", this.lat)
                result.putFloat("lng", this.lng)
                return result
            }
    }

    private data class ActionSettingsSavedLocationsFragmentToCitySearchFragment(val fromFragment: String) :
        NavDirections {
        override fun getActionId() = R.id.action_settingsSavedLocationsFragment_to_citySearchFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("fromFragment", this.fromFragment)
                return result
            }
    }

    companion object {
        fun actionSettingsSavedLocationsFragmentToSettingsSavedLocationDetailsFragment(
            city: String,
            region: String,
            lat: Float,
            lng: Float
        ): NavDirections =
            ActionSettingsSavedLocationsFragmentToSettingsSavedLocationDetailsFragment(
                city,
                region,
                lat,
                lng
            )

        /**
         * The city search destination gets only the fromFragment string, which lets it tell which
         * screen opened it.
         */
        fun actionSettingsSavedLocationsFragmentToCitySearchFragment(fromFragment: String): NavDirections =
            ActionSettingsSavedLocationsFragmentToCitySearchFragment(fromFragment)
    }
}
