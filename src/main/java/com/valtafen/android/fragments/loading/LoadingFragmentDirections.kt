/*
 * Builds the navigation actions that leave the loading screen. Each companion factory wraps its
 * arguments in a private data class that implements NavDirections. The navigation component then
 * reads the action id and the argument Bundle from that object, so callers only ever handle the
 * NavDirections interface.
 */
package com.valtafen.android.fragments.loading

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valtafen.android.R

/**
 * The private constructor means no instances can be made, so only the companion factories are
 * used.
 */
class LoadingFragmentDirections private constructor() {
  private data class ActionLoadingFragmentToHomeFragment(
    val animateActivityToolbar: Boolean = false,
    val navigateTo: String = "none"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loadingFragment_to_homeFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on each call, and its keys are spelled the same as the property
      // names.
      val result = Bundle()
      result.putBoolean("animateActivityToolbar", this.animateActivityToolbar)
      result.putString("navigateTo", this.navigateTo)
      return result
    }
  }

  private data class ActionLoadingFragmentToOnboardingFragment(
    val fromCitySelect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loadingFragment_to_onboardingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromCitySelect", this.fromCitySelect)
      return result
    }
  }

  private data class ActionLoadingFragmentToErrorFragment(
    val from: String = "loading"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loadingFragment_to_errorFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("from", this.from)
      return result
    }
  }

  companion object {
    /**
     * These defaults match the data class defaults, so a call with no arguments yields false and
     * "none".
     */
    fun actionLoadingFragmentToHomeFragment(animateActivityToolbar: Boolean = false, navigateTo:
        String = "none"): NavDirections =
        ActionLoadingFragmentToHomeFragment(animateActivityToolbar, navigateTo)

    fun actionLoadingFragmentToOnboardingFragment(fromCitySelect: Boolean = false): NavDirections =
        ActionLoadingFragmentToOnboardingFragment(fromCitySelect)

    /**
     * With no argument, the Bundle carries "from" set to "loading".
     */
    fun actionLoadingFragmentToErrorFragment(from: String = "loading"): NavDirections =
        ActionLoadingFragmentToErrorFragment(from)
  }
}
