/*
 * Lists the four navigation requests from the settings home screen, to the Android Auto, saved
 * locations, weather units and audio settings screens. None takes arguments, so each one wraps
 * only an action id in ActionOnlyNavDirections, whose argument bundle is empty.
 */
package com.valtafen.android.fragments.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valtafen.android.R

/**
 * The private constructor stops anyone from making an instance, so the actions are reached only
 * through the companion functions.
 */
class SettingsHomeFragmentDirections private constructor() {
  companion object {
    fun actionSettingsHomeFragmentToSettingsAndroidAutoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsHomeFragment_to_settingsAndroidAutoFragment)

    fun actionSettingsHomeFragmentToSettingsSavedLocationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsHomeFragment_to_settingsSavedLocationsFragment)

    fun actionSettingsHomeFragmentToSettingsWeatherUnitsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsHomeFragment_to_settingsWeatherUnitsFragment)

    fun actionSettingsHomeFragmentToSettingsAudioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsHomeFragment_to_settingsAudioFragment)
  }
}
