/*
 * Builds the navigation actions that leave the city search screen, each pairing a destination
 * action id with a Bundle of its arguments. Callers use only the companion factories, which return
 * the NavDirections interface. The private data classes hold the argument values and write them
 * into a new Bundle each time getArguments is called. The factory defaults match the data class
 * defaults, so calling a factory with no arguments yields false, "none" or "citysearch".
 */
package com.valtafen.android.fragments.citysearch

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valtafen.android.R

class CitySearchFragmentDirections private constructor() {
    private data class ActionCitySearchFragmentToOnboardingFragment(
        val fromCitySelect: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_citySearchFragment_to_onboardingFragment

        /**
         * A new Bundle is built on every call, so changes a caller makes to it do not affect this
         * object.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("fromCitySelect", this.fromCitySelect)
                return result
            }
    }

    private data class ActionCitySearchFragmentToHomeFragment(
        val animateActivityToolbar: Boolean = false,
        val navigateTo: String = "none"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_citySearchFragment_to_homeFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("animateActivityToolbar", this.animateActivityToolbar)
                result.putString("navigateTo", this.navigateTo)
                return result
            }
    }

    private data class ActionCitySearchFragmentToErrorFragment(
        val from: String = "citysearch"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_citySearchFragment_to_errorFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("from", this.from)
                return result
            }
    }

    companion object {
        fun actionCitySearchFragmentToOnboardingFragment(fromCitySelect: Boolean = false): NavDirections =
            ActionCitySearchFragmentToOnboardingFragment(fromCitySelect)

        fun actionCitySearchFragmentToHomeFragment(
            animateActivityToolbar: Boolean = false,
            navigateTo: String = "none"
        ): NavDirections = ActionCitySearchFragmentToHomeFragment(animateActivityToolbar, navigateTo)

        /**
         * The saved locations destination takes no arguments, so a plain action-only direction is
         * enough here.
         */
        fun actionCitySearchFragmentToSettingsSavedLocationsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_citySearchFragment_to_settingsSavedLocationsFragment)

        fun actionCitySearchFragmentToErrorFragment(from: String = "citysearch"): NavDirections =
            ActionCitySearchFragmentToErrorFragment(from)
    }
}
