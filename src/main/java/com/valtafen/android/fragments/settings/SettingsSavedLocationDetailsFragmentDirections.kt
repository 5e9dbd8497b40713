/*
 * Builds navigation directions out of the saved-location details screen. One factory wraps city,
 * region, latitude and longitude in a private NavDirections whose Bundle goes to the location
 * notifications destination. The other returns an argument-free action back to the saved locations
 * list.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valtafen.android.R

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class SettingsSavedLocationDetailsFragmentDirections private constructor() {
    private data class ActionSettingsSavedLocationDetailsFragmentToSettingsLocationNotificationsFragment(
        val city: String,
        val region: String,
        val lat: Float,
        val lng: Float
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_settingsSavedLocationDetailsFragment_to_settingsLocationNotificationsFragment

        /**
         * Each call builds a fresh Bundle keyed by plain strings, so whatever reads these
         * arguments has to use the same four names.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("city", this.city)
            result.putString("region", this.region)
            result.putFloat("lat", this.lat)
            result.putFloat("lng", this.lng)
            return result
        }
    }

    companion object {
        fun actionSettingsSavedLocationDetailsFragmentToSettingsLocationNotificationsFragment(
            city: String,
            region: String,
            lat: Float,
            lng: Float
        ): NavDirections =
            ActionSettingsSavedLocationDetailsFragmentToSettingsLocationNotificationsFragment(city,
                region, lat, lng)

        /**
         * ActionOnlyNavDirections carries only the action id, so the destination receives no
         * arguments.
         */
        fun actionSettingsSavedLocationDetailsFragmentToSettingsSavedLocationsFragment():
                NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsSavedLocationDetailsFragment_to_settingsSavedLocationsFragment)
    }
}
