/*
 * Supplies the two navigation requests that leave the onboarding screen: one to the loading screen
 * with no arguments, and one to the city search screen carrying a fromFragment string.
 */
package com.valtafen.android.fragments.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valtafen.android.R

class OnboardingFragmentDirections private constructor() {
  companion object {
    fun actionOnboardingFragmentToLoadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_loadingFragment)

    fun actionOnboardingFragmentToCitySearchFragment(fromFragment: String): NavDirections =
        ActionOnboardingFragmentToCitySearchFragment(fromFragment)
  }

  /**
   * Unlike the loading-screen action, this one needs its own NavDirections so that fromFragment
   * can travel in the argument bundle, keyed by its property name.
   */
  private data class ActionOnboardingFragmentToCitySearchFragment(
    val fromFragment: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_citySearchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("fromFragment", this.fromFragment)
      return result
    }
  }
}
